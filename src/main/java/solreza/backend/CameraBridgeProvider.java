/*
 * Dagger factory that, on each get(), pulls a registry and a dispatcher from its two providers and
 * wraps them in a new CameraDisconnectController.
 */
package solreza.backend;

public final class CameraBridgeProvider implements dagger.internal.Factory {

    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider dispatcherProvider;

    /**
     * The module argument is not stored; the non-null providers are checked only when assertions
     * are enabled.
     */
    public CameraBridgeProvider(DependencyModule module, javax.inject.Provider sessionProvider, javax.inject.Provider dispatcherProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        WiFiStationRegistry bridge = (WiFiStationRegistry)sessionProvider.get();
        BackendEmptyHolder controller = (BackendEmptyHolder)dispatcherProvider.get();
        return new CameraDisconnectController(bridge, controller);
    }
}
