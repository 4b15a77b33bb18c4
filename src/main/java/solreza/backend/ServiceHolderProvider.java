package solreza.backend;

/**
 * Provider that wraps the WiFiStationRegistry in a new ServiceHolder3 on each get.
 */
public final class ServiceHolderProvider implements K3.b_2 {
    private static final boolean $assertionsOff;
    public final L3.a_2 serviceProvider;

    static {
        $assertionsOff = true;
    }

    public ServiceHolderProvider(DependencyModule dependencyModule, L3.a_2 dependencyProvider) {
        // Never throws: the assertions flag is fixed true.
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ServiceHolder3((WiFiStationRegistry) this.serviceProvider.get());
    }
}
