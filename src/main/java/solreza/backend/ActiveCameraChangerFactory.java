/*
 * Builds an ActiveCameraChanger from a registered camera repository and a BackendEmptyHolder. It
 * reads both from injected providers and makes a new instance on each call to get. The constructor
 * stores four providers, and get reads each of them.
 */
package solreza.backend;

public final class ActiveCameraChangerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider registeredCameraRepoProvider;
    public final javax.inject.Provider cameraForcedDisconnectorProvider;
    public final BackendModuleFactory liveViewCallbackWrapperProvider;
    public final LiveViewSessionProvider liveViewUseCaseProvider;

    public ActiveCameraChangerFactory(
        final javax.inject.Provider registeredCameraRepoProvider,
        final javax.inject.Provider cameraForcedDisconnectorProvider,
        final DependencyModule dependencyModule,
        final LiveViewSessionProvider liveViewUseCaseProvider,
        final BackendModuleFactory liveViewCallbackWrapperProvider) {
        // Assertions run only when they are enabled; otherwise a null provider is stored and only
        // fails later, with a NullPointerException inside get.
        assert registeredCameraRepoProvider != null;
        this.registeredCameraRepoProvider = registeredCameraRepoProvider;

        assert cameraForcedDisconnectorProvider != null;
        this.cameraForcedDisconnectorProvider = cameraForcedDisconnectorProvider;

        assert liveViewCallbackWrapperProvider != null;
        this.liveViewCallbackWrapperProvider = liveViewCallbackWrapperProvider;

        assert liveViewUseCaseProvider != null;
        this.liveViewUseCaseProvider = liveViewUseCaseProvider;
    }

    @Override
    public Object get() {
        // The raw providers return Object, so these casts throw ClassCastException if the provider
        // gives another type.
        final RegisteredCameraRepository repository =
            (RegisteredCameraRepository) registeredCameraRepoProvider.get();
        final BackendEmptyHolder holder = (BackendEmptyHolder) cameraForcedDisconnectorProvider.get();
        liveViewCallbackWrapperProvider.get();
        liveViewUseCaseProvider.get();
        // Nothing is cached, so each get call builds a separate changer.
        return new ActiveCameraChanger(repository, holder);
    }
}
