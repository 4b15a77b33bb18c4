/*
 * Factory that wraps the CameraConnectionRepository from its provider in a new
 * CameraConnectionInfoProvider on each get() call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionWrapperProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider connectionProvider;

    public ConnectionWrapperProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // The flag is always true, so the provider is stored unchecked and a null surfaces only
        // when get() calls it.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.connectionProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new CameraConnectionInfoProvider((CameraConnectionRepository) this.connectionProvider.get());
    }
}
