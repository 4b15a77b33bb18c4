/*
 * Groups an ImageTransferCallback, a Marker7 and a ProviderHolder under the BackendMarker2 type.
 * It holds the three references given to its constructor in final fields.
 */
package solreza.backend;

public final class ConnectionBundle implements BackendMarker2 {

    public final ImageTransferCallback stateHolder;
    public final Marker7 eventHolder;
    public final ProviderHolder sessionHolder;

    public ConnectionBundle(
        final ImageTransferCallback stateHolder,
        final Marker7 eventHolder,
        final ProviderHolder sessionHolder)
    {
        this.stateHolder = stateHolder;
        this.eventHolder = eventHolder;
        this.sessionHolder = sessionHolder;
    }
}
