package solreza.ptpclient;

/**
 * Sends NotifyFileAcquisitionStart (0x9409) for one object handle; only the response code 0x2001 counts as success.
 */
public class IntParamAction extends Transaction2 {
    private final int param;

    public IntParamAction(PtpSession connection, int param) {
        super(connection);
        this.param = param;
    }

    @Override
    public PtpAction createCommand() {
        return new NotifyFileAcquisitionStartCommand(getConnection(), this.param);
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == 0x2001) {
            setSucceeded(true);
        }
    }
}
