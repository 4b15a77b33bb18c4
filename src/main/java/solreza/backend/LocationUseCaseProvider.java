/*
 * Dagger factory that builds a new LocationSyncHandler on each get. It passes in the location
 * repository, the Marker23 produced by kmFactory and the EventRecordUtil produced by tmFactory.
 * The constructor takes its dependencies in a different order from the fields, so callers must
 * pass them in the parameter order.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;

public final class LocationUseCaseProvider implements Factory
{
    private static final boolean $assertionsDisabled;
    public final Provider locationRepositoryProvider;
    public final LiveViewSessionProvider kmFactory;
    public final BackendModuleFactory tmFactory;
    public final Provider xmProvider;

    @Override
    public final Object get() {
        // Each result is cast to its concrete type, and a different implementation fails here with
        // ClassCastException.
        final LocationRepositoryMarker locationRepository = (LocationRepositoryMarker)this.locationRepositoryProvider.get();
        final Marker23 marker = (Marker23)this.kmFactory.get();
        final EventRecordUtil eventRecordUtil = (EventRecordUtil)this.tmFactory.get();
        final CameraLocationSettingsStore locationSettings = (CameraLocationSettingsStore)this.xmProvider.get();
        return new LocationSyncHandler(locationRepository, marker, eventRecordUtil);
    }

    static {
        $assertionsDisabled = true;
    }

    /**
     * Parameter order is location repository provider, xmProvider, module, kmFactory, tmFactory;
     * swapping the two Provider arguments still compiles, because both are raw Provider.
     */
    public LocationUseCaseProvider(final Provider locationRepositoryProvider, final Provider xmProvider, final DependencyModule module, final LiveViewSessionProvider kmFactory, final BackendModuleFactory tmFactory) {
        // The checks run in the order locationRepositoryProvider, kmFactory, tmFactory,
        // xmProvider, and since the flag is always true each one passes at once.
        if (LocationUseCaseProvider.$assertionsDisabled || locationRepositoryProvider != null) {
            this.locationRepositoryProvider = locationRepositoryProvider;
            if (LocationUseCaseProvider.$assertionsDisabled || kmFactory != null) {
                this.kmFactory = kmFactory;
                if (LocationUseCaseProvider.$assertionsDisabled || tmFactory != null) {
                    this.tmFactory = tmFactory;
                    if (LocationUseCaseProvider.$assertionsDisabled || xmProvider != null) {
                        this.xmProvider = xmProvider;
                        return;
                    }
                    throw new AssertionError();
                }
                else {
                    throw new AssertionError();
                }
            }
            else {
                throw new AssertionError();
            }
        }
        else {
            throw new AssertionError();
        }
    }
}
