package solreza.backend;

import android.content.Context;

/**
 * Provider that creates a new BackendServiceHolder from a Context and an EventMarker on each
 * get().
 */
public final class ThumbnailLoaderFactory implements ProviderApi.Provider {
    /**
     * Always true, so a null provider is accepted here and fails only later, inside get().
     */
    private static final boolean assertionsDisabled;
    public final DependencyApi.DependencyProvider contextProvider;
    public final DependencyApi.DependencyProvider sessionProvider;

    public ThumbnailLoaderFactory(DependencyModule2 dependencyModule2, DependencyApi.DependencyProvider contextProvider, DependencyApi.DependencyProvider sessionProvider) {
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

    @Override // ProviderApi.Provider
    public final Object get() {
        // Both dependencies are resolved on every call, so no holder instance is shared between
        // callers.
        Context context = (Context) this.contextProvider.get();
        EventMarker eventMarker = (EventMarker) this.sessionProvider.get();
        BackendServiceHolder backendServiceHolder = new BackendServiceHolder(context, eventMarker);
        return backendServiceHolder;
    }
}
