/*
 * Holds one BackendMarker7 reference, set once at construction and never reassigned.
 */
package solreza.backend;

public final class ProviderHolder4 {
    public final BackendMarker7 source;

    public ProviderHolder4(BackendMarker7 marker) {
        this.source = marker;
    }
}
