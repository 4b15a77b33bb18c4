/*
 * Dagger factory that creates a new BatteryStatusFetcher from six dependencies on each get call,
 * each taken from its own provider. The constructor stores the six providers through a chain of
 * nested checks. Because assertionsDisabled is fixed true, every condition passes, all six fields
 * are set and none of the AssertionError throws is reached. The module parameter is accepted but
 * not stored.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeProvider implements Factory {
    private static final boolean assertionsDisabled = true;
    /**
     * Unlike the plain Provider fields, this one and the listener registry and state marker
     * providers are typed as concrete factory classes, but they are used the same way, through
     * get.
     */
    public final CameraConnectionProvider8 connectionFacadeProvider;
    public final ConnectionListenerRegistryFactory listenerRegistryProvider;
    public final Provider registeredCameraRepositoryProvider;
    public final Provider markerProvider;
    public final Provider emptyTagProvider;
    public final CameraInteractorFactory stateMarkerProvider;

    public CompositeProvider(DependencyModule cameraModule, CameraConnectionProvider8 connectionFacadeProvider, ConnectionListenerRegistryFactory listenerRegistryProvider, Provider registeredCameraRepositoryProvider, Provider markerProvider, Provider emptyTagProvider, CameraInteractorFactory stateMarkerProvider) {
        // Each level assigns one field and nests the next check, so a throw at depth n means the
        // nth provider was null with assertions on.
        if (assertionsDisabled || connectionFacadeProvider != null) {
            this.connectionFacadeProvider = connectionFacadeProvider;
            if (assertionsDisabled || listenerRegistryProvider != null) {
                this.listenerRegistryProvider = listenerRegistryProvider;
                if (assertionsDisabled || registeredCameraRepositoryProvider != null) {
                    this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
                    if (assertionsDisabled || markerProvider != null) {
                        this.markerProvider = markerProvider;
                        if (assertionsDisabled || emptyTagProvider != null) {
                            this.emptyTagProvider = emptyTagProvider;
                            if (assertionsDisabled || stateMarkerProvider != null) {
                                this.stateMarkerProvider = stateMarkerProvider;
                                // Returning here leaves every final field assigned on the only
                                // path that does not throw.
                                return;
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        // Reached only if assertions were on and the first provider was null.
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Arguments are fetched in field order, and each result is cast to the constructor's
        // parameter type; a provider yielding another type fails here with ClassCastException.
        return new BatteryStatusFetcher((CameraConnectionFacade) this.connectionFacadeProvider.get(), (ConnectionListenerRegistry) this.listenerRegistryProvider.get(), (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(), (MarkerInterface8) this.markerProvider.get(), (EmptyTagInterfaceA) this.emptyTagProvider.get(), (StateMarker2) this.stateMarkerProvider.get());
    }
}
