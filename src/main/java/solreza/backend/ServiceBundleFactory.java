/*
 * Dagger factory that builds a new ServiceBundle from a ConnectionMarker provider and an EmptyStub
 * provider on each get(); the constructor asserts both are non-null and does not keep the module.
 */
package solreza.backend;

public final class ServiceBundleFactory implements dagger.internal.Factory {
  public final javax.inject.Provider connectionMarkerProvider;

  public final javax.inject.Provider emptyStubProvider;

  public ServiceBundleFactory(
      DependencyModule2 module,
      javax.inject.Provider connectionMarkerProvider,
      javax.inject.Provider emptyStubProvider) {
    assert connectionMarkerProvider != null;
    this.connectionMarkerProvider = connectionMarkerProvider;
    assert emptyStubProvider != null;
    this.emptyStubProvider = emptyStubProvider;
  }

  @Override
  public final Object get() {
    return new ServiceBundle((ConnectionMarker) this.connectionMarkerProvider.get(),  (EmptyStub) this.emptyStubProvider.get());
  }
}
