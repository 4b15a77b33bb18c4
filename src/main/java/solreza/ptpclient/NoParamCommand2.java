/*
 * Request with an empty parameter list under a fixed command code, which is also the sole member
 * of the fresh set that getSupportedCodes returns.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class NoParamCommand2 extends SessionBoundRequest {

    public NoParamCommand2(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) -27342);
        return codes;
    }

    @Override
    public int[] getParams() {
        return new int[]{};
    }

    @Override
    public short getCommandCode() {
        return (short) -27342;
    }
}
