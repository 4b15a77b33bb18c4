/*
 * Wraps a WiFiStationRegistry and changes its observers collection while holding that collection's
 * own lock. Changes made here are therefore serialized with any other code that synchronizes on
 * the same object.
 */
package solreza.backend;

/**
 * Adds and removes listeners on the registry's observer list.
 */
public final class ListenerRegistryHolder {
    public final WiFiStationRegistry registry;

    public ListenerRegistryHolder(WiFiStationRegistry registry) {
        this.registry = registry;
    }

    public final void addListener(ConnectionStateListener2 listener) {
        WiFiStationRegistry registry = this.registry;
        synchronized (registry.observers) {
            registry.observers.add(listener);
        }
    }

    public final void removeListener(CameraUpdateListener listener) {
        WiFiStationRegistry registry = this.registry;
        synchronized (registry.observers) {
            registry.observers.remove(listener);
        }
    }
}
