package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionHolderFactory implements K3.b_2 {
    /**
     * Always true, so the null check in the constructor never throws.
     */
    private static final boolean assertionsOff = true;

    public final L3.a_2 connectionRepositoryProvider;

    public ConnectionHolderFactory(Dagger_DependencyModule module, L3.a_2 connectionRepositoryProvider) {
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
