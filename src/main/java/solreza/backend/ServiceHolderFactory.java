package solreza.backend;

/**
 * Builds a ServiceHolder on each get(); the null check runs only with assertions enabled.
 */
final public class ServiceHolderFactory implements ProviderApi.Provider {
  public final ProviderKit.DependencyProvider markerInterfaceProvider;

  public ServiceHolderFactory(DependencyModule module, ProviderKit.DependencyProvider markerInterfaceProvider) {

    assert markerInterfaceProvider != null;
    this.markerInterfaceProvider = markerInterfaceProvider;
  }

  @Override
  public Object get() {
    return new ServiceHolder((MarkerInterface6) markerInterfaceProvider.get());
  }
}
