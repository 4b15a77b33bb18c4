package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback;

public final class RemoteRepositoryFactory implements K3.b_2 {
    /**
     * Always true, so a null provider is accepted without an AssertionError.
     */
    private static final boolean assertionsOff = true;

    public final L3.a_2 remoteRepositoryProvider;

    public RemoteRepositoryFactory(Dagger_DependencyModule module, L3.a_2 remoteRepositoryProvider) {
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
