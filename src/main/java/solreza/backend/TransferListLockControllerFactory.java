/*
 * Dagger factory that stores one CameraConnectionRepository source and hands its current result to
 * a new TransferListLockController on each get call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Creates a new TransferListLockController on each call, built around whatever repository the
 * source returns at that time.
 */
public final class TransferListLockControllerFactory implements dagger.internal.Factory
{
    /**
     * Final, and set in the static block at the end of the class, which runs when the class is
     * initialised and so before any constructor.
     */
    private static final boolean assertionsDisabled;
    public final javax.inject.Provider connectionSource;

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the source yields another type.
        CameraConnectionRepository connectionRepository = (CameraConnectionRepository)this.connectionSource.get();
        return new TransferListLockController(connectionRepository);
    }

    /**
     * The assertion flag is always true, so this check never runs and a null source is only
     * noticed when get() is called.
     */
    public TransferListLockControllerFactory(DependencyModule module, javax.inject.Provider source) {
        if (!assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.connectionSource = source;
    }

    static {
        assertionsDisabled = true;
    }
}
