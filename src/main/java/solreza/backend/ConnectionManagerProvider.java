/*
 * Dagger factory that creates a DorvoLioManager from five injected sources each time get is
 * called. The constructor checks each source for null and stores it, and the module argument is
 * not kept. get takes one value from each source and casts it to the type the DorvoLioManager
 * constructor expects.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker;

public final class ConnectionManagerProvider implements dagger.internal.Factory {

    public final javax.inject.Provider settingsRepositoryProvider;

    public final javax.inject.Provider shutterMarkerProvider;

    public final javax.inject.Provider connectionObserverProvider;

    /**
     * A concrete factory rather than a javax.inject.Provider; its get result is cast to
     * SolreZaContextMarker for the fourth argument.
     */
    public final ContextServiceFactory contextServiceFactory;

    public final javax.inject.Provider placeholderProvider;

    public ConnectionManagerProvider(DependencyModule module,
                                     javax.inject.Provider settingsRepositoryProvider,
                                     javax.inject.Provider shutterMarkerProvider,
                                     javax.inject.Provider connectionObserverProvider,
                                     ContextServiceFactory contextServiceFactory,
                                     javax.inject.Provider placeholderProvider) {

        // The asserts only run with Java assertions enabled; without them, a null source is stored
        // and surfaces as a NullPointerException inside get.
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;

        assert shutterMarkerProvider != null;
        this.shutterMarkerProvider = shutterMarkerProvider;

        assert connectionObserverProvider != null;
        this.connectionObserverProvider = connectionObserverProvider;

        assert contextServiceFactory != null;
        this.contextServiceFactory = contextServiceFactory;

        assert placeholderProvider != null;
        this.placeholderProvider = placeholderProvider;
    }

    @Override
    public final Object get() {
        // Builds a new DorvoLioManager on every get call. The argument order must match the
        // five providers, or the casts fail.
        return new DorvoLioManager(
                (SettingsRepositoryMarker) settingsRepositoryProvider.get(),
                (ShutterMarker) shutterMarkerProvider.get(),
                (ConnectionObserver) connectionObserverProvider.get(),
                (SolreZaContextMarker) contextServiceFactory.get(),
                (PlaceholderClass) placeholderProvider.get()
        );
    }
}
