/*
 * Dagger factory for FlagStateReader. The module argument is not kept.
 */
package solreza.backend;

public final class EntityProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider entitySource;

    public EntityProvider(DependencyContainer moduleComponent, javax.inject.Provider entitySource) {
        if ($assertionsDisabled || entitySource != null) {
            this.entitySource = entitySource;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Each call pulls an AutoLinkState from the injected provider and wraps it in a new
     * FlagStateReader.
     */
    @Override // solreza.backend.dagger.internal.Factory
    public final Object get() {
        return new FlagStateReader((AutoLinkState) this.entitySource.get());
    }
}
