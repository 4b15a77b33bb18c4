/*
 * Dagger factory that returns a new BackendLoggerHolder4 on every get call; the module passed to
 * the constructor is not kept.
 */
package solreza.backend;

public final class BackendLoggerHolderProvider implements dagger.internal.Factory {
    public BackendLoggerHolderProvider(DependencyModule2 module) {
    }

    @Override
    public final Object get() {
        return new BackendLoggerHolder4();
    }
}
