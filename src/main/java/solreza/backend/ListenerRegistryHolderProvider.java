/*
 * Dagger factory that, on each get, takes a WiFiStationRegistry from the injected provider and
 * wraps it in a new ListenerRegistryHolder.
 */
package solreza.backend;

public final class ListenerRegistryHolderProvider implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public ListenerRegistryHolderProvider(DependencyModule module, javax.inject.Provider provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        WiFiStationRegistry registry = (WiFiStationRegistry) provider.get();
        return new ListenerRegistryHolder(registry);
    }
}
