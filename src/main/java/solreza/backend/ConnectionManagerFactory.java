/*
 * Dagger factory that builds a new LocationUpdateManager on every get() from five providers: a
 * context, a location settings store, a camera connection repository, a connection listener and a
 * connection mode store. Each provider is asked for a value on every call, so whether instances
 * are shared depends on how those providers are scoped.
 */
package solreza.backend;

import android.content.Context;

import javax.inject.Provider;

public final class ConnectionManagerFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final Provider contextProvider;
    public final Provider connectionRepositoryProvider;
    public final Provider connectionListenerProvider;
    public final Provider connectionModeProvider;
    public final Provider locationSettingsProvider;

    public ConnectionManagerFactory(DependencyModule dependencyModule, Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3, Provider dependencyProvider4, Provider dependencyProvider5) {
        // Skipped: $assertionsDisabled is the constant true, so none of these null checks runs.
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        // Constructor arguments map, in order, to context, location settings, connection
        // repository, connection listener and connection mode, which differs from the order of the
        // field declarations. get() passes them to LocationUpdateManager in this argument order.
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
        return new LocationUpdateManager((Context) this.contextProvider.get(), (CameraLocationSettingsStore) this.locationSettingsProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionRepositoryProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener) this.connectionListenerProvider.get(), (CameraConnectionModeStore2) this.connectionModeProvider.get());
    }
}
