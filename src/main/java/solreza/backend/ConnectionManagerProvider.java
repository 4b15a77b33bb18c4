package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker;

public final class ConnectionManagerProvider implements ProviderApi.Provider {

    public final DependencyApi.DependencyProvider settingsRepositoryProvider;

    public final DependencyApi.DependencyProvider shutterMarkerProvider;

    public final DependencyApi.DependencyProvider connectionObserverProvider;

    public final ContextServiceFactory contextServiceFactory;

    public final DependencyApi.DependencyProvider placeholderProvider;

    public ConnectionManagerProvider(DependencyModule module,
                                     DependencyApi.DependencyProvider settingsRepositoryProvider,
                                     DependencyApi.DependencyProvider shutterMarkerProvider,
                                     DependencyApi.DependencyProvider connectionObserverProvider,
                                     ContextServiceFactory contextServiceFactory,
                                     DependencyApi.DependencyProvider placeholderProvider) {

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
