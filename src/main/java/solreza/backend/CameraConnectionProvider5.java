package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Creates a new TransferListLockController on each call, built around whatever repository the
 * source returns at that time.
 */
public final class CameraConnectionProvider5 implements K3.b_2
{
    private static final boolean assertionsDisabled;
    public final L3.a_2 connectionSource;

    @Override
    public final Object get() {
        CameraConnectionRepository connectionRepository = (CameraConnectionRepository)this.connectionSource.get();
        return new TransferListLockController(connectionRepository);
    }

    /**
     * The assertion flag is always true, so this check never runs and a null source is only
     * noticed when get() is called.
     */
    public CameraConnectionProvider5(DependencyModule module, L3.a_2 source) {
        if (!assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.connectionSource = source;
    }

    static {
        assertionsDisabled = true;
    }
}
