/*
 * Dependency factory that creates a new BackendEmptyHolder on every get call and does not keep its
 * module argument.
 */
package solreza.backend;

public final class BackendEmptyHolderFactory
    implements dagger.internal.Factory
{
    public BackendEmptyHolderFactory(DependencyModule dependencymodule)
    {
    }

    @Override
    public final Object get()
    {
        return new BackendEmptyHolder();
    }
}
