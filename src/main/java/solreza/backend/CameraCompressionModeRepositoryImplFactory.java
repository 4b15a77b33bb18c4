/*
 * Wires CameraCompressionModeRepositoryImpl into the dependency graph and feeds it the
 * CameraConnectionRepository that the held source yields.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Provider that builds a new CameraCompressionModeRepositoryImpl from the source's connection
 * repository on every get call.
 */
public final class CameraCompressionModeRepositoryImplFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Cast to CameraConnectionRepository on every get(); a source yielding another type throws
     * ClassCastException.
     */
    public final javax.inject.Provider source;

    static {
        // Runs at class load, before any constructor can read the flag.
        $assertionsDisabled = true;
    }

    public CameraCompressionModeRepositoryImplFactory(DependencyModule dependencyModule, javax.inject.Provider source) {
        // Never fires while assertions are hard-wired off.
        if (!$assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.source = source;
    }

    @Override
    public final Object get() {
        return new CameraCompressionModeRepositoryImpl((CameraConnectionRepository) this.source.get());
    }
}
