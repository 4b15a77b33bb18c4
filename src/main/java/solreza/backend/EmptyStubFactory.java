/*
 * Supplies an EmptyStub on each get, with no dependencies to resolve.
 */
package solreza.backend;

/**
 * Always hands out a new EmptyStub; the module is kept but unused here.
 */
public final class EmptyStubFactory implements dagger.internal.Factory {
    public final DependencyModule2 module;

    public EmptyStubFactory(DependencyModule2 dependencyModule2) {
        this.module = dependencyModule2;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two calls never return the same instance.
        return new EmptyStub();
    }
}
