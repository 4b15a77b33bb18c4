package solreza.backend;

import inject.InstanceFactory;

/**
 * Returns a new NisApiKeyHolder on every call; the module argument is not used.
 */
public final class NisApiKeyHolderFactory implements InstanceFactory {
    public NisApiKeyHolderFactory(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new NisApiKeyHolder();
    }
}
