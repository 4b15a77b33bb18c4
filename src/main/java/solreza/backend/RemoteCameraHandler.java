/*
 * Keeps a WiFiStationRegistry and a class logger under the CameraEventMarker interface. No method
 * here acts on them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RemoteCameraHandler implements CameraEventMarker {
    public static final BackendLogger LOGGER = new BackendLogger(RemoteCameraHandler.class);
    public final WiFiStationRegistry repository;

    public RemoteCameraHandler(WiFiStationRegistry wiFiStationRegistry) {
        repository = wiFiStationRegistry;
    }
}
