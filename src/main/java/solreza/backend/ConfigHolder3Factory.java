/*
 * Dagger factory that builds a new ConfigHolder3 on each get, pulling the ConnectionToken from the
 * stored provider at get time.
 */
package solreza.backend;

public final class ConfigHolder3Factory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    public final javax.inject.Provider connectionProvider;

    static {
        assertionsDisabled = true;
    }

    public ConfigHolder3Factory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // assertionsDisabled is set true in the static block, so this branch stores the provider
        // and returns; the AssertionError line runs only if the flag is false.
        if (assertionsDisabled || dependencyProvider != null) {
            this.connectionProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new ConfigHolder3((ConnectionToken) this.connectionProvider.get());
    }
}
