/*
 * Dagger factory that builds a CameraServiceImpl from fifteen injected providers. The constructor
 * stores each provider in a field. get() takes one value from every provider and passes them to
 * the CameraServiceImpl constructor in the same order the providers were handed to this
 * constructor. Each get() call creates a new CameraServiceImpl; whether its dependencies are fresh
 * or shared depends on the providers themselves.
 */
package solreza.backend;

public final class ComponentProvider implements dagger.internal.Factory {
    /**
     * Set to true in the static block, so every null check in the constructor is skipped and a
     * null provider is stored as given; a null provider fails only when get() calls it.
     */
    private static final boolean $assertionsOff;
    /**
     * Declared first but filled from the fourteenth constructor argument; it feeds the
     * CameraConnectionContext argument.
     */
    public final javax.inject.Provider connectionContextProvider;
    public final javax.inject.Provider serviceDependenciesProvider;
    public final javax.inject.Provider remoteShootingProvider;
    public final javax.inject.Provider taskCoordinatorProvider;
    public final javax.inject.Provider thumbnailServiceProvider;
    public final javax.inject.Provider configHolderProvider;
    public final javax.inject.Provider dorvoLioMapperProvider;
    public final javax.inject.Provider componentBundleProvider;
    public final javax.inject.Provider firmwareUpdateProvider;
    public final javax.inject.Provider sessionHolderProvider;
    public final javax.inject.Provider imageReceiverProvider;
    public final javax.inject.Provider backendComponentProvider;
    public final javax.inject.Provider statusManagerProvider;
    public final javax.inject.Provider pairingManagerProvider;
    public final javax.inject.Provider autoLinkSettingProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Parameter order matters: the n-th provider feeds the n-th CameraServiceImpl argument, so
     * dependencyProvider feeds BackendComponent and dependencyProvider15 feeds
     * CameraServiceDependencies. The field names follow this mapping, not the order in which the
     * fields are declared above.
     */
    public ComponentProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3, javax.inject.Provider dependencyProvider4, javax.inject.Provider dependencyProvider5, javax.inject.Provider dependencyProvider6, javax.inject.Provider dependencyProvider7, javax.inject.Provider dependencyProvider8, javax.inject.Provider dependencyProvider9, javax.inject.Provider dependencyProvider10, javax.inject.Provider dependencyProvider11, javax.inject.Provider dependencyProvider12, javax.inject.Provider dependencyProvider13, javax.inject.Provider dependencyProvider14, javax.inject.Provider dependencyProvider15) {
        // Read once into a local so all fifteen checks use the same value.
        boolean assertionsOff = $assertionsOff;
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        // The first provider becomes the BackendComponent source, which is the first
        // CameraServiceImpl argument.
        this.backendComponentProvider = dependencyProvider;
        if (!assertionsOff && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.imageReceiverProvider = dependencyProvider2;
        if (!assertionsOff && dependencyProvider3 == null) {
            throw new AssertionError();
        }
        this.statusManagerProvider = dependencyProvider3;
        if (!assertionsOff && dependencyProvider4 == null) {
            throw new AssertionError();
        }
        this.pairingManagerProvider = dependencyProvider4;
        if (!assertionsOff && dependencyProvider5 == null) {
            throw new AssertionError();
        }
        this.autoLinkSettingProvider = dependencyProvider5;
        if (!assertionsOff && dependencyProvider6 == null) {
            throw new AssertionError();
        }
        this.remoteShootingProvider = dependencyProvider6;
        if (!assertionsOff && dependencyProvider7 == null) {
            throw new AssertionError();
        }
        this.taskCoordinatorProvider = dependencyProvider7;
        if (!assertionsOff && dependencyProvider8 == null) {
            throw new AssertionError();
        }
        this.thumbnailServiceProvider = dependencyProvider8;
        if (!assertionsOff && dependencyProvider9 == null) {
            throw new AssertionError();
        }
        this.configHolderProvider = dependencyProvider9;
        if (!assertionsOff && dependencyProvider10 == null) {
            throw new AssertionError();
        }
        this.dorvoLioMapperProvider = dependencyProvider10;
        if (!assertionsOff && dependencyProvider11 == null) {
            throw new AssertionError();
        }
        this.componentBundleProvider = dependencyProvider11;
        if (!assertionsOff && dependencyProvider12 == null) {
            throw new AssertionError();
        }
        this.firmwareUpdateProvider = dependencyProvider12;
        if (!assertionsOff && dependencyProvider13 == null) {
            throw new AssertionError();
        }
        this.sessionHolderProvider = dependencyProvider13;
        if (!assertionsOff && dependencyProvider14 == null) {
            throw new AssertionError();
        }
        // The fourteenth and fifteenth providers feed the last two arguments, the connection
        // context and the service dependencies.
        this.connectionContextProvider = dependencyProvider14;
        if (!assertionsOff && dependencyProvider15 == null) {
            throw new AssertionError();
        }
        this.serviceDependenciesProvider = dependencyProvider15;
    }

    @Override
    public final Object get() {
        // Each provider's get() runs once per call, in argument order, and its result is cast to
        // the type the constructor expects; a provider that returns another type throws
        // ClassCastException here.
        return new CameraServiceImpl((BackendComponent) this.backendComponentProvider.get(), (CameraImageReceiver) this.imageReceiverProvider.get(), (CameraStatusManager) this.statusManagerProvider.get(), (CameraPairingManager) this.pairingManagerProvider.get(), (AutoLinkSettingApplier) this.autoLinkSettingProvider.get(), (RemoteShootingController) this.remoteShootingProvider.get(), (CameraTaskCoordinator) this.taskCoordinatorProvider.get(), (ThumbnailService) this.thumbnailServiceProvider.get(), (ConfigHolder) this.configHolderProvider.get(), (DorvoLioResultMapper) this.dorvoLioMapperProvider.get(), (ComponentBundle) this.componentBundleProvider.get(), (FirmwareUpdateController2) this.firmwareUpdateProvider.get(), (SessionHolder2) this.sessionHolderProvider.get(), (CameraConnectionContext) this.connectionContextProvider.get(), (CameraServiceDependencies) this.serviceDependenciesProvider.get());
    }
}
