/*
 * Pairs a BackendMarkerInterface3 session with a LiveViewSettingsSource under the Marker type,
 * both set once at construction.
 */
package solreza.backend;

public final class RemoteSessionHolder implements Marker {

    public final BackendMarkerInterface3 session;

    public final LiveViewSettingsSource clock;

    public RemoteSessionHolder(final BackendMarkerInterface3 session,
            final LiveViewSettingsSource clock) {
        this.session = session;
        this.clock = clock;
    }
}
