/*
 * Request with no parameters under one fixed command code, which is also the only entry in its
 * supported-code set.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class GetDeviceInfoCommand extends SessionBoundRequest {

    public GetDeviceInfoCommand(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        // A new set is built on each call, so callers may change it freely.
        Set codes = new HashSet();
        codes.add((short) 0x1001);
        return codes;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return (short) 0x1001;
    }
}
