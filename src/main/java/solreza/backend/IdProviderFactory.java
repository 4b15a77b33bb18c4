package solreza.backend;

/**
 * Builds a new CameraTaskCoordinator from the executor and marker providers on every get().
 */
public final class IdProviderFactory implements K3.b_2 {
    private static final boolean assertionsDisabled;

    public final L3.a_2 executorProvider;
    public final L3.a_2 markerProvider;

    static {
        // Always true, so null providers are accepted without an AssertionError.
        assertionsDisabled = true;
    }

    public IdProviderFactory(
            final DependencyModule module,
            final L3.a_2 executorProvider,
            final L3.a_2 markerProvider
    ) {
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
        CameraServiceTaskExecutor executor = (CameraServiceTaskExecutor) executorProvider.get();
        MarkerInterface4 marker = (MarkerInterface4) markerProvider.get();
        return new CameraTaskCoordinator(executor, marker);
    }
}
