/*
 * Supplies CameraDependencies objects built from a registered camera repository and a state
 * marker, each resolved through its own source on every call.
 */
package solreza.backend;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CameraDependenciesFactory implements Factory {
    /**
     * Always true, so neither constructor argument is actually checked for null.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Resolved on every get() and cast to RegisteredCameraRepository.
     */
    public final Provider cameraRepositoryProvider;
    /**
     * Used as a source of StateMarker2; its get() result is cast to that type.
     */
    public final CameraInteractorFactory stateMarkerProvider;

    /**
     * The module argument is not stored; it only selects this factory.
     */
    public CameraDependenciesFactory(DependencyModule dependencyModule, Provider dependencyProvider, CameraInteractorFactory cameraInteractorFactory) {
        // z starts false and becomes true only when $assertionsDisabled is true, so the second
        // check tests the same flag as the first.
        boolean z = false;
        if ($assertionsDisabled || dependencyProvider != null) {
            this.cameraRepositoryProvider = dependencyProvider;
            if ($assertionsDisabled) {
                z = true;
            }
            if (z || cameraInteractorFactory != null) {
                this.stateMarkerProvider = cameraInteractorFactory;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both dependencies are resolved anew on every get(), so each call yields a new
        // CameraDependencies.
        return new CameraDependencies((RegisteredCameraRepository) this.cameraRepositoryProvider.get(), (StateMarker2) this.stateMarkerProvider.get());
    }

    static {
        // Set once during class initialization, before any constructor can read it.
        $assertionsDisabled = true;
    }
}
