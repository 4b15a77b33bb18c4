package solreza.backend;

/**
 * Provides ClmCredentialStore instances.
 */
public final class EgProvider implements K3.b_2 {
    /**
     * Constant true, so the null check below never runs.
     */
    private static final boolean assertionsOff = true;
    
    public final L3.a_2 valueProvider;

    public EgProvider(final ModuleComponent moduleComponent, L3.a_2 bleEnvironmentHolder) {
        if (!assertionsOff && bleEnvironmentHolder == null) {
            throw new AssertionError();
        }
        this.valueProvider = bleEnvironmentHolder;
    }

    /**
     * Builds a new ClmCredentialStore on every call from the current GattEnvironment.
     */
    @Override
    public final Object get() {
        GattEnvironment environment = (GattEnvironment)valueProvider.get();
        ClmCredentialStore repository = new ClmCredentialStore(environment);
        return repository;
    }
}
