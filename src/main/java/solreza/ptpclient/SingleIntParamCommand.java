/*
 * A SessionBoundRequest with operation code 0x940A (as a short, -27638) whose only parameter is
 * the int given to the constructor.
 */
package solreza.ptpclient;

/**
 * Tells the camera that a file has been fetched (0x940A); the object handle is the only parameter.
 */
public class SingleIntParamCommand extends SessionBoundRequest {

    private final int param;

    public SingleIntParamCommand(PtpSession session, int param) {
        super(session);
        this.param = param;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.param};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x940A;
    }
}
