/*
 * Request that sends the constructor's int as its one parameter under a fixed command code.
 */
package solreza.ptpclient;

public class IntParamAltCommand extends SessionBoundRequest {
    private int param;

    public IntParamAltCommand(PtpSession session, int param) {
        super(session);
        this.param = param;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.param};
    }

    @Override
    public short getCommandCode() {
        return -27641;
    }
}
