/*
 * Bundles four collaborators, each stored once from the constructor into a public final field. The
 * class implements BackendMarker10 and declares no methods of its own.
 */
package solreza.backend;

public final class RemoteShootingSessionBundle implements BackendMarker10 {
    public final StateMarker2 connectionHost;
    public final ProviderHolder deviceInfo;
    public final TaskMarker eventSource;
    public final AutoLinkModeStore2 errorHandler;

    public RemoteShootingSessionBundle(StateMarker2 stateMarker2, ProviderHolder providerHolder, TaskMarker cameraEventListener, AutoLinkModeStore2 autoLinkModeStore2) {
        this.connectionHost = stateMarker2;
        this.deviceInfo = providerHolder;
        this.eventSource = cameraEventListener;
        this.errorHandler = autoLinkModeStore2;
    }
}
