/*
 * Sends an IntParamSetCommand carrying the chosen OwnerType code as its one parameter. It succeeds
 * only on an OK response, and no payload is parsed.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class TargetedCommand extends PtpTransaction {

    private final OwnerType target;

    public TargetedCommand(PtpSession session, OwnerType target) {
        super(session);
        this.target = target;
    }

    public static Set getSupportedCodes() {
        return IntParamSetCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Any response code other than OK leaves the transaction unsucceeded.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        // A null target throws NullPointerException here, when the command is built.
        return new IntParamSetCommand(getConnection(), this.target.getCode());
    }

    /**
     * Each owner maps to the int sent as the parameter: CAMERA sends 0, and HOST sends 1.
     */
    public enum OwnerType {
        CAMERA(0),
        HOST(1);

        private final int code;

        OwnerType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
