package solreza.backend;

/**
 * Builds a new PairingSession on every get(). Nothing is cached.
 */
public final class RemoteSessionProvider implements Providers.Provider {
    /**
     * Always true, so the null checks never run.
     */
    private static final boolean $assertionsOff = true;
    
    public final DependencyProviders.DependencyProvider sessionProvider;
    
    public final DependencyProviders.DependencyProvider settingsProvider;
    
    public RemoteSessionProvider(DependencyModule pModule, DependencyProviders.DependencyProvider pSessionProvider, DependencyProviders.DependencyProvider pSettingsProvider) {
        if (!$assertionsOff && pSessionProvider == null) {
            throw new AssertionError();
        }
        sessionProvider = pSessionProvider;
        if (!$assertionsOff && pSettingsProvider == null) {
            throw new AssertionError();
        }
        settingsProvider = pSettingsProvider;
    }
    
    @Override
    public Object get() {
        // Each provider result is cast, so a wrong type fails here.
        return new PairingSession((RegisteredCameraRepository) sessionProvider.get(), (BackendEmptyHolder) settingsProvider.get());
    }
}
