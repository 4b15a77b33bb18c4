package solreza.backend;

import factory.InstanceFactory;

public final class SessionProvider implements InstanceFactory {
    /**
     * The module argument is unused; every get() returns a fresh holder.
     */
    public SessionProvider(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new CommonLogHolder();
    }
}
