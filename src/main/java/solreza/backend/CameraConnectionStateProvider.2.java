package solreza.backend;

/**
 * Provider that returns a new CameraConnectionState2 on each get; the module is not used.
 */
public final class CameraConnectionStateProvider implements ProviderApi.Provider {
    public CameraConnectionStateProvider(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new CameraConnectionState2();
    }
}
