/*
 * Obtains the Context only when get runs, so each LocationSettingsStore is built from the
 * provider's current value.
 */
package solreza.backend;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a LocationSettingsStore from the provided Context.
 */
public final class LocationSettingsStoreFactory implements Factory {
    public final Provider contextProvider;
    
    /**
     * Constant true, so the constructor keeps a null contextProvider, and the failure appears as a
     * NullPointerException in get.
     */
    private static final boolean assertionsOff = true;
    
    public LocationSettingsStoreFactory(final DependencyModule module, final Provider contextProvider) {
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }
    
    @Override
    public final Object get() {
        return new LocationSettingsStore((Context)this.contextProvider.get());
    }
}
