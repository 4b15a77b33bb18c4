package solreza.backend;

/**
 * Builds a new CameraListQuery from the two providers on every get call.
 */
public final class CompositeProviderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider ifProvider;
    public final javax.inject.Provider tfProvider;

    public CompositeProviderFactory(DependencyModule aModule, javax.inject.Provider ifProvider2, javax.inject.Provider tfProvider2) {
        javax.inject.Provider dependencyProvider = ifProvider2;
        javax.inject.Provider dependencyProvider2 = tfProvider2;
        this.ifProvider = dependencyProvider;
        this.tfProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new CameraListQuery((MarkerInterface) this.ifProvider.get(), (CameraListDataSource) this.tfProvider.get());
    }
}
