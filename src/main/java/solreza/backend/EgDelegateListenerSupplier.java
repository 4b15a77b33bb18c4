/*
 * A Dagger factory that builds a new EgDelegateListener on every get(), taking a
 * ClmCredentialStore from the injected provider. The module argument is accepted but not kept.
 */
package solreza.backend;

public final class EgDelegateListenerSupplier implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider provider;

    public EgDelegateListenerSupplier(DependencyModule2 module, javax.inject.Provider provider) {
        if (!$assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final Object get() {
        javax.inject.Provider clmCredentialStoreProvider = this.provider;
        // The provider is raw, so its result is cast here. A provider that yields another type
        // fails at this line with ClassCastException.
        ClmCredentialStore clmCredentialStore = (ClmCredentialStore) clmCredentialStoreProvider.get();
        return new EgDelegateListener(clmCredentialStore);
    }

    static {
        $assertionsDisabled = true;
    }
}
