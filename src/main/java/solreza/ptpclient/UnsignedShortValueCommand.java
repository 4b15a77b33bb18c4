/*
 * Sends a fixed command code with one parameter, the short value widened without sign.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class UnsignedShortValueCommand extends SessionBoundRequest {
    private final short value;

    public UnsignedShortValueCommand(PtpSession ptpSession, short value) {
        super(ptpSession);
        this.value = value;
    }


    @Override
    public short getCommandCode() {
        return 4117;
    }

    @Override
    public int[] getParams() {
        // Without the mask a short of -1 would widen to -1; with it the parameter is 65535.
        return new int[]{this.value & 65535};
    }

    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) 4117);
        return set;
    }
}
