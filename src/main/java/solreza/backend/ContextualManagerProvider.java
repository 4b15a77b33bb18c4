/*
 * Dagger factory that builds a new DeviceUuidStore on each get call from two providers, one for a
 * manager object and one for the Android Context.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextualManagerProvider implements Factory {
    private static final boolean $assertionsDisabled = true;
    public final Provider managerProvider;
    public final Provider contextProvider;

    public ContextualManagerProvider(DependencyModule2 backendDependencyModule, Provider dependencyProvider, Provider dependencyProvider2) {
        if ($assertionsDisabled || dependencyProvider != null) {
            this.managerProvider = dependencyProvider;
            if ($assertionsDisabled || dependencyProvider2 != null) {
                this.contextProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both provider values are cast, so a provider supplying another type fails with
        // ClassCastException when get is called, not when the factory is built.
        return new DeviceUuidStore((EmptyMarkerInterfaceA) this.managerProvider.get(), (Context) this.contextProvider.get());
    }
}
