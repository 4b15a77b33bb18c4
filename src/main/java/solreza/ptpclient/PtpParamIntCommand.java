/*
 * Command whose two parameters come from one signed int. A non-negative value goes in the second
 * slot, and a negative value's magnitude goes in the first, with 0 in the other slot.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class PtpParamIntCommand extends SessionBoundRequest {
    private final int param;

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) -28650);
        return codes;
    }

    @Override
    public int[] getParams() {
        // For example 5 gives {0, 5} and -5 gives {5, 0}. Math.abs(Integer.MIN_VALUE) stays
        // negative, so that input is sent unchanged in the first slot.
        if (param >= 0) {
            return new int[]{0, param};
        } else {
            return new int[]{Math.abs(param), 0};
        }
    }

    @Override
    public short getCommandCode() {
        return (short) -28650;
    }

    public PtpParamIntCommand(PtpSession connection, int param) {
        super(connection);
        this.param = param;
    }
}
