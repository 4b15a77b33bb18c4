/*
 * Supplies a CameraRemoteRepository built around whatever connection repository the stored source
 * returns at call time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Wraps the provided connection repository in a new CameraRemoteRepository on each get().
 */
public final class CameraRemoteRepositoryFactory
        implements dagger.internal.Factory {
    /**
     * Assigned in the static block below, which runs before any constructor.
     */
    private static final boolean assertionsOff;
    public final javax.inject.Provider connectionProvider;

    static {
        // Always true; the null assertion never fires.
        assertionsOff = true;
    }

    /**
     * The module argument is not kept; the second argument is stored as connectionProvider.
     */
    public CameraRemoteRepositoryFactory(final DependencyModule dependencies2,
                                         final javax.inject.Provider deviceConditionRepositoryFactory) {
        if (!assertionsOff && deviceConditionRepositoryFactory == null) {
            throw new AssertionError();
        }
        this.connectionProvider = deviceConditionRepositoryFactory;
    }

    @Override
    public final Object get() {
        // A source that returns another type fails here with ClassCastException, and a null source
        // fails with NullPointerException.
        final CameraConnectionRepository deviceConditionRepository = (CameraConnectionRepository) this.connectionProvider.get();
        return new CameraRemoteRepository(deviceConditionRepository);
    }
}
