package solreza.backend;

/**
 * DI実装クラス
 */
public final class ExecutorMarkerProvider implements ProviderApi.Provider {
    public final ProviderKit.DependencyProvider firmwareLoggingTagProvider;
    public final ProviderKit.DependencyProvider cameraSessionProvider;

    public ExecutorMarkerProvider(final DependencyModule dependencyModule,
        final ProviderKit.DependencyProvider cameraSessionProvider,
        final ProviderKit.DependencyProvider firmwareLoggingTagProvider) {
        assert cameraSessionProvider != null;
        this.cameraSessionProvider = cameraSessionProvider;

        assert firmwareLoggingTagProvider != null;
        this.firmwareLoggingTagProvider = firmwareLoggingTagProvider;
    }

    @Override
    public Object get() {
        // Builds a new controller on every get(); the constructor argument order differs from the
        // field order.
        return new FirmwareUpdateController2(
            (CameraServiceTaskExecutor) cameraSessionProvider.get(),
            (TaggedMarker) firmwareLoggingTagProvider.get());
    }
}
