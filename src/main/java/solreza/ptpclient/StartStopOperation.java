/*
 * Session-bound request with command code 0x9520 that carries one parameter, the code of the
 * chosen start or stop action.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class StartStopOperation extends SessionBoundRequest {

    private final StartStopAction action;

    public StartStopOperation(final PtpSession session, final StartStopAction action) {
        super(session);
        this.action = action;
    }

    public static Set getSupportedCodes() {
        Set supportedCodes = new HashSet();
        // This must equal the value in getCommandCode, so that the code reported as supported is
        // the one actually sent.
        supportedCodes.add((short) 0x9520);
        return supportedCodes;
    }

    @Override
    public int[] getParams() {
        return new int[]{action.getCode()};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x9520;
    }

    /**
     * START maps to parameter 0x11 and STOP to 0x22, and getParams sends exactly this code.
     */
    public enum StartStopAction {
        START(0x11),
        STOP(0x22);

        private final int code;

        StartStopAction(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
