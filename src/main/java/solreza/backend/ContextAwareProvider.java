/*
 * Creates a new SmartDeviceFileRepositoryImpl on every get() call. It pulls a Context from one
 * provider and a BackendMarker7 client from the other.
 */
package solreza.backend;

import android.content.Context;

public final class ContextAwareProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider contextProvider;

    public ContextAwareProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2) {
        boolean z = $assertionsDisabled;
        if (z || dependencyProvider != null) {
            // The first provider argument is the context source and the second is the client,
            // which is the reverse of the field declaration order. Passing them swapped is not
            // caught here and only fails at the casts in get().
            this.contextProvider = dependencyProvider;
            if (z || dependencyProvider2 != null) {
                this.clientProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both providers are called on each get(), context first and then client.
        return new SmartDeviceFileRepositoryImpl((Context) this.contextProvider.get(), (BackendMarker7) this.clientProvider.get());
    }
}
