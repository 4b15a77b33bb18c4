/*
 * Dagger factory that assembles a CameraTaskCoordinator from a camera task executor and a
 * MarkerInterface4 value, each pulled from its own injected provider.
 */
package solreza.backend;

public final class IdProviderFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;

    public final javax.inject.Provider executorProvider;
    public final javax.inject.Provider markerProvider;

    static {
        assertionsDisabled = true;
    }

    public IdProviderFactory(
            final DependencyModule module,
            final javax.inject.Provider executorProvider,
            final javax.inject.Provider markerProvider
    ) {
        // With assertionsDisabled false, a null executor or marker provider raises AssertionError;
        // otherwise both providers are stored as given, null included.
        if (!assertionsDisabled) {
            if (executorProvider != null) {
                this.executorProvider = executorProvider;
                if (markerProvider != null) {
                    this.markerProvider = markerProvider;
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            this.executorProvider = executorProvider;
            this.markerProvider = markerProvider;
        }
    }

    @Override
    public final Object get() {
        // Both providers are queried on every get, and each call returns a new coordinator; a
        // provider yielding the wrong type fails its cast.
        CameraServiceTaskExecutor executor = (CameraServiceTaskExecutor) executorProvider.get();
        MarkerInterface4 marker = (MarkerInterface4) markerProvider.get();
        return new CameraTaskCoordinator(executor, marker);
    }
}
