package solreza.backend;

public final class DefaultObjectProvider implements InstanceProviders.InstanceProvider {
    public DefaultObjectProvider(DependencyModule aModule) {
    }

    @Override
    public final Object get() {
        // Returns a new mapper on every call.
        return new NpnsCameraManagementMapper();
    }
}
