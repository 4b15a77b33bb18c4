/*
 * Dagger factory that returns a new NpnsLogHolder on each get() call.
 */
package solreza.backend;

public final class NpnsLogHolderProvider implements dagger.internal.Factory {

    public NpnsLogHolderProvider(DependencyModule2 dependencyModule) {
    }

    @Override
    public final Object get() {
        return new NpnsLogHolder();
    }
}
