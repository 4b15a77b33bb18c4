/*
 * Base request that takes its transaction id from the session once, at construction, and returns
 * that id unchanged afterward.
 */
package solreza.ptpclient;

public abstract class SessionBoundRequest implements CommandInfo {
    private final int id;

    public SessionBoundRequest(PtpSession ptpSession) {
        this.id = ptpSession.nextTransactionId();
    }

    @Override
    public int getId() {
        return this.id;
    }
}
