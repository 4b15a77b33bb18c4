/*
 * Dagger factory that builds a new ConnectionHandler2 on each get(), from a ConnectionSource and a
 * ClmCredentialStore taken from the two providers. The DependencyModule2 argument is accepted but
 * not stored.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CombinedProvider2 implements Factory {
    /**
     * Because this is true, both asserts in the constructor always pass. A null provider is
     * therefore only noticed when get() calls it.
     */
    private static final boolean assertionsOff = true;
    public final Provider markerProvider;
    public final Provider credentialStoreProvider;

    public CombinedProvider2(DependencyModule2 dependencyModule, Provider markerProvider0,
                             Provider credentialStoreProvider0) {
        assert(assertionsOff || markerProvider0 != null);
        this.markerProvider = markerProvider0;
        assert(assertionsOff || credentialStoreProvider0 != null);
        this.credentialStoreProvider = credentialStoreProvider0;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if its provider supplies a different type.
        ConnectionSource emptyMarkerInterfaceA = ((ConnectionSource) markerProvider.get());
        ClmCredentialStore clmCredentialStore = ((ClmCredentialStore) credentialStoreProvider.get());
        return new ConnectionHandler2(emptyMarkerInterfaceA, clmCredentialStore);
    }
}
