/*
 * Dagger factory that builds a new BulbShootingUseCaseImpl on each get call, taking one value from
 * each of fourteen providers. The constructor only stores the providers and resolves nothing. get
 * asks every provider again on each call, so whether a dependency is shared between use cases
 * depends on the provider behind it. Several field names do not match what their provider yields;
 * the casts in get show the types actually used.
 */
package solreza.backend;

public final class CameraRemoteSessionProvider implements dagger.internal.Factory {
  /**
   * The flag is fixed at true, so every null check in the constructor short-circuits. The
   * AssertionError branches are not reached, and a null provider is stored as given.
   */
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  /**
   * Yields the RemoteMeteringCallback, which is the first argument to the use case.
   */
  public final javax.inject.Provider remoteCameraProvider;
  /**
   * Yields a CameraConnectionRepository.
   */
  public final javax.inject.Provider connectionStateProvider;
  /**
   * Yields a RemoteShootingTokenE.
   */
  public final RemoteUseCaseFactory remoteControlProvider;
  /**
   * Yields a LiveviewMarker.
   */
  public final RemoteImageProvider sessionProvider;
  /**
   * Yields the AutoTransferImageSizeSetting.
   */
  public final AutoTransferImageSizeSettingProvider imageSizeSettingProvider;
  /**
   * Yields a RemoteShootingTokenJ.
   */
  public final RemoteShootingTokenJProvider remoteUseCaseProvider;
  /**
   * Yields a CameraConnectionFacade.
   */
  public final CameraConnectionProvider8 wifiProvider;
  /**
   * Yields a RemoteBatteryCallback.
   */
  public final javax.inject.Provider remoteDataProvider;
  /**
   * Yields an EmptyObserverMarker.
   */
  public final javax.inject.Provider settingsProvider;
  /**
   * Yields the RegisteredCameraRepository.
   */
  public final javax.inject.Provider registeredCameraProvider;
  /**
   * Yields a MarkerInterfaceTwo.
   */
  public final MarkerInterfaceTwoProvider markerProvider;
  /**
   * Yields a ConnectionEventL.
   */
  public final javax.inject.Provider connectionUseCaseProvider;
  /**
   * Yields a CameraSessionHolder.
   */
  public final CameraInteractorFactory connectionTypeProvider;
  /**
   * Yields a CameraConnectionListener, which is the last argument to the use case.
   */
  public final javax.inject.Provider connectionRepositoryProvider;

