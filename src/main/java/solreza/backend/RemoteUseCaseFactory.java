/*
 * Dagger factory that builds CameraAutoTransferImageForRemoteUseCaseImpl from nine injected
 * providers. The constructor stores the providers; get() pulls one value from each and passes them
 * in a fixed order, each cast to the type the use-case constructor expects. Nothing is cached, so
 * every get() call yields a new use-case instance built from whatever the providers return at that
 * moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcCameraConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageManagementUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.CameraAutoTransferImageForRemoteUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;

public final class RemoteUseCaseFactory implements dagger.internal.Factory {
    /**
     * Fixed to true, so every null check in the constructor short-circuits: none of them throws,
     * and the final branch always assigns the fields.
     */
    private static final boolean assertionsDisabled = true;
    /**
     * These raw javax.inject.Provider fields return Object, which get() casts to
     * CameraImageRepository, BleScanner and CameraServiceTaskExecutor respectively.
     */
    public final javax.inject.Provider imageManagementRepositoryProvider,connectionStateProvider,remoteEventProvider;

    public final SyncDependencyProvider commandProvider;

    public final SmartDeviceServiceFactory smartDeviceUseCaseProvider;

    public final CameraConnectionProvider8 cameraSettingsProvider;

    public final CameraConnectionUseCaseProvider connectionListenerProvider;


    public final ImageManagementFactory imageManagementUseCaseProvider;

    public final QrProvider remoteStatusProvider;

    /**
     * Parameters land in fields with different names, e.g. cameraConnectionUseCaseProvider goes to
     * commandProvider and cameraConnectionRepositoryProvider to cameraSettingsProvider; keep this
     * mapping in step with the argument order in get().
     */
    public RemoteUseCaseFactory(DependencyModule dependencyModule, javax.inject.Provider imageManagementRepositoryProvider2, ImageManagementFactory imageManagementUseCaseProvider2, SyncDependencyProvider cameraConnectionUseCaseProvider, CameraConnectionProvider8 cameraConnectionRepositoryProvider, SmartDeviceServiceFactory smartDeviceUseCaseProvider2, javax.inject.Provider connectionStateProvider2, CameraConnectionUseCaseProvider cameraConnectionListenerProvider, javax.inject.Provider remoteEventProvider2, QrProvider remoteStatusProvider2) {
        if (!assertionsDisabled && imageManagementRepositoryProvider2 == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && imageManagementUseCaseProvider2 == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && cameraConnectionUseCaseProvider == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && cameraConnectionRepositoryProvider == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && smartDeviceUseCaseProvider2 == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && connectionStateProvider2 == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && cameraConnectionListenerProvider == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && remoteEventProvider2 == null) {
            throw new AssertionError();
        } else if (assertionsDisabled || remoteStatusProvider2 != null) {
            this.imageManagementRepositoryProvider = imageManagementRepositoryProvider2;
            this.imageManagementUseCaseProvider = imageManagementUseCaseProvider2;
            this.commandProvider = cameraConnectionUseCaseProvider;
            this.cameraSettingsProvider = cameraConnectionRepositoryProvider;
            this.smartDeviceUseCaseProvider = smartDeviceUseCaseProvider2;
            this.connectionStateProvider = connectionStateProvider2;
            this.connectionListenerProvider = cameraConnectionListenerProvider;
            this.remoteEventProvider = remoteEventProvider2;
            this.remoteStatusProvider = remoteStatusProvider2;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        return new CameraAutoTransferImageForRemoteUseCaseImpl((CameraImageRepository) this.imageManagementRepositoryProvider.get(), (CameraImageManagementUseCase) this.imageManagementUseCaseProvider.get(), (CommandMarker) this.commandProvider.get(), (CameraConnectionFacade) this.cameraSettingsProvider.get(), (SmartDeviceListener) this.smartDeviceUseCaseProvider.get(), (BleScanner) this.connectionStateProvider.get(), (BtcCameraConnectUseCase) this.connectionListenerProvider.get(), (CameraServiceTaskExecutor) this.remoteEventProvider.get(), (CallbackMarker) this.remoteStatusProvider.get());
    }
}
