/*
 * A dependency-injection factory that builds a new CredentialRepository on each get() from the
 * values of two providers.
 */
package solreza.backend;

public final class CredentialRepositoryFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider markerProvider;
    public final javax.inject.Provider credentialStoreProvider;

    static {
        // Always true, so the null checks in the constructor never throw. A null provider only
        // fails when get() calls it.
        assertionsOff = true;
    }

    public CredentialRepositoryFactory(DependencyModule2 module, javax.inject.Provider markerProvider, javax.inject.Provider credentialStoreProvider) {
        if (!assertionsOff && markerProvider == null) {
            throw new AssertionError();
        }
        this.markerProvider = markerProvider;
        if (!assertionsOff && credentialStoreProvider == null) {
            throw new AssertionError();
        }
        this.credentialStoreProvider = credentialStoreProvider;
    }

    @Override
    public final Object get() {
        // Each call asks both providers again and casts their results. A provider of the wrong
        // type throws ClassCastException here.
        return new CredentialRepository(
                (EmptyMarkerInterfaceA) this.markerProvider.get(),
                (ClmCredentialStore) this.credentialStoreProvider.get()
        );
    }
}
