/*
 * Creates a new NmsAuthenticationHolder on each get() call from an NmsClient and an
 * AuthenticationStore pulled from two suppliers.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsClient;

public final class NmsAuthenticationHolderProvider implements InjectionFactories.Provider {
    public final InjectionProviders.DependencyProvider nmsClientSupplier;
    public final AuthenticationStoreFactory authenticationStoreSupplier;

    public NmsAuthenticationHolderProvider(DependencyModule2 module, InjectionProviders.DependencyProvider nmsClientSupplier, AuthenticationStoreFactory authenticationStoreSupplier) {
        // Checked only when assertions are enabled at run time.
        assert nmsClientSupplier != null;
        this.nmsClientSupplier = nmsClientSupplier;
        this.authenticationStoreSupplier = authenticationStoreSupplier;
    }

    @Override
    public Object get() {
        // Both supplier results are cast, so a supplier returning another type fails with
        // ClassCastException.
        return new NmsAuthenticationHolder((NmsClient) nmsClientSupplier.get(), (AuthenticationStore) authenticationStoreSupplier.get());
    }
}
