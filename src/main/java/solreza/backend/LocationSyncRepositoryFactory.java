/*
 * Dagger factory that builds a LocationSyncRepositoryImpl from fourteen injected dependencies. The
 * constructor null-asserts and stores each one and does not keep the module argument. Each get()
 * call asks every provider for a value, casts it to the matching constructor parameter type, and
 * returns a new repository built from whatever the providers hand back at that moment. Eleven
 * dependencies are held as javax.inject.Provider. The other three are held as concrete factory
 * types (UseCaseProvider, ConnectionStatusFactory, WrapperFactory) and are likewise only asked for
 * get(). A provider returning the wrong type is only detected by a ClassCastException inside
 * get().
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;

final public class LocationSyncRepositoryFactory implements dagger.internal.Factory {
  public final javax.inject.Provider locationRepositoryProvider;
  /**
   * Supplies the CameraLocationSettingsStore argument, a different type from the
   * LocationSettingsStore that locationSettingsStoreProvider supplies.
   */
  public final javax.inject.Provider locationSettingsStore3Provider;
  public final javax.inject.Provider syncRepositoryProvider;
  /**
   * Supplies the LocationSyncBleMarker argument; syncRepositoryProvider supplies the
   * LocationSyncPtpMarker one.
   */
  public final javax.inject.Provider syncUseCaseProvider;
  public final javax.inject.Provider registeredCameraRepositoryProvider;
  public final javax.inject.Provider extensionMarkerProvider;
  public final javax.inject.Provider backendHolderProvider;
  public final javax.inject.Provider connectionRepositoryProvider;
  /**
   * Supplies the LocationSettingsStore argument, the ninth parameter, not to be confused with the
   * second-parameter CameraLocationSettingsStore.
   */
  public final javax.inject.Provider locationSettingsStoreProvider;
  public final javax.inject.Provider locationSettingHolderProvider;
  public final UseCaseProvider autoCollaborationSettingsFactory;
  public final ConnectionStatusFactory connectionNotRequiredSupportFactory;
  public final javax.inject.Provider taskExecutorProvider;
  /**
   * Cast to AutoLinkModeStore2 in get(), the same target type ConnectionSessionFactory casts its
   * WrapperFactory result to.
   */
  public final WrapperFactory autoLinkModeStoreFactory;

  public LocationSyncRepositoryFactory(DependencyModule module, javax.inject.Provider locationRepositoryProvider, javax.inject.Provider locationSettingsStore3Provider, javax.inject.Provider syncRepositoryProvider, javax.inject.Provider syncUseCaseProvider, javax.inject.Provider registeredCameraRepositoryProvider, javax.inject.Provider extensionMarkerProvider, javax.inject.Provider backendHolderProvider, javax.inject.Provider connectionRepositoryProvider, javax.inject.Provider locationSettingsStoreProvider, javax.inject.Provider locationSettingHolderProvider, UseCaseProvider autoCollaborationSettingsFactory, ConnectionStatusFactory connectionNotRequiredSupportFactory, javax.inject.Provider taskExecutorProvider, WrapperFactory autoLinkModeStoreFactory) {

    // These asserts run only with JVM assertions enabled; without them a null provider is stored
    // and fails later inside get().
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
    // Argument order must follow the LocationSyncRepositoryImpl constructor exactly. Several
    // providers yield related store and marker types, so a reordering shows up only as a
    // ClassCastException at run time.
    return new LocationSyncRepositoryImpl((LocationRepositoryMarker) locationRepositoryProvider.get(), (CameraLocationSettingsStore) locationSettingsStore3Provider.get(), (LocationSyncPtpMarker) syncRepositoryProvider.get(), (LocationSyncBleMarker) syncUseCaseProvider.get(), (RegisteredCameraRepository) registeredCameraRepositoryProvider.get(), (ExtensionMarker) extensionMarkerProvider.get(), (EmptyBackendHolder2) backendHolderProvider.get(), (BleLibConnectionRepository) connectionRepositoryProvider.get(), (LocationSettingsStore) locationSettingsStoreProvider.get(), (LocationSettingHolder) locationSettingHolderProvider.get(), (AutoCollaborationSettings3) autoCollaborationSettingsFactory.get(), (ConnectionNotRequiredSupport) connectionNotRequiredSupportFactory.get(), (CameraServiceTaskExecutor) taskExecutorProvider.get(), (AutoLinkModeStore2) autoLinkModeStoreFactory.get());
  }
}
