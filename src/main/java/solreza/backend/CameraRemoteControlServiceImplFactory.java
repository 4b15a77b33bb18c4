/*
 * Supplies CameraRemoteControlServiceImpl instances wired with a BLE connection repository, a
 * listener marker, connection setup and support use cases, a BLE scan controller and a registered
 * camera repository. The constructor stores its six source arguments in the fields declared below,
 * in order. get() resolves them in that same order, then builds a new service. No value is cached,
 * so the service receives whatever each source returns at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionSetupUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionSupportUseCase;

/**
 * Provider that builds the camera remote control service from six injected sources.
 */
public final class CameraRemoteControlServiceImplFactory
    implements dagger.internal.Factory
{
    /**
     * Set to true in the static initializer, before any instance can be created.
     */
    private static final boolean $assertionsOff;
    /**
     * Its result is cast to BleLibConnectionRepository.
     */
    public final javax.inject.Provider connectionRepositoryProvider;
    /**
     * Its result is cast to ListenerMarker.
     */
    public final javax.inject.Provider listenerProvider;
    /**
     * Used as a source of ConnectionSetupUseCase values.
     */
    public final QueryProviderFactory setupUseCaseFactory;
    /**
     * Its result is cast to BleScanController2.
     */
    public final javax.inject.Provider scanControllerProvider;
    /**
     * Used as a source of ConnectionSupportUseCase values.
     */
    public final ConnectionSupportUseCaseFactory supportUseCaseFactory;
    /**
     * Its result is cast to RegisteredCameraRepository.
     */
    public final javax.inject.Provider registeredCameraRepositoryProvider;

    /**
     * The module argument is neither stored nor read.
     */
    public CameraRemoteControlServiceImplFactory(DependencyModule dependencymodule, javax.inject.Provider provider, javax.inject.Provider provider1, QueryProviderFactory queryproviderfactory, javax.inject.Provider provider2, ConnectionSupportUseCaseFactory connectionsupportusecasefactory, javax.inject.Provider provider3)
    {
        // $assertionsOff is always true, so none of these null checks ever run and a null source
        // is only found when get is called.
        if (!$assertionsOff && provider == null)
        {
            throw new AssertionError();
        }
        connectionRepositoryProvider = provider;
        if (!$assertionsOff && provider1 == null)
        {
            throw new AssertionError();
        }
        listenerProvider = provider1;
        if (!$assertionsOff && queryproviderfactory == null)
        {
            throw new AssertionError();
        }
        setupUseCaseFactory = queryproviderfactory;
        if (!$assertionsOff && provider2 == null)
        {
            throw new AssertionError();
        }
        scanControllerProvider = provider2;
        if (!$assertionsOff && connectionsupportusecasefactory == null)
        {
            throw new AssertionError();
        }
        supportUseCaseFactory = connectionsupportusecasefactory;
        if (!$assertionsOff && provider3 == null)
        {
            throw new AssertionError();
        } else
        {
            registeredCameraRepositoryProvider = provider3;
            return;
        }
    }

    @Override
    public final Object get()
    {
        // The dependencies are fetched in constructor argument order, and each get call builds a
        // new service instance.
        BleLibConnectionRepository blelibconnectionrepository = (BleLibConnectionRepository)connectionRepositoryProvider.get();
        ListenerMarker listenermarker = (ListenerMarker)listenerProvider.get();
        ConnectionSetupUseCase setupUseCase = (ConnectionSetupUseCase)setupUseCaseFactory.get();
        BleScanController2 blescancontroller2 = (BleScanController2)scanControllerProvider.get();
        ConnectionSupportUseCase supportUseCase = (ConnectionSupportUseCase)supportUseCaseFactory.get();
        RegisteredCameraRepository registeredcamerarepository = (RegisteredCameraRepository)registeredCameraRepositoryProvider.get();
        // An exception from any source or cast above ends the call before this constructor runs,
        // so no service is created.
        return new CameraRemoteControlServiceImpl(blelibconnectionrepository, listenermarker, setupUseCase, blescancontroller2, supportUseCase, registeredcamerarepository);
    }

    static 
    {
        $assertionsOff = true;
    }
}
