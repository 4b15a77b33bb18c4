/*
 * Injection factory that returns a new NisApiKeyHolder on every get and ignores its module
 * argument.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class NisApiKeyHolderFactory implements Factory {
    public NisApiKeyHolderFactory(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new NisApiKeyHolder();
    }
}
