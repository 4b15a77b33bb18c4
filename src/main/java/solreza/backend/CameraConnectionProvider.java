/*
 * Dagger factory that assembles a PairingUseCaseImpl2 from six injected providers each time get()
 * runs. Three raw javax.inject.Provider fields supply the constructor arguments. The three
 * concrete factories are also asked for a value, but what they return is dropped. The
 * DependencyModule argument is not stored.
 */
package solreza.backend;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * カメラ接続を行うクラスのプロバイダ
 *
 */
public final class CameraConnectionProvider implements dagger.internal.Factory {

    private static final boolean assertionsDisabled = true;
    /**
     * These three concrete factories are called in get() only for their effect; their return
     * values never reach the built object.
     */
    public final ConnectionBoundFactory cameraStateProvider;
    public final BackendModuleFactory eventProvider;
    public final LiveViewSessionProvider fileProvider;
    /**
     * These are raw providers, so get() casts their values to RegisteredCameraRepository,
     * BleLibConnectionRepository and BackendEmptyHolder. A binding of another type fails with
     * ClassCastException only when get() runs, not at construction.
     */
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider connectionRepositoryProvider;
    public final javax.inject.Provider deviceProvider;

    public CameraConnectionProvider(
            @NonNull final DependencyModule module,
            @NonNull final javax.inject.Provider sessionProvider,
            @NonNull final javax.inject.Provider connectionRepositoryProvider,
            @NonNull final ConnectionBoundFactory cameraStateProvider,
            @NonNull final javax.inject.Provider deviceProvider,
            @NonNull final BackendModuleFactory eventProvider,
            @NonNull final LiveViewSessionProvider fileProvider) {
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && connectionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        if (!assertionsDisabled && cameraStateProvider == null) {
            throw new AssertionError();
        }
        this.cameraStateProvider = cameraStateProvider;
        if (!assertionsDisabled && deviceProvider == null) {
            throw new AssertionError();
        }
        this.deviceProvider = deviceProvider;
        if (!assertionsDisabled && eventProvider == null) {
            throw new AssertionError();
        }
        this.eventProvider = eventProvider;
        if (!assertionsDisabled && fileProvider == null) {
            throw new AssertionError();
        }
        this.fileProvider = fileProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked once per call, in a fixed order: session, connection repository,
        // camera state, device, event, file. The order only matters if a provider depends on
        // another having run.
        final RegisteredCameraRepository registeredCameraRepository =
                (RegisteredCameraRepository) this.sessionProvider.get();
        final BleLibConnectionRepository connectionRepository =
                (BleLibConnectionRepository) this.connectionRepositoryProvider.get();
        this.cameraStateProvider.get();
        final BackendEmptyHolder backendEmptyHolder = (BackendEmptyHolder) this.deviceProvider.get();
        this.eventProvider.get();
        this.fileProvider.get();
        return new PairingUseCaseImpl2(
                registeredCameraRepository,
                connectionRepository,
                backendEmptyHolder
        );
    }
}
