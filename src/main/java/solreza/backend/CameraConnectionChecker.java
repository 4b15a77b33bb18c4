/*
 * Decides whether the registered camera may be connected, based on the current connection mode.
 * Wi-Fi station mode checks the Wi-Fi registered camera, and pairing mode checks the regular
 * registered camera. In both cases the model number is hashed and looked up in
 * AppConstants.djMonrHash. Any other mode is allowed without a check.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;

import java.security.NoSuchAlgorithmException;

public final class CameraConnectionChecker implements ConnectionChecker {

    public static final BackendLogger logger = new BackendLogger(CameraConnectionChecker.class);

    public final RegisteredCameraRepository registeredCameraRepository;
    public final StateMarker2 connectionProvider;
    public final WiFiStationRegistry wifiStationStore;

    public CameraConnectionChecker(RegisteredCameraRepository registeredCameraRepository, StateMarker2 stateMarker, WiFiStationRegistry wifiStationRegistry) {
        this.registeredCameraRepository = registeredCameraRepository;
        this.connectionProvider = stateMarker;
        this.wifiStationStore = wifiStationRegistry;
    }

    // Cameras whose model hash is in the list are rejected.
    public final boolean isConnectable() {
        // The cast requires the injected StateMarker2 to be a ConnectionListenerRegistrar; the
        // mode is read from its registry.
        CameraConnectionMode mode = ((ConnectionListenerRegistrar) this.connectionProvider).registry.getConnectionMode();
        if (mode.equals(CameraConnectionMode.WIFI_STATION)) {
            WiFiStationRegisteredCamera wifiCamera = WiFiStationRegistry.getRegisteredCamera();
            // Without a registered Wi-Fi station camera there is nothing to check, so the answer
            // is not connectable.
            if (wifiCamera == null) {
                return false;
            }
            try {
                // A hashing failure returns false, so an encoding error blocks the connection
                // rather than allowing it.
                return !AppConstants.djMonrHash.contains(CameraSettingHashGenerator.createHash(wifiCamera.getModelNumber()));
            } catch (NoSuchAlgorithmException e) {
                logger.e(e, "Could not encode camera model.");
                return false;
            }
        } else {
            // The camera is fetched before the mode is examined, but only pairing mode reads it; a
            // null camera in pairing mode returns false.
            RegisteredCamera camera = RegisteredCameraRepository.getRegisteredCamera();
            try {
                if (mode.equals(CameraConnectionMode.PAIRING)) {
                    return camera != null && !AppConstants.djMonrHash.contains(CameraSettingHashGenerator.createHash(camera.getModelNumber()));
                }
                // For example, a camera whose model hash is listed gives false in pairing mode but
                // true in any mode other than pairing and Wi-Fi station.
                return true;
            } catch (NoSuchAlgorithmException e2) {
                logger.e(e2, "Could not encode camera model.");
                return false;
            }
        }
    }
}
