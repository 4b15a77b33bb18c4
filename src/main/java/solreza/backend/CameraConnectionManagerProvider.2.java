/*
 * Dagger factory that builds a CameraConnectionManager from a connection data source and the
 * camera state repository. Both are fetched from their providers on each get() call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionDataSource;

public final class CameraConnectionManagerProvider implements dagger.internal.Factory {
    private static final boolean ASSERTIONS_DISABLED = true;
    public final javax.inject.Provider dataSourceProvider;
    public final CameraStateRepositoryProvider stateRepositoryProvider;

    public CameraConnectionManagerProvider(BackendModule module, javax.inject.Provider dataSourceProvider, CameraStateRepositoryProvider stateRepositoryProvider) {
        // With ASSERTIONS_DISABLED true, this check never throws.
        if (!ASSERTIONS_DISABLED && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        this.stateRepositoryProvider = stateRepositoryProvider;
    }

    @Override
    public final Object get() {
        CameraConnectionDataSource dataSource = (CameraConnectionDataSource) dataSourceProvider.get();
        CameraStateRepository stateRepository = (CameraStateRepository) stateRepositoryProvider.get();
        // A new manager is built per call. The raw provider's result is cast to
        // CameraConnectionDataSource, and a wrong type throws ClassCastException.
        return new CameraConnectionManager(dataSource, stateRepository);
    }
}
