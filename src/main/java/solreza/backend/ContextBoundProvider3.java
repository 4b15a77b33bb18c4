/*
 * Dagger factory that wraps the Context from its provider in a new ContextHolder on each get()
 * call.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundProvider3 implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    public final javax.inject.Provider contextProvider;

    static {
        $assertionsOff = true;
    }

    public ContextBoundProvider3(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // $assertionsOff is true from the static block, so this check never throws and a null
        // provider only fails in get().
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ContextHolder((Context) this.contextProvider.get());
    }
}
