package solreza.backend;

/**
 * Builds a new CameraListQuery from the two providers on every get call.
 */
public final class CompositeProviderFactory implements InstanceProviders.InstanceProvider {
    public final DependencyProviders.DependencyProvider ifProvider;
    public final DependencyProviders.DependencyProvider tfProvider;

    public CompositeProviderFactory(DependencyModule aModule, DependencyProviders.DependencyProvider ifProvider2, DependencyProviders.DependencyProvider tfProvider2) {
        DependencyProviders.DependencyProvider dependencyProvider = ifProvider2;
        DependencyProviders.DependencyProvider dependencyProvider2 = tfProvider2;
        this.ifProvider = dependencyProvider;
        this.tfProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new CameraListQuery((MarkerInterface) this.ifProvider.get(), (CameraListDataSource) this.tfProvider.get());
    }
}
