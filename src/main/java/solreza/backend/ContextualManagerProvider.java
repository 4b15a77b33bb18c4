package solreza.backend;

import android.content.Context;

public final class ContextualManagerProvider implements factory.InstanceFactory {
    private static final boolean $assertionsDisabled = true;
    public final provider.DependencyProvider managerProvider;
    public final provider.DependencyProvider contextProvider;

    public ContextualManagerProvider(BackendDependencyModule backendDependencyModule, provider.DependencyProvider dependencyProvider, provider.DependencyProvider dependencyProvider2) {
        // $assertionsDisabled is always true, so these null checks never run and the
        // AssertionError branches are unreachable.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.managerProvider = dependencyProvider;
            if ($assertionsDisabled || dependencyProvider2 != null) {
                this.contextProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new DeviceUuidStore((DeviceUuidManager) this.managerProvider.get(), (Context) this.contextProvider.get());
    }
}
