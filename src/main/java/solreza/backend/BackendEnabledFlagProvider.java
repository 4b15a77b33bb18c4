/*
 * Dagger factory that ignores its module and builds a new BackendEnabledFlagHolder on each get
 * call.
 */
package solreza.backend;

public final class BackendEnabledFlagProvider implements dagger.internal.Factory {
    public BackendEnabledFlagProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new BackendEnabledFlagHolder();
    }
}
