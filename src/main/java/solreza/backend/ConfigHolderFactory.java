/*
 * Dagger factory that, on each get, takes a SessionHolder4 from the SessionHolderProvider and
 * wraps it in a new ConfigHolder.
 */
package solreza.backend;

public final class ConfigHolderFactory implements dagger.internal.Factory {

    public final SessionHolderProvider sessionHolderProvider;

    public ConfigHolderFactory(DependencyModule dependencyModule, SessionHolderProvider sessionHolderProvider) {
        assert null != sessionHolderProvider;

        this.sessionHolderProvider = sessionHolderProvider;
    }

    @Override
    public Object get() {
        // A provider yielding another type makes this cast fail.
        SessionHolder4 holder = (SessionHolder4) sessionHolderProvider.get();
        return new ConfigHolder(holder);
    }
}
