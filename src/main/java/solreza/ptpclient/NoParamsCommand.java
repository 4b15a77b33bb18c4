/*
 * Parameterless request whose supported-code set holds only its own command code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class NoParamsCommand extends SessionBoundRequest {
    public NoParamsCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    /**
     * Returns a new set holding one boxed Short on each call. contains((short) -28157) is true,
     * but contains(-28157) checks an Integer and is false.
     */
    public static Set getSupportedCodes() {
        HashSet hashSet = new HashSet();
        hashSet.add((short) -28157);
        return hashSet;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return -28157;
    }
}
