/*
 * Session-bound request for operation 0x1003 that sends no parameters. The static code set and
 * getCommandCode hold the same value, so both must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs operation 0x1003 with no parameters.
 */
public class CloseSessionCommand extends SessionBoundRequest {
    /**
     * Each call builds a new set holding only 0x1003, matching getCommandCode.
     */
    public static Set getSupportedCodes() {
        Set<Short> set = new HashSet<>();
        short code = (short) 0x1003;
        set.add(code);
        return set;
    }

    public CloseSessionCommand(PtpSession session) {
        super(session);
    }

    @Override
    public int[] getParams() {
        // An empty array rather than null, so the request carries zero parameters.
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return (short) 0x1003;
    }
}
