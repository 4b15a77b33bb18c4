/*
 * Holds the connection collaborators injected through its constructor and offers two operations on
 * them: adding or removing time-request listeners on the BLE connection repository, and reading
 * whether Wi-Fi station time sync is enabled. Both operations cast a field to a concrete type, so
 * the injected objects must be those types or a ClassCastException is thrown at the call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TimeRequestListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventSource;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionManager implements ConnectionToken2 {
    public static final BackendLogger logger = new BackendLogger(CameraConnectionManager.class);
    public final CameraConnectionFacade cameraRepository;
    public final ConnectionListenerRegistry wifiSettings;
    public final BleLibConnectionRepository connectionRepository;
    public final ConnectionEventSource connectionUseCase;
    public final AutoCollaborationSettings3 sessionStore;
    public final CameraConnectionStatusSource modeSwitcher;
    public final EmptyMarker2 connectionCallbacks;
    public final BleScanController2 uiState;

    /**
     * Parameter names differ from the field names they fill; for example connectionEventBleImpl
     * becomes connectionCallbacks, which isWiFiStationTimeSyncEnabled reads, and
     * bleConnectionManager becomes connectionRepository.
     */
    public CameraConnectionManager(ConnectionEventSource connectionEventSource, BleScanController2 bleScanController2, EmptyMarker2 connectionEventBleImpl, AutoCollaborationSettings3 cameraScanSettings, CameraConnectionFacade cameraConnectionRepository, ConnectionListenerRegistry wiFiSettings, BleLibConnectionRepository bleConnectionManager, CameraConnectionStatusSource cameraMode) {
        this.connectionUseCase = connectionEventSource;
        this.uiState = bleScanController2;
        this.connectionCallbacks = connectionEventBleImpl;
        this.sessionStore = cameraScanSettings;
        this.cameraRepository = cameraConnectionRepository;
        this.wifiSettings = wiFiSettings;
        this.connectionRepository = bleConnectionManager;
        this.modeSwitcher = cameraMode;
    }

    public final void addConnectionListener(TimeRequestListener listener) {
        // Requires connectionRepository to be a BleCameraConnector2; the add happens while holding
        // the listener set's own lock.
        BleCameraConnector2 bleCameraConnector = (BleCameraConnector2) connectionRepository;
        synchronized (bleCameraConnector.timeRequestListeners) {
            bleCameraConnector.timeRequestListeners.add(listener);
        }
    }

    public final void removeConnectionListener(TimeRequestListener listener) {
        // Takes the same lock as addConnectionListener, so adds and removes on the set are
        // serialized.
        BleCameraConnector2 bleCameraConnector = (BleCameraConnector2) connectionRepository;
        synchronized (bleCameraConnector.timeRequestListeners) {
            bleCameraConnector.timeRequestListeners.remove(listener);
        }
    }

    public final boolean isWiFiStationTimeSyncEnabled() {
        // Reads through connectionCallbacks cast to WiFiStationSettingsHolder; if the key was
        // never written the default true is returned, so time sync counts as enabled until turned
        // off.
        return ((WiFiStationSettingsHolder) connectionCallbacks).settingsRepository.settingsStore.preferences.getBoolean("WiFiStationTimeSyncEnable", true);
    }
}