  /**
   * Stores the fourteen providers; the module argument is accepted but not kept.
   */
  public CameraRemoteSessionProvider(DependencyModule module, javax.inject.Provider remoteCameraProvider, javax.inject.Provider connectionStateProvider, RemoteUseCaseFactory remoteControlProvider, RemoteImageProvider sessionProvider, AutoTransferImageSizeSettingProvider imageSizeSettingProvider, RemoteShootingTokenJProvider remoteUseCaseProvider, CameraConnectionProvider8 wifiProvider, javax.inject.Provider remoteDataProvider, javax.inject.Provider settingsProvider, javax.inject.Provider registeredCameraProvider, MarkerInterfaceTwoProvider markerProvider, javax.inject.Provider connectionUseCaseProvider, CameraInteractorFactory connectionTypeProvider, javax.inject.Provider connectionRepositoryProvider) {
    super();
    // Each nested level checks and assigns one provider in parameter order. If a check could fail,
    // it would throw before any later field was set.
    if(CameraRemoteSessionProvider.$assertionsDisabled || remoteCameraProvider != null) {
      this.remoteCameraProvider = remoteCameraProvider;
      if(CameraRemoteSessionProvider.$assertionsDisabled || connectionStateProvider != null) {
        this.connectionStateProvider = connectionStateProvider;
        if(CameraRemoteSessionProvider.$assertionsDisabled || remoteControlProvider != null) {
          this.remoteControlProvider = remoteControlProvider;
          if(CameraRemoteSessionProvider.$assertionsDisabled || sessionProvider != null) {
            this.sessionProvider = sessionProvider;
            if(CameraRemoteSessionProvider.$assertionsDisabled || imageSizeSettingProvider != null) {
              this.imageSizeSettingProvider = imageSizeSettingProvider;
              if(CameraRemoteSessionProvider.$assertionsDisabled || remoteUseCaseProvider != null) {
                this.remoteUseCaseProvider = remoteUseCaseProvider;
                if(CameraRemoteSessionProvider.$assertionsDisabled || wifiProvider != null) {
                  this.wifiProvider = wifiProvider;
                  if(CameraRemoteSessionProvider.$assertionsDisabled || remoteDataProvider != null) {
                    this.remoteDataProvider = remoteDataProvider;
                    if(CameraRemoteSessionProvider.$assertionsDisabled || settingsProvider != null) {
                      this.settingsProvider = settingsProvider;
                      if(CameraRemoteSessionProvider.$assertionsDisabled || registeredCameraProvider != null) {
                        this.registeredCameraProvider = registeredCameraProvider;
                        if(CameraRemoteSessionProvider.$assertionsDisabled || markerProvider != null) {
                          this.markerProvider = markerProvider;
                          if(CameraRemoteSessionProvider.$assertionsDisabled || connectionUseCaseProvider != null) {
                            this.connectionUseCaseProvider = connectionUseCaseProvider;
                            if(CameraRemoteSessionProvider.$assertionsDisabled || connectionTypeProvider != null) {
                              this.connectionTypeProvider = connectionTypeProvider;
                              if(CameraRemoteSessionProvider.$assertionsDisabled || connectionRepositoryProvider != null) {
                                this.connectionRepositoryProvider = connectionRepositoryProvider;
                              }
                              else {
                                throw new AssertionError();
                              }
                            }
                            else {
                              throw new AssertionError();
                            }
                          }
                          else {
                            throw new AssertionError();
                          }
                        }
                        else {
                          throw new AssertionError();
                        }
                      }
                      else {
                        throw new AssertionError();
                      }
                    }
                    else {
                      throw new AssertionError();
                    }
                  }
                  else {
                    throw new AssertionError();
                  }
                }
                else {
                  throw new AssertionError();
                }
              }
              else {
                throw new AssertionError();
              }
            }
            else {
              throw new AssertionError();
            }
          }
          else {
            throw new AssertionError();
          }
        }
        else {
          throw new AssertionError();
        }
      }
      else {
        throw new AssertionError();
      }
    }
    else {
      throw new AssertionError();
    }
  }

  /**
   * Takes one value from each provider in field order and casts it to the type the use case
   * constructor expects. A provider that returns a value of another type makes get throw
   * ClassCastException before anything is built.
   */
  @Override
  public final Object get() {
    com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMeteringCallback remoteMeteringCallback = (com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMeteringCallback) this.remoteCameraProvider.get();
    com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository = (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionStateProvider.get();
    com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenE remoteShootingTokenE = (com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenE) this.remoteControlProvider.get();
    LiveviewMarker liveviewMarker = (LiveviewMarker) this.sessionProvider.get();
    AutoTransferImageSizeSetting imageSizeSetting = (AutoTransferImageSizeSetting) this.imageSizeSettingProvider.get();
    com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ remoteShootingTokenJ = (com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ) this.remoteUseCaseProvider.get();
    CameraConnectionFacade connectionFacade = (CameraConnectionFacade) this.wifiProvider.get();
    com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback remoteBatteryCallback = (com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback) this.remoteDataProvider.get();
    EmptyObserverMarker observerMarker = (EmptyObserverMarker) this.settingsProvider.get();
    RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository) this.registeredCameraProvider.get();
    MarkerInterfaceTwo markerInterface = (MarkerInterfaceTwo) this.markerProvider.get();
    com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL connectionEventL = (com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL) this.connectionUseCaseProvider.get();
    CameraSessionHolder sessionHolder = (CameraSessionHolder) this.connectionTypeProvider.get();
    com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener connectionListener = (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener) this.connectionRepositoryProvider.get();
    // The fourteen values are passed by position, so this argument order must match the
    // BulbShootingUseCaseImpl constructor exactly.
    return new BulbShootingUseCaseImpl(remoteMeteringCallback, connectionRepository, remoteShootingTokenE, liveviewMarker, imageSizeSetting, remoteShootingTokenJ, connectionFacade, remoteBatteryCallback, observerMarker, registeredCameraRepository, markerInterface, connectionEventL, sessionHolder, connectionListener);
  }
}
