/*
 * Immutable pair of transaction ids; PtpTransaction only logs both in hex and then releases its
 * wait.
 */
package solreza.ptpclient;

/**
 * A packet arrived for another transaction than the one in progress.
 */
public class PtpSequenceMismatch implements PtpMessage {
    private final int before;
    private final int after;

    public PtpSequenceMismatch(int before, int after) {
        this.before = before;
        this.after = after;
    }

    public int getBefore() {
        return this.before;
    }

    public int getAfter() {
        return this.after;
    }
}
