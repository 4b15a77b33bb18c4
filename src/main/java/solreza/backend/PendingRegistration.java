package solreza.backend;

/**
 * A stored record of a camera whose product registration still has to be sent.
 */
public final class PendingRegistration extends ObjectIdRequest {
    public long cameraId;
    public boolean needsRetry;

    public PendingRegistration() {
    }

    public PendingRegistration(long j, boolean z) {
        // -1 is passed as the id for a record not yet stored.
        super(-1L);
        this.cameraId = j;
        this.needsRetry = z;
    }

    public PendingRegistration(long j, long j2, boolean z) {
        super(j);
        this.cameraId = j2;
        this.needsRetry = z;
    }
}
