/*
 * Defines a request with no parameters for the SessionBoundRequest base; getSupportedCodes builds
 * a new set on each call.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class GetEventExCommand extends SessionBoundRequest {
    public GetEventExCommand(PtpSession session) {
        super(session);
    }

    /**
     * Holds the same code that getCommandCode returns; the two must match.
     */
    public static Set getSupportedCodes() {
        Set<Short> codes = new HashSet<>();
        // 0x941C is an int literal beyond the short range, so the cast wraps it to the same
        // negative short that getCommandCode returns.
        codes.add((short) 0x941C);
        return codes;
    }

    @Override
    public int[] getParams() {
        // Sends no parameters, so an empty array is returned and not null.
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return (short) 0x941C;
    }
}
