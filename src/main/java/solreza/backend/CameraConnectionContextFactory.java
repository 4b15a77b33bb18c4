/*
 * Dagger factory that creates a new CameraConnectionContext on each get call. It passes the
 * CameraParameterManager and the k4.w_2 taken from its two providers. Null providers are rejected
 * with AssertionError only when assertions are enabled for this class.
 */
package solreza.backend;

public final class CameraConnectionContextFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = !CameraConnectionContextFactory.class.desiredAssertionStatus();
    public final javax.inject.Provider parameterManagerProvider;
    public final javax.inject.Provider dependencyProvider;

    public CameraConnectionContextFactory(DependencyModule dependencyModule, javax.inject.Provider parameterManagerProvider, javax.inject.Provider dependencyProvider) {
        if (assertionsDisabled || parameterManagerProvider != null) {
            this.parameterManagerProvider = parameterManagerProvider;
            if (assertionsDisabled || dependencyProvider != null) {
                this.dependencyProvider = dependencyProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both providers are read on every call, in parameter order. A provider that yields the
        // wrong type throws ClassCastException here.
        return new CameraConnectionContext((CameraParameterManager) this.parameterManagerProvider.get(), (k4.w_2) this.dependencyProvider.get());
    }
}
