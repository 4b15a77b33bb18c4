/*
 * Pairs a CameraEventMarker2 and a TimeoutConfigFactory, stored at construction as the storage and
 * client fields and never reassigned.
 */
package solreza.backend;

public final class ServiceHolder6 implements Marker11 {
    public final CameraEventMarker2 storage;
    public final TimeoutConfigFactory client;

    public ServiceHolder6(CameraEventMarker2 cameraEventMarker2, TimeoutConfigFactory timeoutConfigFactory) {
        this.storage = cameraEventMarker2;
        this.client = timeoutConfigFactory;
    }

}
