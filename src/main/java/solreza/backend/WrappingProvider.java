/*
 * Dagger factory that builds a RemoteCameraHandler around the object from an injected provider,
 * calling that provider on each get.
 */
package solreza.backend;

public final class WrappingProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider sourceProvider;

    static {
        assertionsOff = true;
    }

    public WrappingProvider(DependencyModule module, javax.inject.Provider provider) {
        // assertionsOff is fixed to true, so a null provider is accepted here and fails only when
        // get is called.
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.sourceProvider = provider;
    }

    @Override
    public final Object get() {
        return new RemoteCameraHandler((WiFiStationRegistry) sourceProvider.get());
    }
}
