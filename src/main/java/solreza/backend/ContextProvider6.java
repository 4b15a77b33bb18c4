/*
 * Factory that builds a new CameraConnectionModeStore2 from the injected Context on every get()
 * call.
 */
package solreza.backend;

import android.content.Context;

public final class ContextProvider6 implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider contextProvider;

    static {
        // Because this is true, the constructor's null check never throws and the provider is
        // stored as given.
        assertionsOff = true;
    }

    public ContextProvider6(DependencyModule dependencyModule, javax.inject.Provider providerHolder) {
        if (!assertionsOff && providerHolder == null) {
            throw new AssertionError();
        }
        this.contextProvider = providerHolder;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return new CameraConnectionModeStore2(context);
    }
}
