/*
 * Session-bound request that sends its fixed command code with no parameters; getParams allocates
 * a fresh empty array on each call.
 */
package solreza.ptpclient;

public class EmptyParamsCommand extends SessionBoundRequest {
    public EmptyParamsCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return -27640;
    }
}
