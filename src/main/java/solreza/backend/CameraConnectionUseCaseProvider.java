/*
 * Dagger factory that builds a new BtcCameraConnector on each get call from seven injected
 * sources. The constructor only stores them. get pulls one instance from each and casts it to the
 * type the connector constructor expects.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionStatusRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionSessionUseCase;

public final class CameraConnectionUseCaseProvider implements Factory {
    /**
     * Constant true, so every null check in the constructor short-circuits and never throws; null
     * arguments are stored as given.
     */
    private static final boolean $assertionsOff = true;
    public final Provider cameraProvider;
    public final Provider connectionProvider;
    public final Provider connectionRepositoryProvider;
    public final CameraDataFactory directoryProvider;
    public final CameraSettingsProvider clockProvider;
    public final Provider registeredCameraProvider;
    public final ConnectionSessionFactory remoteCameraHolder;

    /**
     * Parameters do not follow field order: the first provider feeds registeredCameraProvider, the
     * second connectionProvider, the third cameraProvider, the session factory remoteCameraHolder,
     * the fourth connectionRepositoryProvider.
     */
    public CameraConnectionUseCaseProvider(DependencyModule dependencyModule, Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3, ConnectionSessionFactory connectionSessionFactory, Provider dependencyProvider4, CameraDataFactory cameraDataFactory, CameraSettingsProvider cameraSettingsProvider) {
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.registeredCameraProvider = dependencyProvider;
        if (!$assertionsOff && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.connectionProvider = dependencyProvider2;
        if (!$assertionsOff && dependencyProvider3 == null) {
            throw new AssertionError();
        }
        this.cameraProvider = dependencyProvider3;
        if (!$assertionsOff && connectionSessionFactory == null) {
            throw new AssertionError();
        }
        this.remoteCameraHolder = connectionSessionFactory;
        if (!$assertionsOff && dependencyProvider4 == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = dependencyProvider4;
        if (!$assertionsOff && cameraDataFactory == null) {
            throw new AssertionError();
        }
        this.directoryProvider = cameraDataFactory;
        if (!$assertionsOff && cameraSettingsProvider == null) {
            throw new AssertionError();
        }
        this.clockProvider = cameraSettingsProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every source for an instance. directoryProvider supplies the
        // EmptyTagInterfaceB argument and clockProvider the ObservableMarker one. A source
        // yielding another type fails here with ClassCastException.
        return new BtcCameraConnector((RegisteredCameraRepository) this.registeredCameraProvider.get(), (CameraConnectionRepository) this.connectionProvider.get(), (BackendEmptyHolder) this.cameraProvider.get(), (CameraConnectionSessionUseCase) this.remoteCameraHolder.get(), (CameraConnectionStatusRepository) this.connectionRepositoryProvider.get(), (EmptyTagInterfaceB) this.directoryProvider.get(), (ObservableMarker) this.clockProvider.get());
    }
}
