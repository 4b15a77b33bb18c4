package solreza.backend;

/**
 * Provider that assembles a new CameraServiceImpl on every get from fifteen dependency providers.
 */
public final class ComponentProvider implements K3.b_2 {
    private static final boolean $assertionsOff;
    public final L3.a_2 connectionContextProvider;
    public final L3.a_2 serviceDependenciesProvider;
    public final L3.a_2 remoteShootingProvider;
    public final L3.a_2 taskCoordinatorProvider;
    public final L3.a_2 thumbnailServiceProvider;
    public final L3.a_2 configHolderProvider;
    public final L3.a_2 dorvoLioMapperProvider;
    public final L3.a_2 componentBundleProvider;
    public final L3.a_2 firmwareUpdateProvider;
    public final L3.a_2 sessionHolderProvider;
    public final L3.a_2 imageReceiverProvider;
    public final L3.a_2 backendComponentProvider;
    public final L3.a_2 statusManagerProvider;
    public final L3.a_2 pairingManagerProvider;
    public final L3.a_2 autoLinkSettingProvider;

    static {
        $assertionsOff = true;
    }

    public ComponentProvider(DependencyModule dependencyModule, L3.a_2 dependencyProvider, L3.a_2 dependencyProvider2, L3.a_2 dependencyProvider3, L3.a_2 dependencyProvider4, L3.a_2 dependencyProvider5, L3.a_2 dependencyProvider6, L3.a_2 dependencyProvider7, L3.a_2 dependencyProvider8, L3.a_2 dependencyProvider9, L3.a_2 dependencyProvider10, L3.a_2 dependencyProvider11, L3.a_2 dependencyProvider12, L3.a_2 dependencyProvider13, L3.a_2 dependencyProvider14, L3.a_2 dependencyProvider15) {
        // The flag is read once into a local; because it is always true, none of the null checks
        // below ever throws.
        boolean assertionsOff = $assertionsOff;
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        // Constructor arguments are not stored in field-declaration order; the first argument
        // feeds the backend component, the fourteenth the connection context and the fifteenth the
        // service dependencies. Reordering parameters silently wires the wrong provider.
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
        this.connectionContextProvider = dependencyProvider14;
        if (!assertionsOff && dependencyProvider15 == null) {
            throw new AssertionError();
        }
        this.serviceDependenciesProvider = dependencyProvider15;
    }

    @Override
    public final Object get() {
        // Argument order must match the CameraServiceImpl constructor exactly; each cast fails at
        // runtime if a provider returns the wrong type. A fresh instance is built on each call, so
        // any sharing depends on the providers themselves.
        return new CameraServiceImpl((BackendComponent) this.backendComponentProvider.get(), (CameraImageReceiver) this.imageReceiverProvider.get(), (CameraStatusManager) this.statusManagerProvider.get(), (CameraPairingManager) this.pairingManagerProvider.get(), (AutoLinkSettingApplier) this.autoLinkSettingProvider.get(), (RemoteShootingController) this.remoteShootingProvider.get(), (CameraTaskCoordinator) this.taskCoordinatorProvider.get(), (ThumbnailService) this.thumbnailServiceProvider.get(), (ConfigHolder) this.configHolderProvider.get(), (DorvoLioResultMapper) this.dorvoLioMapperProvider.get(), (ComponentBundle) this.componentBundleProvider.get(), (FirmwareUpdateController2) this.firmwareUpdateProvider.get(), (SessionHolder2) this.sessionHolderProvider.get(), (CameraConnectionContext) this.connectionContextProvider.get(), (CameraServiceDependencies) this.serviceDependenciesProvider.get());
    }
}
