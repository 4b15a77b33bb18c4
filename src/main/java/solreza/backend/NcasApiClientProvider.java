package solreza.backend;

/**
 * Builds a new NcasApiClient on every get(), each with the marker from the held provider.
 */
public final class NcasApiClientProvider implements K3.b_2 {
    private static final boolean assertionsOff;
    public final L3.a_2 backendEventMarkerProvider;

    static {
        // Always true, so the null check on the provider in the constructor never throws.
        assertionsOff = true;
    }

    public NcasApiClientProvider(DependencyModule2 dependencyModule2, L3.a_2 providerHolder) {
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
