/*
 * Creates a fresh BackendServiceHolder on each get(), from a Context and an EventMarker taken from
 * the two stored providers.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ThumbnailLoaderFactory implements Factory {
    private static final boolean assertionsDisabled;
    public final Provider contextProvider;
    public final Provider sessionProvider;

    public ThumbnailLoaderFactory(DependencyModule2 dependencyModule2, Provider contextProvider, Provider sessionProvider) {
        // assertionsDisabled is always true, so these null checks never throw, and a null provider
        // fails only inside get().
        if (!assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
    }

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Both providers are queried on every call, and a wrong type from either ends in
        // ClassCastException.
        Context context = (Context) this.contextProvider.get();
        EventMarker eventMarker = (EventMarker) this.sessionProvider.get();
        return new BackendServiceHolder(context, eventMarker);
    }
}
