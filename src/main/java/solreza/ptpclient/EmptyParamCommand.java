/*
 * Request with a fixed command code and no parameters.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class EmptyParamCommand extends SessionBoundRequest {
    public EmptyParamCommand(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        // The short cast makes the element a Short, matching the type getCommandCode returns.
        codes.add((short) -27386);
        return codes;
    }

    @Override
    public short getCommandCode() {
        return -27386;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }
}
