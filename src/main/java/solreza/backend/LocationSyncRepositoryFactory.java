package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;

/**
 * Builds a LocationSyncRepositoryImpl from fourteen providers. Each get() queries every provider
 * again, so whether dependencies are shared or fresh is decided by each provider, not here.
 */
final public class LocationSyncRepositoryFactory implements ProviderApi.Provider {
  public final ProviderKit.DependencyProvider locationRepositoryProvider;
  public final ProviderKit.DependencyProvider locationSettingsStore3Provider;
  public final ProviderKit.DependencyProvider syncRepositoryProvider;
  public final ProviderKit.DependencyProvider syncUseCaseProvider;
  public final ProviderKit.DependencyProvider registeredCameraRepositoryProvider;
  public final ProviderKit.DependencyProvider extensionMarkerProvider;
  public final ProviderKit.DependencyProvider backendHolderProvider;
  public final ProviderKit.DependencyProvider connectionRepositoryProvider;
  public final ProviderKit.DependencyProvider locationSettingsStoreProvider;
  public final ProviderKit.DependencyProvider locationSettingHolderProvider;
  public final UseCaseProvider autoCollaborationSettingsFactory;
  public final ConnectionStatusFactory connectionNotRequiredSupportFactory;
  public final ProviderKit.DependencyProvider taskExecutorProvider;
  public final WrapperFactory autoLinkModeStoreFactory;

  /**
   * The module argument is not stored. The asserts guard against nulls only when assertions are
   * enabled; otherwise a null provider gives a NullPointerException at get().
   */
  public LocationSyncRepositoryFactory(DependencyModule module, ProviderKit.DependencyProvider locationRepositoryProvider, ProviderKit.DependencyProvider locationSettingsStore3Provider, ProviderKit.DependencyProvider syncRepositoryProvider, ProviderKit.DependencyProvider syncUseCaseProvider, ProviderKit.DependencyProvider registeredCameraRepositoryProvider, ProviderKit.DependencyProvider extensionMarkerProvider, ProviderKit.DependencyProvider backendHolderProvider, ProviderKit.DependencyProvider connectionRepositoryProvider, ProviderKit.DependencyProvider locationSettingsStoreProvider, ProviderKit.DependencyProvider locationSettingHolderProvider, UseCaseProvider autoCollaborationSettingsFactory, ConnectionStatusFactory connectionNotRequiredSupportFactory, ProviderKit.DependencyProvider taskExecutorProvider, WrapperFactory autoLinkModeStoreFactory) {

    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;

    assert locationSettingsStore3Provider != null;
    this.locationSettingsStore3Provider = locationSettingsStore3Provider;

    assert syncRepositoryProvider != null;
    this.syncRepositoryProvider = syncRepositoryProvider;

    assert syncUseCaseProvider != null;
    this.syncUseCaseProvider = syncUseCaseProvider;

    assert registeredCameraRepositoryProvider != null;
    this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;

    assert extensionMarkerProvider != null;
    this.extensionMarkerProvider = extensionMarkerProvider;

    assert backendHolderProvider != null;
    this.backendHolderProvider = backendHolderProvider;

    assert connectionRepositoryProvider != null;
    this.connectionRepositoryProvider = connectionRepositoryProvider;

    assert locationSettingsStoreProvider != null;
    this.locationSettingsStoreProvider = locationSettingsStoreProvider;

    assert locationSettingHolderProvider != null;
    this.locationSettingHolderProvider = locationSettingHolderProvider;

    assert autoCollaborationSettingsFactory != null;
    this.autoCollaborationSettingsFactory = autoCollaborationSettingsFactory;

    assert connectionNotRequiredSupportFactory != null;
    this.connectionNotRequiredSupportFactory = connectionNotRequiredSupportFactory;

    assert taskExecutorProvider != null;
    this.taskExecutorProvider = taskExecutorProvider;

    assert autoLinkModeStoreFactory != null;
    this.autoLinkModeStoreFactory = autoLinkModeStoreFactory;
  }

  @Override
  public Object get() {
    // Arguments are cast in the constructor's parameter order; giving a provider of the wrong type
    // fails here with ClassCastException rather than at setup.
    return new LocationSyncRepositoryImpl((LocationRepositoryMarker) locationRepositoryProvider.get(), (LocationSettingsStore3) locationSettingsStore3Provider.get(), (LocationSyncPtpMarker) syncRepositoryProvider.get(), (LocationSyncBleMarker) syncUseCaseProvider.get(), (RegisteredCameraRepository) registeredCameraRepositoryProvider.get(), (ExtensionMarker) extensionMarkerProvider.get(), (EmptyBackendHolder2) backendHolderProvider.get(), (BleLibConnectionRepository) connectionRepositoryProvider.get(), (LocationSettingsStore) locationSettingsStoreProvider.get(), (LocationSettingHolder) locationSettingHolderProvider.get(), (AutoCollaborationSettings3) autoCollaborationSettingsFactory.get(), (ConnectionNotRequiredSupport) connectionNotRequiredSupportFactory.get(), (CameraServiceTaskExecutor) taskExecutorProvider.get(), (AutoLinkModeStore2) autoLinkModeStoreFactory.get());
  }
}
