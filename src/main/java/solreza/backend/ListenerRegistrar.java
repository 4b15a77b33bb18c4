/*
 * Adds and removes connection listeners on the repository's shared listener collection. Each
 * change locks that collection, so it cannot interleave with other code that synchronizes on the
 * same collection.
 */
package solreza.backend;

public final class ListenerRegistrar {

    public final RegisteredCameraRepository repository;

    public ListenerRegistrar(RegisteredCameraRepository registeredCameraRepository) {
        this.repository = registeredCameraRepository;
    }

    public final void addListener(ConnectionListener connectionListener) {
        synchronized (this.repository.listeners) {
            this.repository.listeners.add(connectionListener);
        }
    }

    public final void removeListener(ConnectionListener connectionListener) {
        synchronized (this.repository.listeners) {
            this.repository.listeners.remove(connectionListener);
        }
    }
}
