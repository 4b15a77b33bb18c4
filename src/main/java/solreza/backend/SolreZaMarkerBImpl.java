/*
 * Holds a ConnectionMarker and an EmptyStub in final fields set by the constructor; it adds no
 * behavior.
 */
package solreza.backend;

public final class SolreZaMarkerBImpl implements SolreZaMarkerB {
    public final ConnectionMarker connectionMarker;
    public final EmptyStub emptyStub;

    public SolreZaMarkerBImpl(ConnectionMarker connectionMarker, EmptyStub emptyStub) {
        this.connectionMarker = connectionMarker;
        this.emptyStub = emptyStub;
    }
}
