package solreza.backend;

/**
 * Builds a ServiceBundle from two providers; the module argument is unused.
 */
public final class ServiceBundleFactory implements Factories.Provider {
  public final Providers.DependencyProvider connectionMarkerProvider;

  public final Providers.DependencyProvider emptyStubProvider;

  public ServiceBundleFactory(
      DependencyModule2 module,
      Providers.DependencyProvider connectionMarkerProvider,
      Providers.DependencyProvider emptyStubProvider) {
    assert connectionMarkerProvider != null;
    this.connectionMarkerProvider = connectionMarkerProvider;
    assert emptyStubProvider != null;
    this.emptyStubProvider = emptyStubProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new bundle from fresh provider results.
    return new ServiceBundle((ConnectionMarker) this.connectionMarkerProvider.get(),  (EmptyStub) this.emptyStubProvider.get());
  }
}
