/*
 * Dagger factory whose get() builds a new ExposureIndexErrorMapping from the RemoteShutterCallback
 * its provider returns.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback;

public final class RemoteSettingsProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider delegate;

    static {
        $assertionsDisabled = true;
    }

    public RemoteSettingsProvider(DependencyModule module, javax.inject.Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            delegate = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A provider value of another type throws ClassCastException here, at get() time rather
        // than at construction.
        return new ExposureIndexErrorMapping((RemoteShutterCallback) delegate.get());
    }
}
