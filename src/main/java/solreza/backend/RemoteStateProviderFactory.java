/*
 * A Dagger factory whose get() creates a new MovieShutterSpeedErrorMapper around the
 * RemoteConnectionCallback from its single provider. A provider bound to another type makes the
 * cast throw ClassCastException at that point.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteConnectionCallback;

public final class RemoteStateProviderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider source;

    static {
        $assertionsDisabled = true;
    }

    public RemoteStateProviderFactory(DependencyModule dependencyModule, javax.inject.Provider source) {
        if (!$assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.source = source;
    }

    @Override
    public final Object get() {
        return new MovieShutterSpeedErrorMapper((RemoteConnectionCallback) this.source.get());
    }
}
