/*
 * Dagger factory returning a new EmptyBackendHolder2 on each get() call.
 */
package solreza.backend;

public final class EmptyInstanceProvider implements dagger.internal.Factory
{
    public EmptyInstanceProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new EmptyBackendHolder2();
    }
}
