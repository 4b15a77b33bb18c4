package solreza.backend;

import android.content.Context;

import inject.DependencyProvider;

/**
 * Builds a LocationUpdateManager from five providers, one new instance per get().
 */
public final class ConnectionManagerFactory implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyProvider contextProvider;
    public final DependencyProvider connectionRepositoryProvider;
    public final DependencyProvider connectionListenerProvider;
    public final DependencyProvider connectionModeProvider;
    public final DependencyProvider locationSettingsProvider;

    /**
     * The second argument feeds locationSettingsProvider, not connectionRepositoryProvider; the
     * constructor order differs from the field order, so keep the wiring in step with the caller.
     */
    public ConnectionManagerFactory(DependencyModule dependencyModule, DependencyProvider dependencyProvider, DependencyProvider dependencyProvider2, DependencyProvider dependencyProvider3, DependencyProvider dependencyProvider4, DependencyProvider dependencyProvider5) {
        // With the flag always true, none of these null checks ever throws.
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider;
        if (!$assertionsDisabled && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.locationSettingsProvider = dependencyProvider2;
        if (!$assertionsDisabled && dependencyProvider3 == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = dependencyProvider3;
        if (!$assertionsDisabled && dependencyProvider4 == null) {
            throw new AssertionError();
        }
        this.connectionListenerProvider = dependencyProvider4;
        if (!$assertionsDisabled && dependencyProvider5 == null) {
            throw new AssertionError();
        }
        this.connectionModeProvider = dependencyProvider5;
    }

    @Override
    public final Object get() {
        // Arguments must follow the LocationUpdateManager constructor order: context, location
        // settings, connection repository, listener, mode store.
        return new LocationUpdateManager((Context) this.contextProvider.get(), (LocationSettingsStore3) this.locationSettingsProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionRepositoryProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener) this.connectionListenerProvider.get(), (CameraConnectionModeStore2) this.connectionModeProvider.get());
    }
}
