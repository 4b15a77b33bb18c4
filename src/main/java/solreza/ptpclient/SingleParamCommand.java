/*
 * Request with a fixed command code and one short parameter sent as an int.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class SingleParamCommand extends SessionBoundRequest {
    private final short param;

    public SingleParamCommand(PtpSession session, short param) {
        super(session);
        this.param = param;
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) 4116);
        return codes;
    }

    @Override
    public short getCommandCode() {
        return 4116;
    }

    @Override
    public int[] getParams() {
        // Masking zero-extends the short, so -1 is sent as 65535 rather than as a negative int.
        int safeParam = param & 0xFFFF;
        return new int[]{safeParam};
    }
}
