/*
 * Injection factory that builds a new RepositoryHolder on each get. It uses the current values of
 * two providers, cast to TaskCallback and TimeoutConfigFactory.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryHolderFactory implements Factory {
    private static final boolean assertionsOff;
    public final Provider dependencyProvider;
    public final Provider dependencyFactory;

    static {
        // With the flag true, the constructor's null check is skipped. A null dependencyProvider
        // is stored, and get then throws NullPointerException.
        assertionsOff = true;
    }

    public RepositoryHolderFactory(DependencyModule2 dependencyModule2, Provider dependencyProvider, Provider dependencyFactory) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = dependencyProvider;
        this.dependencyFactory = dependencyFactory;
    }

    @Override
    public final Object get() {
        // A provider that returns any other type makes the cast throw ClassCastException.
        TaskCallback repositoryHolderHolder = (TaskCallback) this.dependencyProvider.get();
        TimeoutConfigFactory dependency = (TimeoutConfigFactory) this.dependencyFactory.get();
        return new RepositoryHolder(repositoryHolderHolder, dependency);
    }
}
