/*
 * Dagger factory that creates a new CameraStateHolder around the EmptyMarkerInterfaceA its
 * provider supplies, on every get call. The DependencyModule2 argument is not kept.
 */
package solreza.backend;

public final class WrappedMkFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = !WrappedMkFactory.class.desiredAssertionStatus();
    public final javax.inject.Provider markerProvider;

    public WrappedMkFactory(DependencyModule2 dependencyModule2, javax.inject.Provider provider) {
        if (assertionsDisabled || provider != null) {
            this.markerProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new CameraStateHolder((EmptyMarkerInterfaceA) this.markerProvider.get());
    }
}
