/*
 * Immutable pair holding a ListenerMarker4 and a TimeoutConfigFactory, both fixed in the
 * constructor and publicly readable.
 */
package solreza.backend;

public final class PropertyPair implements ConnectionMarker3 {
    public final ListenerMarker4 first;
    public final TimeoutConfigFactory second;

    public PropertyPair(ListenerMarker4 listenerMarker4, TimeoutConfigFactory timeoutConfigFactory) {
        this.first = listenerMarker4;
        this.second = timeoutConfigFactory;
    }
}
