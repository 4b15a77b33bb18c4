/*
 * Dagger factory that stores a module and a Context provider, then builds a new
 * ResidenceSettingRepository from the resolved Context on each get call.
 */
package solreza.backend;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ResidenceSettingRepository from the provided Context.
 */
public final class ResidenceSettingRepositoryFactory implements Factory {
    /**
     * Kept only so that get can dereference it; the repository is never built from it.
     */
    public final DependencyModule2 contextModule;
    public final Provider contextProvider;
    
    private static final boolean assertionsOff = true;
    
    public ResidenceSettingRepositoryFactory(final DependencyModule2 contextModule, final Provider contextProvider) {
        this.contextModule = contextModule;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }
    
    @Override
    public final Object get() {
        // The Context is fetched before the module check, so the provider runs even when the
        // module is null.
        final Context context = (Context)this.contextProvider.get();
        // Dereferences the module so a null module fails with a NullPointerException.
        this.contextModule.getClass();
        return new ResidenceSettingRepository(context);
    }
}
