/*
 * Dagger factory that builds a new KeyStoreCipher on each get() from the Context supplied by the
 * injected provider.
 */
package solreza.backend;

import android.content.Context;

public final class KeyStoreCipherProvider implements dagger.internal.Factory {
    /**
     * Always true, so the constructor's null check never runs, and a null provider fails only
     * later in get().
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider contextSource;

    public KeyStoreCipherProvider(DependencyModule2 dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.contextSource = dependencyProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.get();
        return new KeyStoreCipher(context);
    }
}
