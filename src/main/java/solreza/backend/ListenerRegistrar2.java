/*
 * Adds image-receive listeners to the notifier's listeners collection, holding that collection's
 * lock while adding.
 */
package solreza.backend;

public final class ListenerRegistrar2 {

    public final MarkerInterface2 notifier;

    public ListenerRegistrar2(MarkerInterface2 markerInterface2) {
        this.notifier = markerInterface2;
    }

    public final void addListener(ImageReceiveListener2 imageReceiveListener2) {
        // The notifier must be a CameraImageReceiveNotifier at run time, or this cast throws
        // ClassCastException.
        CameraImageReceiveNotifier cameraImageReceiveNotifier = (CameraImageReceiveNotifier) this.notifier;
        synchronized (cameraImageReceiveNotifier.listeners) {
            cameraImageReceiveNotifier.listeners.add(imageReceiveListener2);
            CameraImageReceiveNotifier.logger.t("add listener.");
        }
    }
}
