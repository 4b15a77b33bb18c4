/*
 * Dagger factory that produces a new WebServiceInterfaceManager on each get call, from a Context
 * provider plus three concrete factory objects.
 */
package solreza.backend;

import android.content.Context;

public final class ContextDependencyFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    /**
     * These three are typed as concrete factories, yet get uses their results only through casts
     * to CameraConnectionStatusSource, CameraConnectionFacade and StateMarker2.
     */
    public final CameraConnectionStatusProviderFactory sessionProvider;
    public final CameraConnectionProvider8 settingsProvider;
    public final CameraInteractorFactory storeProvider;

    public ContextDependencyFactory(DependencyModule module, javax.inject.Provider contextProvider, CameraConnectionStatusProviderFactory sessionProvider, CameraConnectionProvider8 settingsProvider, CameraInteractorFactory storeProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Each get calls every source again, so whether the parts are shared or new depends on
        // those factories, not on this one.
        return new WebServiceInterfaceManager((Context) this.contextProvider.get(), (CameraConnectionStatusSource) this.sessionProvider.get(), (CameraConnectionFacade) this.settingsProvider.get(), (StateMarker2) this.storeProvider.get());
    }
}
