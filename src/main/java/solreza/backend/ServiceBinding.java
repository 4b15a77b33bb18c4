/*
 * Immutable ExtensionMarker2 holding an EmptyMarker8 session and a TimeoutConfigFactory handler,
 * set once in the constructor.
 */
package solreza.backend;

public final class ServiceBinding implements ExtensionMarker2 {
    public final EmptyMarker8 session;
    public final TimeoutConfigFactory handler;

    public ServiceBinding(EmptyMarker8 session, TimeoutConfigFactory handler) {
        this.session = session;
        this.handler = handler;
    }
}
