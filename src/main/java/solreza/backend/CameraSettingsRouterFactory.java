/*
 * Factory whose get() builds a new CameraSettingsRouter on each call from three providers: a
 * BackendEmptyHolder, an AutoTransferImageDao and a RegisteredCameraRepository. The constructor
 * asserts that each provider is non-null and stores it, and does not keep the module argument.
 */
package solreza.backend;

public final class CameraSettingsRouterFactory implements Factories.Provider {
  public final Providers.DependencyProvider backendEmptyHolderProvider;

  public final Providers.DependencyProvider autoTransferImageDaoProvider;

  public final Providers.DependencyProvider registeredCameraRepositoryProvider;

  public CameraSettingsRouterFactory(
      DependencyModule serviceFactory,
      Providers.DependencyProvider backendEmptyHolderProvider,
      Providers.DependencyProvider autoTransferImageDaoProvider,
      Providers.DependencyProvider registeredCameraRepositoryProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // get() throws NullPointerException on it.
    assert backendEmptyHolderProvider != null;
    this.backendEmptyHolderProvider = backendEmptyHolderProvider;
    assert autoTransferImageDaoProvider != null;
    this.autoTransferImageDaoProvider = autoTransferImageDaoProvider;
    assert registeredCameraRepositoryProvider != null;
    this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked anew on every get(), and a value of the wrong type throws
    // ClassCastException here.
    return new CameraSettingsRouter((BackendEmptyHolder) this.backendEmptyHolderProvider.get(),  (AutoTransferImageDao) this.autoTransferImageDaoProvider.get(),  (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get());
  }
}
