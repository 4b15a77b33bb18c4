/*
 * Dagger factory that builds a new NcasRepositoryImpl on each get, pulling a BackendEventMarker
 * and a BridgeCallback from its two providers.
 */
package solreza.backend;

public final class NcasRepositoryFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider eventMarkerProvider;
    public final javax.inject.Provider bridgeCallbackProvider;

    public NcasRepositoryFactory(final DependencyModule2 module, final javax.inject.Provider eventMarkerProvider, final javax.inject.Provider bridgeCallbackProvider) {
        // assertionsOff is true, so both null checks short-circuit and the constructor simply
        // stores the providers; the module argument is not kept.
        if (!assertionsOff && eventMarkerProvider == null) {
            throw new AssertionError();
        } else {
            this.eventMarkerProvider = eventMarkerProvider;
            if (!assertionsOff && bridgeCallbackProvider == null) {
                throw new AssertionError();
            } else {
                this.bridgeCallbackProvider = bridgeCallbackProvider;
            }
        }
    }

    @Override
    public Object get() {
        // The casts throw ClassCastException if a provider yields an object of another type.
        return new NcasRepositoryImpl((BackendEventMarker)this.eventMarkerProvider.get(), (BridgeCallback)this.bridgeCallbackProvider.get());
    }
}
