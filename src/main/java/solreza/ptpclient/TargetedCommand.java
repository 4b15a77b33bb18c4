package solreza.ptpclient;

import java.util.Set;

/**
 * Sets the owner to CAMERA (0) or HOST (1) through IntParamSetCommand.
 */
public class TargetedCommand extends Transaction2 {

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
        // 8193 is 0x2001; any other response code leaves the transaction unsucceeded.
        if (packet.getCode() == (short) 8193) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new IntParamSetCommand(getConnection(), this.target.getCode());
    }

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
