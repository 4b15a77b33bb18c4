/*
 * Works out one connection state for the selected camera by combining its BLE and PTP link states.
 * getConnectionState reads the selected camera through the repository holder's provider. For an
 * active camera, it casts the status source to CameraConnectionStatusProvider to fetch the current
 * ActiveCameraConnectionStatus. A PTP state other than NOT_CONNECTED makes the camera count as
 * connected even when BLE is down or the camera cannot be found.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionStateProvider implements Marker9 {
    public final ProviderHolder cameraRepository;
    public final CameraConnectionStatusSource connectionStatusSource;
    public final AutoCollaborationSettings3 cameraSettings;
    public final AutoTransferSettingsStore2 cameraLinkState;
    public final SyncObserver syncManagement;
    public final ConnectionToken2 cameraEventSource;
    private static final BackendLogger logger = new BackendLogger(CameraConnectionStateProvider.class);

    public CameraConnectionStateProvider(final ProviderHolder cameraRepository, final CameraConnectionStatusSource connectionStatusSource,
            final AutoCollaborationSettings3 cameraSettings, final AutoTransferSettingsStore2 cameraLinkState,
            final SyncObserver syncManagement, final ConnectionToken2 cameraEventSource) {
        this.cameraRepository = cameraRepository;
        this.connectionStatusSource = connectionStatusSource;
        this.cameraSettings = cameraSettings;
        this.cameraLinkState = cameraLinkState;
        this.syncManagement = syncManagement;
        this.cameraEventSource = cameraEventSource;
    }

    /**
     * Returns UNPAIRED when no camera is selected or the selected camera is inactive. Otherwise,
     * BLE NOT_CONNECTED gives NOT_CONNECTED and BLE NOT_FOUND gives OUTSIDE_RANGE, each unless PTP
     * is up, in which case the result is CONNECTED. Example: BLE NOT_FOUND with PTP NOT_CONNECTED
     * gives OUTSIDE_RANGE, while BLE NOT_FOUND with any other PTP state gives CONNECTED.
     */
    public final CameraConnectionState getConnectionState() {
        final RegisteredCamera selectedCamera;
        CameraConnectionState result;
        // The && short-circuit means isActive is only called on a non-null camera.
        if ((selectedCamera = this.cameraRepository.provider.getSelectedCamera()) != null && selectedCamera.isActive()) {
            // Throws ClassCastException if the injected source is any other implementation.
            final CameraConnectionStatusProvider cameraConnectionStatusProvider = (CameraConnectionStatusProvider)this.connectionStatusSource;
            final ActiveCameraConnectionStatus connectionStatus = cameraConnectionStatusProvider.getConnectionStatus();
            final CameraBleConnectionState bleConnectionState = connectionStatus.getBleConnectionState();
            final boolean ptpConnected = connectionStatus.getPtpConnectionState() != CameraPtpConnectionState.NOT_CONNECTED;
            switch (bleConnectionState) {
                case NOT_CONNECTED: {
                    result = (ptpConnected ? CameraConnectionState.CONNECTED : CameraConnectionState.NOT_CONNECTED);
                    break;
                }
                case NOT_FOUND: {
                    result = (ptpConnected ? CameraConnectionState.CONNECTED : CameraConnectionState.OUTSIDE_RANGE);
                    break;
                }
                // Every other BLE state counts as connected whatever the PTP state.
                default: {
                    result = CameraConnectionState.CONNECTED;
                    break;
                }
            }
        }
        else {
            result = CameraConnectionState.UNPAIRED;
        }
        return result;
    }
}
