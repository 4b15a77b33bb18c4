/*
 * Reads the connection repository from its provider only inside get, so each HdrModeRepositoryImpl
 * is bound to the instance current at that call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Provider that builds a new HdrModeRepositoryImpl on every get from the connection repository.
 */
public final class HdrModeRepositoryImplFactory implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    /**
     * This is set from the constructor's dependencyProvider; a null value is kept and fails in get
     * with NullPointerException.
     */
    public final javax.inject.Provider connectionProvider;

    static {
        // This runs at class initialization, before any constructor can read the flag.
        $assertionsOff = true;
    }

    public HdrModeRepositoryImplFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Never throws: the assertions flag is fixed true.
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new HdrModeRepositoryImpl((CameraConnectionRepository) this.connectionProvider.get());
    }
}
