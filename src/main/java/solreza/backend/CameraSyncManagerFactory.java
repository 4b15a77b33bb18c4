/*
 * Delays creating a CameraSyncManager until get, which pulls the camera connection repository from
 * the provider stored at construction; the DependencyModule argument is accepted but not kept.
 */
package solreza.backend;

/**
 * Each get() wraps the camera connection repository from the held provider in a new
 * CameraSyncManager.
 */
public final class CameraSyncManagerFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider cameraConnectionRepositoryProvider;

    static {
        // Always true, so the null check on the provider is skipped.
        assertionsOff = true;
    }

    /**
     * A null providerHolder is stored as is and surfaces as a NullPointerException on the first
     * get.
     */
    public CameraSyncManagerFactory(DependencyModule dependencyModule, javax.inject.Provider providerHolder) {
        if (!assertionsOff && providerHolder == null) {
            throw new AssertionError();
        }
        this.cameraConnectionRepositoryProvider = providerHolder;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider is bound to anything other than a
        // CameraConnectionRepository.
        com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository cameraConnectionRepository = (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.cameraConnectionRepositoryProvider.get();
        return new CameraSyncManager(cameraConnectionRepository);
    }
}
