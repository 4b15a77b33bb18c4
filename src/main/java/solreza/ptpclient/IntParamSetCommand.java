/*
 * Request that sends one int parameter under a fixed command code. getSupportedCodes returns a new
 * set holding only that same code, which TargetedCommand reuses.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class IntParamSetCommand extends SessionBoundRequest {

    private final int value;

    public IntParamSetCommand(PtpSession session, int value) {
        super(session);
        this.value = value;
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) -28478);
        return codes;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.value};
    }

    @Override
    public short getCommandCode() {
        return (short) -28478;
    }
}
