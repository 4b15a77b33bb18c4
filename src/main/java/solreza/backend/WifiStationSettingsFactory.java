/*
 * Dagger factory that builds a WifiStationSettings on each get, taking the Context from the stored
 * provider at call time. The module argument is accepted but never stored.
 */
package solreza.backend;

import android.content.Context;

public final class WifiStationSettingsFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider contextSource;

    public WifiStationSettingsFactory(DependencyModule moduleComponent, javax.inject.Provider contextSource) {
        // The flag is always true, so a null context source is stored without error.
        if ($assertionsDisabled || contextSource != null) {
            this.contextSource = contextSource;
            return;
        }
        throw new AssertionError();
    }

    @Override // solreza.backend.dagger.internal.Factory
    public final Object get() {
        // Nothing is cached, so every call returns a new instance, and the provider's value is
        // cast to Context.
        return new WifiStationSettings((Context) this.contextSource.get());
    }
}
