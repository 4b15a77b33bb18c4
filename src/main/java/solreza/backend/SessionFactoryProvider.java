/*
 * Dagger factory for OwnerHolder. The module argument is not kept.
 */
package solreza.backend;

public final class SessionFactoryProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider sessionSource;

    public SessionFactoryProvider(DependencyContainer moduleComponent, javax.inject.Provider sessionSource) {
        if ($assertionsDisabled || sessionSource != null) {
            this.sessionSource = sessionSource;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Each call takes a CameraImageModel from the injected provider, casting it, and wraps it in a
     * new OwnerHolder, so no instance is shared between calls.
     */
    @Override // solreza.backend.dagger.internal.Factory
    public final Object get() {
        return new OwnerHolder((CameraImageModel) this.sessionSource.get());
    }
}
