/*
 * Supplies new BleWifiCameraConnector instances for injection. The constructor stores thirteen
 * sources: seven plain javax.inject.Provider values and six typed factories. Each get() call asks
 * every source for its value once, casts each value to the connector's parameter type and passes
 * all thirteen in a fixed order. Nothing is cached, so each call builds a new connector and calls
 * get() on every source again.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;

public final class BleWifiCameraConnectorProvider implements dagger.internal.Factory {
    /**
     * Constant true, so every null test in the constructor short-circuits, no AssertionError is
     * reached, and each source is stored as passed.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider registeredCameraProvider;
    public final javax.inject.Provider connectionProvider;
    public final javax.inject.Provider cameraProvider;
    /**
     * This is a typed factory rather than a plain Provider; its get() result is cast to
     * ConnectionEventUseCase when the connector is built.
     */
    public final ConnectionSessionFactory connectionUseCaseProvider;
    public final javax.inject.Provider connectionRepositoryProvider;
    /**
     * Its value is cast to WifiConfigSaver, the seventh connector argument.
     */
    public final javax.inject.Provider connectionStatusProvider;
    public final CameraDataFactory deviceProvider;
    public final ImageComponentProvider imageProvider;
    /**
     * Its value is cast to TaskMarker, the tenth connector argument.
     */
    public final CameraBtcCooperationManagerFactory settingsProvider;
    /**
     * Filled from the registeredCameraDependencyProvider parameter; its value is cast to
     * ProviderHolder, the eleventh connector argument.
     */
    public final ProviderHolderFactory holderProvider;
    public final BleRetryPolicyFactory retryPolicyProvider;
    public final javax.inject.Provider componentProvider;

    /**
     * The parameters eventPipe through eventPipe7 are the seven plain providers, stored in order
     * as the context, registered camera, connection, camera, connection repository, connection
     * status and component sources.
     */
    public BleWifiCameraConnectorProvider(DependencyModule module, javax.inject.Provider eventPipe, javax.inject.Provider eventPipe2, javax.inject.Provider eventPipe3, javax.inject.Provider eventPipe4, ConnectionSessionFactory connectionEventDependencyProvider, javax.inject.Provider eventPipe5, javax.inject.Provider eventPipe6, CameraDataFactory deviceInfoDependencyProvider, ImageComponentProvider imageDependencyProvider, CameraBtcCooperationManagerFactory settingsDependencyProvider, ProviderHolderFactory registeredCameraDependencyProvider, BleRetryPolicyFactory retryPolicyDependencyProvider, javax.inject.Provider eventPipe7) {
        // Each check wraps the next one, so every final field is definitely assigned before the
        // single normal return. Any failing check throws AssertionError, and the constructor then
        // returns no object.
        if (assertionsOff || eventPipe != null) {
            this.contextProvider = eventPipe;
            if (assertionsOff || eventPipe2 != null) {
                this.registeredCameraProvider = eventPipe2;
                if (assertionsOff || eventPipe3 != null) {
                    this.connectionProvider = eventPipe3;
                    if (assertionsOff || eventPipe4 != null) {
                        this.cameraProvider = eventPipe4;
                        if (assertionsOff || connectionEventDependencyProvider != null) {
                            this.connectionUseCaseProvider = connectionEventDependencyProvider;
                            if (assertionsOff || eventPipe5 != null) {
                                this.connectionRepositoryProvider = eventPipe5;
                                if (assertionsOff || eventPipe6 != null) {
                                    this.connectionStatusProvider = eventPipe6;
                                    if (assertionsOff || deviceInfoDependencyProvider != null) {
                                        this.deviceProvider = deviceInfoDependencyProvider;
                                        if (assertionsOff || imageDependencyProvider != null) {
                                            this.imageProvider = imageDependencyProvider;
                                            if (assertionsOff || settingsDependencyProvider != null) {
                                                this.settingsProvider = settingsDependencyProvider;
                                                if (assertionsOff || registeredCameraDependencyProvider != null) {
                                                    this.holderProvider = registeredCameraDependencyProvider;
                                                    if (assertionsOff || retryPolicyDependencyProvider != null) {
                                                        this.retryPolicyProvider = retryPolicyDependencyProvider;
                                                        if (assertionsOff || eventPipe7 != null) {
                                                            this.componentProvider = eventPipe7;
                                                            // This is the only exit that completes construction,
                                                            // and it is reached only after all thirteen fields
                                                            // are set.
                                                            return;
                                                        }
                                                        throw new AssertionError();
                                                    }
                                                    throw new AssertionError();
                                                }
                                                throw new AssertionError();
                                            }
                                            throw new AssertionError();
                                        }
                                        throw new AssertionError();
                                    }
                                    throw new AssertionError();
                                }
                                throw new AssertionError();
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The argument order must match the BleWifiCameraConnector constructor; a source that
        // yields another type throws ClassCastException at this call.
        return new BleWifiCameraConnector((Context) this.contextProvider.get(), (RegisteredCameraRepository) this.registeredCameraProvider.get(), (CameraConnectionRepository) this.connectionProvider.get(), (BackendEmptyHolder) this.cameraProvider.get(), (ConnectionEventUseCase) this.connectionUseCaseProvider.get(), (BleLibConnectionRepository) this.connectionRepositoryProvider.get(), (WifiConfigSaver) this.connectionStatusProvider.get(), (DeviceInfoMarker) this.deviceProvider.get(), (ImageComponent) this.imageProvider.get(), (TaskMarker) this.settingsProvider.get(), (ProviderHolder) this.holderProvider.get(), (BleRetryPolicy) this.retryPolicyProvider.get(), (CameraConnectorComponent) this.componentProvider.get());
    }
}
