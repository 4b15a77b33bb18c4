/*
 * Holds a ReceiverMarker and a TimeoutConfigFactory, each fixed at construction, and exposes them
 * as a BackendMarkerThree.
 */
package solreza.backend;

public final class ServiceBindingHolder implements BackendMarkerThree {
    public final ReceiverMarker serviceProvider;
    public final TimeoutConfigFactory clientHolder;

    public ServiceBindingHolder(ReceiverMarker serviceProvider, TimeoutConfigFactory clientHolder) {
        this.serviceProvider = serviceProvider;
        this.clientHolder = clientHolder;
    }
}
