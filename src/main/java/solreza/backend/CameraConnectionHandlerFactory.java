/*
 * Builds a fresh CameraConnectionHandler on each get() from whatever the two providers return at
 * that moment.
 */
package solreza.backend;

/** Factory creating CameraConnectionHandler from the provided dependency and timeout config factory. */
public final class CameraConnectionHandlerFactory implements dagger.internal.Factory {
    /**
     * Always true, so the constructor's null check is never evaluated and a null dependency
     * provider is accepted.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider dependencyProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    public CameraConnectionHandlerFactory(DependencyModule module, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = dependencyProvider;
        this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
    }

    @Override
    public final Object get() {
        // Either cast fails with ClassCastException if a provider yields an unexpected type.
        return new CameraConnectionHandler((ConnectionHandlerDependency) this.dependencyProvider.get(), (TimeoutConfigFactory) this.timeoutConfigFactoryProvider.get());
    }
}
