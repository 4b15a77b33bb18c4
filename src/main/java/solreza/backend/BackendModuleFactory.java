/*
 * Dagger factory whose get builds a new EventRecordUtil on every call, after first pulling a
 * Context from the stored provider.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class BackendModuleFactory implements Factory {

    public final Provider contextProvider;

    /**
     * The module argument is not kept; only the provider is stored, and it must be non-null when
     * assertions are enabled.
     */
    public BackendModuleFactory(DependencyModule ignored, Provider contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        return new EventRecordUtil();
    }
}
