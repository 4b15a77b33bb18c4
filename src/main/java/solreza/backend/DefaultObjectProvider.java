package solreza.backend;

public final class DefaultObjectProvider implements dagger.internal.Factory {
    public DefaultObjectProvider(DependencyModule aModule) {
    }

    @Override
    public final Object get() {
        // Returns a new mapper on every call.
        return new NpnsCameraManagementMapper();
    }
}
