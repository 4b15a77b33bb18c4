/*
 * Pairs an ExtensionMarker3 connector with a TimeoutConfigFactory in two final fields, both set by
 * the constructor.
 */
package solreza.backend;

public final class ServiceBinding2 implements BackendMarkerInterface2 {

    public final ExtensionMarker3 connector;
    public final TimeoutConfigFactory config;

    public ServiceBinding2(final ExtensionMarker3 connector, final TimeoutConfigFactory config) {
        super();
        this.connector = connector;
        this.config = config;
    }

}
