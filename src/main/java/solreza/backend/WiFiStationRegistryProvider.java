/*
 * Dagger factory that creates a new WiFiStationRegistry, with its own empty listener set, on each
 * get.
 */
package solreza.backend;

public final class WiFiStationRegistryProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new WiFiStationRegistry();
    }

    public WiFiStationRegistryProvider(DependencyModule dependencyModule) {
    }
}
