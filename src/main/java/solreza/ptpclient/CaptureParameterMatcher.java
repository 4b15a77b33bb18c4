/*
 * Describes a parameterless request with command code 0x9428. supportedCodes returns a fresh set
 * holding that same code as a boxed Short, so lookups must use Short values.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class CaptureParameterMatcher extends SessionBoundRequest {
    public CaptureParameterMatcher(PtpSession conn) {
        super(conn);
    }

    public static Set supportedCodes() {
        HashSet result = new HashSet();
        result.add((short) 0x9428);
        return result;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return (short) 0x9428;
    }
}
