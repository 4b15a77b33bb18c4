/*
 * Holds its one parameter from construction and builds a new one-element array from it on every
 * getParams call; it defines no data bytes of its own.
 */
package solreza.ptpclient;

/**
 * Request carrying a single 32-bit parameter, sent under command code 0x9409.
 */
public class NotifyFileAcquisitionStartCommand extends SessionBoundRequest {

    private final int param;

    public NotifyFileAcquisitionStartCommand(PtpSession session, int param) {
        super(session);
        this.param = param;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.param};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x9409;
    }
}
