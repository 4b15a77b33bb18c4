package solreza.backend;

/**
 * Dagger factory that builds a new PairingSession on each get(), using a
 * RegisteredCameraRepository and a BackendEmptyHolder fetched from the two providers.
 */
public final class RemoteSessionProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    
    public final javax.inject.Provider sessionProvider;
    
    public final javax.inject.Provider settingsProvider;
    
    public RemoteSessionProvider(DependencyModule pModule, javax.inject.Provider pSessionProvider, javax.inject.Provider pSettingsProvider) {
        // Because $assertionsOff is true, these null checks never throw, and null providers are
        // stored as given.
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
        // The casts fix what the providers must yield: the first a RegisteredCameraRepository, the
        // second a BackendEmptyHolder.
        return new PairingSession((RegisteredCameraRepository) sessionProvider.get(), (BackendEmptyHolder) settingsProvider.get());
    }
}
