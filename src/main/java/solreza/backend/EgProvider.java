/*
 * A Dagger factory that builds a new ClmCredentialStore on every get() call, from the
 * GattEnvironment its stored provider supplies.
 */
package solreza.backend;

/**
 * Provides ClmCredentialStore instances.
 */
public final class EgProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    
    public final javax.inject.Provider valueProvider;

    public EgProvider(final DependencyModule moduleComponent, javax.inject.Provider bleEnvironmentHolder) {
        // assertionsOff is the constant true, so this null check is skipped and the provider is
        // stored as given.
        if (!assertionsOff && bleEnvironmentHolder == null) {
            throw new AssertionError();
        }
        this.valueProvider = bleEnvironmentHolder;
    }

    @Override
    public final Object get() {
        // The cast requires the provider to yield a GattEnvironment. Any other type throws
        // ClassCastException here.
        GattEnvironment environment = (GattEnvironment)valueProvider.get();
        ClmCredentialStore repository = new ClmCredentialStore(environment);
        return repository;
    }
}
