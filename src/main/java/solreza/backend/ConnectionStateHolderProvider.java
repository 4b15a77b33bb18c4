/*
 * Dagger factory that returns a fresh ConnectionStateHolder on each get(); the module is only
 * null-checked and is not used to build it.
 */
package solreza.backend;

public final class ConnectionStateHolderProvider implements dagger.internal.Factory {
    public final DependencyModule2 module;

    public ConnectionStateHolderProvider(DependencyModule2 dependencyModule) {
        this.module = dependencyModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new ConnectionStateHolder();
    }
}
