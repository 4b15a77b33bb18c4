/*
 * Dagger factory whose get() casts its provider's value to RemoteSessionCallback and wraps it in a
 * new MovieWhiteBalanceController on every call. The module argument is accepted but not stored,
 * and because assertionsOff is true the constructor's null check never throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback;

public final class RemoteRepositoryFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;

    public final javax.inject.Provider remoteRepositoryProvider;

    public RemoteRepositoryFactory(DependencyModule module, javax.inject.Provider remoteRepositoryProvider) {
        if (!assertionsOff && remoteRepositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.remoteRepositoryProvider = remoteRepositoryProvider;
        }
    }

    @Override
    public final Object get() {
        RemoteSessionCallback remoteRepository = (RemoteSessionCallback)this.remoteRepositoryProvider.get();
        MovieWhiteBalanceController result = new MovieWhiteBalanceController(
                remoteRepository
        );
        return result;
    }
}
