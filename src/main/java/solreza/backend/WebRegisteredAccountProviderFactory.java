/*
 * A dependency-injection factory that makes a new WebRegisteredAccountProvider on each get(),
 * passing it the values of three providers in constructor order.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebRegisteredAccountProviderFactory implements Factory {
    private static final boolean assertionsOff;
    public final Provider credentialStoreProvider;
    public final Provider dataSourceProvider;
    public final Provider listenerMarkerProvider;

    static {
        // Fixed to true, so the null checks below never throw, and a null provider only fails when
        // get() is called.
        assertionsOff = true;
    }

    public WebRegisteredAccountProviderFactory(DependencyModule2 module, Provider credentialStoreProvider, Provider dataSourceProvider, Provider listenerMarkerProvider) {
        if (!assertionsOff && credentialStoreProvider == null) {
            throw new AssertionError();
        }
        this.credentialStoreProvider = credentialStoreProvider;
        if (!assertionsOff && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        if (!assertionsOff && listenerMarkerProvider == null) {
            throw new AssertionError();
        }
        this.listenerMarkerProvider = listenerMarkerProvider;
    }

    @Override
    public final Object get() {
        // Results are cast to ClmCredentialStore, ProviderDataSource and ListenerMarker4, and a
        // provider supplying another type throws ClassCastException. No instance is kept between
        // calls.
        return new WebRegisteredAccountProvider(
                (ClmCredentialStore) this.credentialStoreProvider.get(),
                (ProviderDataSource) this.dataSourceProvider.get(),
                (ListenerMarker4) this.listenerMarkerProvider.get()
        );
    }
}
