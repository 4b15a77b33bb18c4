/*
 * A Dagger factory that, on each get(), takes a BridgeHolder from its single provider and wraps it
 * in a new ServiceHolder2. The value is cast, so a wrong binding throws ClassCastException.
 */
package solreza.backend;

public final class CameraStateProviderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider source;

    static {
        $assertionsDisabled = true;
    }

    public CameraStateProviderFactory(DependencyModule dependencyModule, javax.inject.Provider source) {
        if (!$assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.source = source;
    }

    @Override
    public final Object get() {
        return new ServiceHolder2((BridgeHolder) this.source.get());
    }
}
