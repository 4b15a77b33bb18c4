/*
 * Factory that creates a new NcasApiClient on each get() call, passing it the BackendEventMarker
 * the injected provider returns at that moment.
 */
package solreza.backend;

public final class NcasApiClientProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider backendEventMarkerProvider;

    static {
        // This is always true, so the constructor skips the null check on the provider.
        assertionsOff = true;
    }

    public NcasApiClientProvider(DependencyModule2 dependencyModule2, javax.inject.Provider providerHolder) {
        if (!assertionsOff && providerHolder == null) {
            throw new AssertionError();
        }
        this.backendEventMarkerProvider = providerHolder;
    }

    @Override
    public final Object get() {
        BackendEventMarker backendEventMarker = (BackendEventMarker) this.backendEventMarkerProvider.get();
        return new NcasApiClient(backendEventMarker);
    }
}
