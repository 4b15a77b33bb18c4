/*
 * Record of a camera waiting for product registration, holding the camera's id and a retry flag;
 * the two-argument constructor passes -1 as the object id.
 */
package solreza.backend;

public final class PendingRegistration extends ObjectIdRequest {
    public long cameraId;
    public boolean needsRetry;

    public PendingRegistration() {
    }

    public PendingRegistration(long cameraId, boolean needsRetry) {
        super(-1L);
        this.cameraId = cameraId;
        this.needsRetry = needsRetry;
    }

    public PendingRegistration(long objectId, long cameraId, boolean needsRetry) {
        super(objectId);
        this.cameraId = cameraId;
        this.needsRetry = needsRetry;
    }
}
