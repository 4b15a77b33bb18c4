/*
 * Dagger factory whose get ignores the module and builds a new BackendLogHolder2 on each call.
 */
package solreza.backend;

public final class BackendLogHolderFactory implements dagger.internal.Factory {
    public BackendLogHolderFactory(final DependencyModule2 module) {
    }

    @Override
    public Object get() {
        return new BackendLogHolder2();
    }
}
