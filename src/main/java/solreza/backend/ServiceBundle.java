/*
 * Pairs a ConnectionMarker and an EmptyStub in two public final fields set once in the
 * constructor; it does no checking or copying.
 */
package solreza.backend;

/**
 * Holds the connection marker and the stub that ServiceBundleFactory builds it from.
 */
public final class ServiceBundle {
    public final ConnectionMarker connectionMarker;
    public final EmptyStub emptyStub;

    public ServiceBundle(ConnectionMarker connectionMarker, EmptyStub emptyStub) {
        this.connectionMarker = connectionMarker;
        this.emptyStub = emptyStub;
    }
}
