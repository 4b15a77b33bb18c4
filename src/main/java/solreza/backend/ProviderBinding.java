package solreza.backend;

/**
 * Exposes the session's application through a factory provider.
 */
public final class ProviderBinding implements BackendTag {

    public final ProviderKit.DependencyProvider applicationProvider;

    public ProviderBinding(SessionHolder3 sessionHolder3) {
        this.applicationProvider = ProviderApi.Factory.of(new BackendApplicationProvider(sessionHolder3.session));
    }
}
