/*
 * Dagger factory that ignores its module argument; each get() builds a new WebNpnsHolder.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class EmptyProvider implements Factory {
    public EmptyProvider(DependencyModule2 moduleComponent) {
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new WebNpnsHolder();
    }
}
