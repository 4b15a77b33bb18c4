/*
 * Dagger factory with one dependency, a Context source kept in contextSource and consulted afresh
 * on every get call.
 */
package solreza.backend;

import android.content.Context;

/**
 * Provider that makes a new ThumbnailImageHolder from the injected Context on each get().
 */
public final class ThumbnailImageHolderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider contextSource;

    public ThumbnailImageHolderFactory(DependencyModule module,
                            javax.inject.Provider dependencyProvider) {
        // Never throws while the flag stays true.
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        contextSource = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException for any type other than Context, and a null
        // contextSource throws NullPointerException.
        Context context = (Context) contextSource.get();
        return new ThumbnailImageHolder(context);
    }
}
