/*
 * Supplies a new CameraConnectionState2 for each request and ignores the module passed in, so no
 * two callers share a state object.
 */
package solreza.backend;

import dagger.internal.Factory;

/**
 * Provider that returns a new CameraConnectionState2 on each get; the module is not used.
 */
public final class CameraConnectionStateProvider2 implements Factory {
    public CameraConnectionStateProvider2(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new CameraConnectionState2();
    }
}
