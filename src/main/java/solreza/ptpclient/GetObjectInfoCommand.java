/*
 * Defines a one-parameter request for the SessionBoundRequest base. Each call to getSupportedCodes
 * returns a new set holding the code that getCommandCode returns, so the two must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends the int parameter exactly as given.
 */
public class GetObjectInfoCommand extends SessionBoundRequest {

    private final int param;

    public GetObjectInfoCommand(PtpSession session, int param) {
        super(session);
        this.param = param;
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) 4104);
        return codes;
    }

    @Override
    public short getCommandCode() {
        return 4104;
    }

    @Override
    public int[] getParams() {
        return new int[]{param};
    }
}
