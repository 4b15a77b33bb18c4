/*
 * Dagger factory that builds a new ConnectionAwareTask on each get call from four injected
 * providers, casting each provider's value to the type expected at that constructor position. The
 * module argument is not kept.
 */
package solreza.backend;

public final class ConnectionAwareTaskProvider implements dagger.internal.Factory {

    public final javax.inject.Provider firstListenerProvider;
    public final javax.inject.Provider taskStateProvider;
    public final javax.inject.Provider credentialStoreProvider;
    public final javax.inject.Provider secondListenerProvider;

    public ConnectionAwareTaskProvider(DependencyModule2 module,
                                       javax.inject.Provider firstListenerProvider,
                                       javax.inject.Provider taskStateProvider,
                                       javax.inject.Provider credentialStoreProvider,
                                       javax.inject.Provider secondListenerProvider) {

        // These asserts only take effect when Java assertions are enabled; otherwise a null
        // provider is accepted and fails later in get.
        assert firstListenerProvider != null;
        this.firstListenerProvider = firstListenerProvider;

        assert taskStateProvider != null;
        this.taskStateProvider = taskStateProvider;

        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;

        assert secondListenerProvider != null;
        this.secondListenerProvider = secondListenerProvider;
    }

    @Override
    public final Object get() {
        // Each call pulls one value from every provider, in constructor order; a provider yielding
        // the wrong type throws ClassCastException here.
        return new ConnectionAwareTask(
                (ListenerMarker3) firstListenerProvider.get(),
                (TaskDispatcher) taskStateProvider.get(),
                (ClmCredentialStore) credentialStoreProvider.get(),
                (ListenerMarker4) secondListenerProvider.get()
        );
    }
}
