/*
 * Adds and removes AdvertiseCameraInfoListener objects in an AdvertisedCameraRegistry's listener
 * collection, locking that collection for each change. It can also empty the registry's camera
 * info map and notify listeners.
 */
package solreza.backend;

public final class ListenerRegistry {

    public final AdvertisedCameraRegistry listenerStore;

    public final RegisteredCameraRepository cameraRepository;

    public ListenerRegistry(AdvertisedCameraRegistry listenerStore, RegisteredCameraRepository cameraRepository) {
        this.listenerStore = listenerStore;
        this.cameraRepository = cameraRepository;
    }

    public final void addListener(AdvertiseCameraInfoListener listener) {
        synchronized (listenerStore.listeners) {
            listenerStore.listeners.add(listener);
        }
    }

    public final void removeListener(AdvertiseCameraInfoListener listener) {
        synchronized (listenerStore.listeners) {
            listenerStore.listeners.remove(listener);
        }
    }

    /**
     * Leaves the registered listeners in place: it empties cameraInfoMap and then notifies them
     * with null.
     */
    public final void clearListeners() {
        synchronized (listenerStore.cameraInfoMap) {
            listenerStore.cameraInfoMap.clear();
        }
        // Runs after the map lock has been released, so listener callbacks do not start while this
        // method holds cameraInfoMap's monitor.
        listenerStore.notifyListeners(null);
    }

}
