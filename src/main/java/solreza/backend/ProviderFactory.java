/*
 * Dagger factory whose get() builds a new ReservedHolder on every call. The constructor argument
 * is not kept.
 */
package solreza.backend;

public final class ProviderFactory implements dagger.internal.Factory {
    public ProviderFactory(DependencyModule2 dependencyModule) {
    }

    @Override
    public Object get() {
        return new ReservedHolder();
    }
}
