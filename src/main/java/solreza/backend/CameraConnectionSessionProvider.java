/*
 * Dagger factory that builds a new CameraImageRepository on each get call. The constructor checks
 * each of its seven dependencies for null and stores it, and the module argument is not kept. get
 * pulls one value from every provider or factory and casts it to the type the
 * CameraImageRepository constructor expects, in that constructor's parameter order.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventHandler;

public final class CameraConnectionSessionProvider implements dagger.internal.Factory {

    public final javax.inject.Provider connectionRepositoryProvider;

    public final javax.inject.Provider registeredCameraProvider;

    public final javax.inject.Provider cameraConnectionListenerProvider;

    /**
     * A concrete factory rather than a javax.inject.Provider; its get result is cast to
     * ProviderHolder.
     */
    public final ProviderHolderFactory providerHolderProvider;

    public final javax.inject.Provider cameraRepositoryHolderProvider;

    public final javax.inject.Provider connectionEventProvider;

    /**
     * Also a concrete factory; its get result is cast to StateMarker2 for the last constructor
     * argument.
     */
    public final CameraInteractorFactory interactorFactory;

    public CameraConnectionSessionProvider(DependencyModule module,
                                           javax.inject.Provider connectionRepositoryProvider,
                                           javax.inject.Provider registeredCameraProvider,
                                           javax.inject.Provider cameraConnectionListenerProvider,
                                           ProviderHolderFactory providerHolderProvider,
                                           javax.inject.Provider cameraRepositoryHolderProvider,
                                           javax.inject.Provider connectionEventProvider,
                                           CameraInteractorFactory interactorFactory) {

        // Java asserts only run when assertions are enabled; with them off, a null provider is
        // stored and the failure shows up later as a NullPointerException in get.
        assert connectionRepositoryProvider != null;
        this.connectionRepositoryProvider = connectionRepositoryProvider;

        assert registeredCameraProvider != null;
        this.registeredCameraProvider = registeredCameraProvider;

        assert cameraConnectionListenerProvider != null;
        this.cameraConnectionListenerProvider = cameraConnectionListenerProvider;

        assert providerHolderProvider != null;
        this.providerHolderProvider = providerHolderProvider;

        assert cameraRepositoryHolderProvider != null;
        this.cameraRepositoryHolderProvider = cameraRepositoryHolderProvider;

        assert connectionEventProvider != null;
        this.connectionEventProvider = connectionEventProvider;

        assert interactorFactory != null;
        this.interactorFactory = interactorFactory;
    }

    @Override
    public final Object get() {
        // Every get calls each provider once and creates a new repository; whether the
        // dependencies are shared depends on what each provider returns. A provider yielding a
        // different type than its cast throws ClassCastException here.
        return new CameraImageRepository(
                (CameraConnectionRepository) connectionRepositoryProvider.get(),
                (RegisteredCameraRepository) registeredCameraProvider.get(),
                (CameraConnectionListener) cameraConnectionListenerProvider.get(),
                (ProviderHolder) providerHolderProvider.get(),
                (CameraRepositoryHolder2) cameraRepositoryHolderProvider.get(),
                (ConnectionEventHandler) connectionEventProvider.get(),
                (StateMarker2) interactorFactory.get()
        );
    }
}
