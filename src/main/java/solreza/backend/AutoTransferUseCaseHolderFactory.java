/*
 * Builds AutoTransferUseCaseHolder objects from two dependency sources, one yielding the camera
 * image repository and one yielding the auto-transfer image repository. The constructor only
 * stores the sources. The repositories are fetched in get(), image repository first, each time a
 * holder is requested, so every holder sees the values current at that call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

import dependency.DependencySource;
import factory.ObjectFactory;

public final class AutoTransferUseCaseHolderFactory implements ObjectFactory {
    /**
     * Set to true in the static block, so the null checks in the constructor never throw.
     */
    private static final boolean assertionsDisabled;
    /**
     * Yields the CameraImageRepository, which becomes the holder's first argument.
     */
    public final DependencySource imageManagementProvider;
    /**
     * Yields the CameraAutoTransferImageRepository, which becomes the holder's second argument.
     */
    public final DependencySource settingsProvider;

    public AutoTransferUseCaseHolderFactory(DependencyModule dependencyModule, DependencySource dependencyProvider, DependencySource dependencyProvider2) {
        // z stands in for the flag in the second check; it starts false and is set true only when
        // assertionsDisabled is true.
        boolean z = false;
        // The null check only runs when assertionsDisabled is false; as set, null sources are
        // stored as they are.
        if (assertionsDisabled || dependencyProvider != null) {
            this.imageManagementProvider = dependencyProvider;
            if (assertionsDisabled) {
                z = true;
            }
            if (z || dependencyProvider2 != null) {
                this.settingsProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Builds a new holder on every call, pulling both repositories from their sources at that
        // moment.
        return new AutoTransferUseCaseHolder((CameraImageRepository) this.imageManagementProvider.get(), (CameraAutoTransferImageRepository) this.settingsProvider.get());
    }

    static {
        assertionsDisabled = true;
    }
}
