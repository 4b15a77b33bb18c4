/*
 * Provides a new ConnectionBundle on each get() call, built from fresh values pulled from three
 * supplier factories.
 */
package solreza.backend;

public final class ConnectionBundleProvider implements InjectionFactories.Provider {
    public final CompositeProviderFactory compositeSupplier;
    public final WebClmFactory webClmSupplier;
    public final ConnectionResourceProvider resourceSupplier;

    public ConnectionBundleProvider(DependencyModule2 module, CompositeProviderFactory compositeSupplier, WebClmFactory webClmSupplier, ConnectionResourceProvider resourceSupplier) {
        this.compositeSupplier = compositeSupplier;
        this.webClmSupplier = webClmSupplier;
        this.resourceSupplier = resourceSupplier;
    }

    @Override
    public Object get() {
        // Each supplier's result is cast to the type the bundle needs, so a factory returning
        // another type fails here with ClassCastException; nothing is cached between calls.
        return new ConnectionBundle((CompositeService) compositeSupplier.get(), (WebClmService) webClmSupplier.get(), (ConnectionResource) resourceSupplier.get());
    }
}
