/*
 * Request whose parameters come from a CodeSource and whose only supported code is its own command
 * code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class PropertyCodesCommand extends SessionBoundRequest {
    private final CodeSource codes;

    public PropertyCodesCommand(PtpSession ptpSession, CodeSource intTuple) {
        super(ptpSession);
        this.codes = intTuple;
    }

    public static Set getSupportedCodes() {
        HashSet hashSet = new HashSet();
        hashSet.add((short) -28468);
        return hashSet;
    }

    @Override
    public int[] getParams() {
        // toArray is called each time the parameters are requested. A null CodeSource is accepted
        // by the constructor and fails only here, with NullPointerException.
        return this.codes.toArray();
    }

    @Override
    public short getCommandCode() {
        return -28468;
    }
}
