/*
 * Dagger factory creating a new ServiceHolder per get() around the MarkerInterface6 taken from its
 * provider; the module argument is not kept.
 */
package solreza.backend;

final public class ServiceHolderFactory implements dagger.internal.Factory {
  public final javax.inject.Provider markerInterfaceProvider;

  public ServiceHolderFactory(DependencyModule module, javax.inject.Provider markerInterfaceProvider) {

    assert markerInterfaceProvider != null;
    this.markerInterfaceProvider = markerInterfaceProvider;
  }

  @Override
  public Object get() {
    return new ServiceHolder((MarkerInterface6) markerInterfaceProvider.get());
  }
}
