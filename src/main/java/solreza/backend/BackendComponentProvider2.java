/*
 * Supplies a freshly constructed BackendComponent for each request and needs no dependencies of
 * its own.
 */
package solreza.backend;

import dagger.internal.Factory;

/**
 * Returns a new BackendComponent on each call. The stored module is not used by get.
 */
public final class BackendComponentProvider2 implements Factory {
    public final DependencyModule module;

    public BackendComponentProvider2(DependencyModule cameraModule) {
        this.module = cameraModule;
    }

    @Override
    public final Object get() {
        // No arguments are passed, so the result never depends on the factory's state.
        return new BackendComponent();
    }
}
