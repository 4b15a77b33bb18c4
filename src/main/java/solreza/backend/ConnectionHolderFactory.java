/*
 * Dagger factory whose get() takes a CameraConnectionRepository from its provider and returns a
 * new MovieRecStartChecker built on it, so each call makes a fresh instance. The module argument
 * is accepted but not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionHolderFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;

    public final javax.inject.Provider connectionRepositoryProvider;

    public ConnectionHolderFactory(DependencyModule module, javax.inject.Provider connectionRepositoryProvider) {
        // assertionsOff is the constant true, so this check never throws and the provider is
        // stored even when null.
        if (!assertionsOff && connectionRepositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.connectionRepositoryProvider = connectionRepositoryProvider;
        }
    }

    @Override
    public final Object get() {
        CameraConnectionRepository connectionRepository = (CameraConnectionRepository)this.connectionRepositoryProvider.get();
        MovieRecStartChecker result = new MovieRecStartChecker(
                connectionRepository
        );
        return result;
    }
}
