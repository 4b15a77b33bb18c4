/*
 * Builds a CameraStatusManager for dependency injection from twenty-nine collaborators, each
 * supplied by its own provider. The constructor records one provider per collaborator. Every get()
 * call asks each provider in turn for an instance, casts it to the type the manager expects and
 * passes all twenty-nine positionally to a new CameraStatusManager. Nothing is cached in this
 * class, so whether two managers share a collaborator such as the Context or the task executor is
 * decided by the individual providers, not here.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenC;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenD;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;

public final class ServiceFactory implements dagger.internal.Factory
{
    /**
     * Assigned true in the static initializer and final afterwards, so every !assertionsDisabled
     * test in the constructor is false and none of its AssertionError branches can run.
     */
    private static final boolean assertionsDisabled;
    /**
     * A raw javax.inject.Provider, so its get() yields an Object and the cast in get() is the only
     * check that it is a Context. The same holds for the other raw Provider fields: connection
     * thread, task executor, connection token, camera management, web service manager and image
     * transfer holder.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * An EmptyMarker5Factory whose result is cast to EmptyMarker5 and passed as the second
     * argument.
     */
    public final EmptyMarker5Factory emptyMarker5Provider;
    /**
     * Its result is cast to Marker13, so this CameraDataProviderFactory must yield a Marker13 or
     * get() throws ClassCastException.
     */
    public final CameraDataProviderFactory marker13Provider;
    public final CameraConnectionStatusProviderFactory connectionStatusSourceProvider;
    public final ConnectionListenerRegistryFactory connectionListenerRegistryProvider;
    public final CameraConnectionProvider8 cameraConnectionFacadeProvider;
    public final javax.inject.Provider connectionManagementThreadProvider;
    public final ListenerRegistryFactory listenerRegistryProvider;
    /**
     * Cast to ActiveCameraInfoUseCase in get(); the manager receives it in the ninth argument
     * position.
     */
    public final BackendMarker9Factory backendMarker9Provider;
    /**
     * A CompositeProvider whose result must be a CameraManagementTokenB. The B, D and C tokens are
     * fetched in that order, with ConfigHolder3 between B and D, matching the manager's parameters
     * rather than the alphabet.
     */
    public final CompositeProvider cameraManagementTokenBProvider;
    public final ConfigHolder3Factory configHolder3Provider;
    public final CameraManagementTokenDFactory cameraManagementTokenDProvider;
    /**
     * A CameraConnectUseCaseProvider whose output is cast to CameraManagementTokenC.
     */
    public final CameraConnectUseCaseProvider cameraManagementTokenCProvider;
    /**
     * Produces the Marker8 that is passed right after the C token.
     */
    public final CameraDependenciesFactory marker8Provider;
    public final javax.inject.Provider taskExecutorProvider;
    public final javax.inject.Provider connectionTokenProvider;
    public final javax.inject.Provider cameraManagementProvider;
    /**
     * Supplies the PowerSavingSettingStore, the eighteenth manager argument.
     */
    public final PowerSavingSettingStoreFactory powerSavingSettingStoreProvider;
    public final CameraSettingsHolderFactory cameraSettingsHolderProvider;
    public final javax.inject.Provider webServiceInterfaceManagerProvider;
    public final ProviderHolderFactory providerHolderProvider;
    public final ListenerRegistrarFactory listenerRegistrarProvider;
    /**
     * Raw provider for the ImageTransferTaskHolder, the twenty-third argument.
     */
    public final javax.inject.Provider imageTransferTaskHolderProvider;
    public final SourceProvider markerInterface32Provider;
    public final MarkerInterfaceTwoFactory markerInterfaceTwoProvider;
    /**
     * Yields the AutoCollaborationSettings3 for the manager.
     */
    public final UseCaseProvider autoCollaborationSettingsProvider;
    /**
     * Its get() result is treated as a CameraDisconnectController.
     */
    public final CameraBridgeProvider cameraDisconnectControllerProvider;
    /**
     * Its get() result is treated as a CameraEventMarker, the second-to-last argument.
     */
    public final WrappingProvider cameraEventMarkerProvider;
    /**
     * Supplies the last argument, a ListenerRegistryHolder.
     */
    public final ListenerRegistryHolderProvider listenerRegistryHolderProvider;

    @Override
    public final Object get() {
        // Providers are called one after another in argument order. If one throws, or returns an
        // object of another type and so causes a ClassCastException, get() stops there and no
        // manager is built, though the earlier providers have already been asked. A null from any
        // provider passes its cast and is handed to the manager as null.
        Context context = (Context)this.contextProvider.get();
        EmptyMarker5 emptyMarker5 = (EmptyMarker5)this.emptyMarker5Provider.get();
        Marker13 marker13 = (Marker13)this.marker13Provider.get();
        CameraConnectionStatusSource connectionStatusSource = (CameraConnectionStatusSource)this.connectionStatusSourceProvider.get();
        ConnectionListenerRegistry connectionListenerRegistry = (ConnectionListenerRegistry)this.connectionListenerRegistryProvider.get();
        CameraConnectionFacade cameraConnectionFacade = (CameraConnectionFacade)this.cameraConnectionFacadeProvider.get();
        ConnectionManagementThread connectionManagementThread = (ConnectionManagementThread)this.connectionManagementThreadProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry)this.listenerRegistryProvider.get();
        ActiveCameraInfoUseCase activeCameraInfoUseCase = (ActiveCameraInfoUseCase)this.backendMarker9Provider.get();
        CameraManagementTokenB cameraManagementTokenB = (CameraManagementTokenB)this.cameraManagementTokenBProvider.get();
        ConfigHolder3 configHolder3 = (ConfigHolder3)this.configHolder3Provider.get();
        CameraManagementTokenD cameraManagementTokenD = (CameraManagementTokenD)this.cameraManagementTokenDProvider.get();
        CameraManagementTokenC cameraManagementTokenC = (CameraManagementTokenC)this.cameraManagementTokenCProvider.get();
        Marker8 marker8 = (Marker8)this.marker8Provider.get();
        CameraServiceTaskExecutor taskExecutor = (CameraServiceTaskExecutor)this.taskExecutorProvider.get();
        // connectionToken, taskExecutor and cameraManagementCallback come from raw providers, so a
        // binding of the wrong type shows up here as a ClassCastException at run time rather than
        // at compile time.
        ConnectionToken connectionToken = (ConnectionToken)this.connectionTokenProvider.get();
        CameraManagementCallback cameraManagementCallback = (CameraManagementCallback)this.cameraManagementProvider.get();
        PowerSavingSettingStore powerSavingSettingStore = (PowerSavingSettingStore)this.powerSavingSettingStoreProvider.get();
        CameraSettingsHolder cameraSettingsHolder = (CameraSettingsHolder)this.cameraSettingsHolderProvider.get();
        WebServiceInterfaceManager webServiceInterfaceManager = (WebServiceInterfaceManager)this.webServiceInterfaceManagerProvider.get();
        ProviderHolder providerHolder = (ProviderHolder)this.providerHolderProvider.get();
        ListenerRegistrar listenerRegistrar = (ListenerRegistrar)this.listenerRegistrarProvider.get();
        ImageTransferTaskHolder imageTransferTaskHolder = (ImageTransferTaskHolder)this.imageTransferTaskHolderProvider.get();
        MarkerInterface32 markerInterface32 = (MarkerInterface32)this.markerInterface32Provider.get();
        MarkerInterfaceTwo markerInterfaceTwo = (MarkerInterfaceTwo)this.markerInterfaceTwoProvider.get();
        AutoCollaborationSettings3 autoCollaborationSettings3 = (AutoCollaborationSettings3)this.autoCollaborationSettingsProvider.get();
        CameraDisconnectController cameraDisconnectController = (CameraDisconnectController)this.cameraDisconnectControllerProvider.get();
        CameraEventMarker cameraEventMarker = (CameraEventMarker)this.cameraEventMarkerProvider.get();
        ListenerRegistryHolder listenerRegistryHolder = (ListenerRegistryHolder)this.listenerRegistryHolderProvider.get();
        // Values go in by position, matching the CameraStatusManager constructor. The compiler
        // catches a swap only where the two types differ, so keep this list aligned with the
        // locals when adding or removing a dependency.
        return new CameraStatusManager(context, emptyMarker5, marker13, connectionStatusSource, connectionListenerRegistry, cameraConnectionFacade, connectionManagementThread, listenerRegistry, activeCameraInfoUseCase, cameraManagementTokenB, configHolder3, cameraManagementTokenD, cameraManagementTokenC, marker8, taskExecutor, connectionToken, cameraManagementCallback, powerSavingSettingStore, cameraSettingsHolder, webServiceInterfaceManager, providerHolder, listenerRegistrar, imageTransferTaskHolder, markerInterface32, markerInterfaceTwo, autoCollaborationSettings3, cameraDisconnectController, cameraEventMarker, listenerRegistryHolder);
    }

    /**
     * The parameter order mirrors the field declarations and the fetch order in get(), so the same
     * position identifies a dependency in all three lists.
     */
    public ServiceFactory(DependencyModule module, javax.inject.Provider contextProvider, EmptyMarker5Factory emptyMarker5Provider, CameraDataProviderFactory marker13Provider, CameraConnectionStatusProviderFactory connectionStatusSourceProvider, ConnectionListenerRegistryFactory connectionListenerRegistryProvider, CameraConnectionProvider8 cameraConnectionFacadeProvider, javax.inject.Provider connectionManagementThreadProvider, ListenerRegistryFactory listenerRegistryProvider, BackendMarker9Factory backendMarker9Provider, CompositeProvider cameraManagementTokenBProvider, ConfigHolder3Factory configHolder3Provider, CameraManagementTokenDFactory cameraManagementTokenDProvider, CameraConnectUseCaseProvider cameraManagementTokenCProvider, CameraDependenciesFactory marker8Provider, javax.inject.Provider taskExecutorProvider, javax.inject.Provider connectionTokenProvider, javax.inject.Provider cameraManagementProvider, PowerSavingSettingStoreFactory powerSavingSettingStoreProvider, CameraSettingsHolderFactory cameraSettingsHolderProvider, javax.inject.Provider webServiceInterfaceManagerProvider, ProviderHolderFactory providerHolderProvider, ListenerRegistrarFactory listenerRegistrarProvider, javax.inject.Provider imageTransferTaskHolderProvider, SourceProvider markerInterface32Provider, MarkerInterfaceTwoFactory markerInterfaceTwoProvider, UseCaseProvider autoCollaborationSettingsProvider, CameraBridgeProvider cameraDisconnectControllerProvider, WrappingProvider cameraEventMarkerProvider, ListenerRegistryHolderProvider listenerRegistryHolderProvider) {
        // Because assertionsDisabled is true, this and every later guard short-circuits before the
        // null test. A null provider is therefore stored without complaint and fails with a
        // NullPointerException only when get() first calls it.
        if (!assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsDisabled && emptyMarker5Provider == null) {
            throw new AssertionError();
        }
        this.emptyMarker5Provider = emptyMarker5Provider;
        if (!assertionsDisabled && marker13Provider == null) {
            throw new AssertionError();
        }
        this.marker13Provider = marker13Provider;
        if (!assertionsDisabled && connectionStatusSourceProvider == null) {
            throw new AssertionError();
        }
        this.connectionStatusSourceProvider = connectionStatusSourceProvider;
        if (!assertionsDisabled && connectionListenerRegistryProvider == null) {
            throw new AssertionError();
        }
        this.connectionListenerRegistryProvider = connectionListenerRegistryProvider;
        if (!assertionsDisabled && cameraConnectionFacadeProvider == null) {
            throw new AssertionError();
        }
        this.cameraConnectionFacadeProvider = cameraConnectionFacadeProvider;
        if (!assertionsDisabled && connectionManagementThreadProvider == null) {
            throw new AssertionError();
        }
        this.connectionManagementThreadProvider = connectionManagementThreadProvider;
        if (!assertionsDisabled && listenerRegistryProvider == null) {
            throw new AssertionError();
        }
        this.listenerRegistryProvider = listenerRegistryProvider;
        if (!assertionsDisabled && backendMarker9Provider == null) {
            throw new AssertionError();
        }
        this.backendMarker9Provider = backendMarker9Provider;
        if (!assertionsDisabled && cameraManagementTokenBProvider == null) {
            throw new AssertionError();
        }
        this.cameraManagementTokenBProvider = cameraManagementTokenBProvider;
        if (!assertionsDisabled && configHolder3Provider == null) {
            throw new AssertionError();
        }
        this.configHolder3Provider = configHolder3Provider;
        if (!assertionsDisabled && cameraManagementTokenDProvider == null) {
            throw new AssertionError();
        }
        this.cameraManagementTokenDProvider = cameraManagementTokenDProvider;
        if (!assertionsDisabled && cameraManagementTokenCProvider == null) {
            throw new AssertionError();
        }
        this.cameraManagementTokenCProvider = cameraManagementTokenCProvider;
        if (!assertionsDisabled && marker8Provider == null) {
            throw new AssertionError();
        }
        this.marker8Provider = marker8Provider;
        if (!assertionsDisabled && taskExecutorProvider == null) {
            throw new AssertionError();
        }
        this.taskExecutorProvider = taskExecutorProvider;
        if (!assertionsDisabled && connectionTokenProvider == null) {
            throw new AssertionError();
        }
        this.connectionTokenProvider = connectionTokenProvider;
        if (!assertionsDisabled && cameraManagementProvider == null) {
            throw new AssertionError();
        }
        this.cameraManagementProvider = cameraManagementProvider;
        if (!assertionsDisabled && powerSavingSettingStoreProvider == null) {
            throw new AssertionError();
        }
        this.powerSavingSettingStoreProvider = powerSavingSettingStoreProvider;
        if (!assertionsDisabled && cameraSettingsHolderProvider == null) {
            throw new AssertionError();
        }
        this.cameraSettingsHolderProvider = cameraSettingsHolderProvider;
        if (!assertionsDisabled && webServiceInterfaceManagerProvider == null) {
            throw new AssertionError();
        }
        this.webServiceInterfaceManagerProvider = webServiceInterfaceManagerProvider;
        // Each guard sits directly before its own assignment. An AssertionError thrown from any
        // guard would end construction with the earlier fields already set, and that object is
        // never returned to the caller.
        if (!assertionsDisabled && providerHolderProvider == null) {
            throw new AssertionError();
        }
        this.providerHolderProvider = providerHolderProvider;
        if (!assertionsDisabled && listenerRegistrarProvider == null) {
            throw new AssertionError();
        }
        this.listenerRegistrarProvider = listenerRegistrarProvider;
        if (!assertionsDisabled && imageTransferTaskHolderProvider == null) {
            throw new AssertionError();
        }
        this.imageTransferTaskHolderProvider = imageTransferTaskHolderProvider;
        if (!assertionsDisabled && markerInterface32Provider == null) {
            throw new AssertionError();
        }
        this.markerInterface32Provider = markerInterface32Provider;
        if (!assertionsDisabled && markerInterfaceTwoProvider == null) {
            throw new AssertionError();
        }
        this.markerInterfaceTwoProvider = markerInterfaceTwoProvider;
        if (!assertionsDisabled && autoCollaborationSettingsProvider == null) {
            throw new AssertionError();
        }
        this.autoCollaborationSettingsProvider = autoCollaborationSettingsProvider;
        if (!assertionsDisabled && cameraDisconnectControllerProvider == null) {
            throw new AssertionError();
        }
        this.cameraDisconnectControllerProvider = cameraDisconnectControllerProvider;
        if (!assertionsDisabled && cameraEventMarkerProvider == null) {
            throw new AssertionError();
        }
        this.cameraEventMarkerProvider = cameraEventMarkerProvider;
        if (!assertionsDisabled && listenerRegistryHolderProvider == null) {
            throw new AssertionError();
        }
        // This is the last of the twenty-nine assignments. get() dereferences every field without
        // a null check, so all of them must be assigned by this point.
        this.listenerRegistryHolderProvider = listenerRegistryHolderProvider;
    }

    static {
        // Runs once when the class is initialized, before any constructor, so the constructor's
        // guards always see true.
        assertionsDisabled = true;
    }
}
