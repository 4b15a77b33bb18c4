package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Flags the camera session so that a pending error is recorded against the connection.
 */
public final class CameraConnectionMarker {

    public final CameraConnectionRepository connectionState;

    public CameraConnectionMarker(final CameraConnectionRepository connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * This assumes the repository is a CameraConnector. Any other implementation makes the cast
     * throw.
     */
    public final void markDisconnected() {
        ((CameraConnector) this.connectionState).hasPendingError = true;
    }
}
