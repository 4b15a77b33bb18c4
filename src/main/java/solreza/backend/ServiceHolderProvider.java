/*
 * Dagger factory that returns a new ServiceHolder3 around the WiFiStationRegistry from its
 * provider on every get() call.
 */
package solreza.backend;

public final class ServiceHolderProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    public final javax.inject.Provider serviceProvider;

    static {
        $assertionsOff = true;
    }

    public ServiceHolderProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Skipped because $assertionsOff is true, so a null provider is accepted here and only
        // fails when get() uses it.
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ServiceHolder3((WiFiStationRegistry) this.serviceProvider.get());
    }
}
