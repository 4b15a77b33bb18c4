/*
 * Reads the camera's battery status and reports it to a listener, choosing the source by
 * connection. In pairing mode it first requires at least one active registered camera in the
 * database. A PTP connection is then queried with a battery-level action, otherwise a connected
 * BLE link is read through the BLE source, and with neither the listener gets NOT_CONNECTED. Each
 * path that returns normally makes exactly one onError or onCompleted call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.BatteryStatusListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.BatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBatteryLevelAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashMap;

import sqlproperty.ColumnProperty;
import sqlquery.FromQuery;
import sqlquery.SelectQuery;

public final class BatteryStatusFetcher implements BatteryStatusUseCase {
    public static final BackendLogger logger = new BackendLogger(BatteryStatusFetcher.class);
    public final CameraConnectionFacade cameraRepository;
    public final ConnectionListenerRegistry connectionRepository;
    public final BleBatteryStatusSource bleStatusSource;
    public final RegisteredCameraRepository registeredCameraRepository;
    public final PtpStateMarker ptpState;
    public final ConnectionModeHolder connectionModeSource;

    public BatteryStatusFetcher(CameraConnectionFacade cameraConnectionFacade, ConnectionListenerRegistry connectionListenerRegistry, RegisteredCameraRepository registeredCameraRepository, PtpStateMarker ptpStateMarker, BleBatteryStatusSource bleBatteryStatusSource, ConnectionModeHolder connectionModeHolder) {
        this.cameraRepository = cameraConnectionFacade;
        this.connectionRepository = connectionListenerRegistry;
        this.registeredCameraRepository = registeredCameraRepository;
        this.ptpState = ptpStateMarker;
        this.bleStatusSource = bleBatteryStatusSource;
        this.connectionModeSource = connectionModeHolder;
    }

    public final void fetchBatteryStatus(BatteryStatusListener batteryStatusListener) {
        // Starts true and is cleared only on the PTP branch. When the status comes back null, it
        // decides whether the BLE source's last error is consulted.
        boolean isBleConnection = true;
        if (((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode().equals(CameraConnectionMode.PAIRING)) {
            // Collect the cameras marked active in the database
            HashMap activeCameras = new HashMap<>();
            ColumnProperty[] properties = new ColumnProperty[0];
            SelectQuery selectQuery = new SelectQuery(properties);
            // Entries are keyed by cameraId, so rows sharing an id collapse into one. Only the
            // map's size is used afterwards.
            for (RegisteredCameraEntity entity : new FromQuery<>(selectQuery, RegisteredCameraEntity.class).whereEquals(RegisteredCameraEntityTable.isActive, true).queryList()) {
                activeCameras.put(entity.cameraId, entity.toCamera());
            }
            // Only in pairing mode does an empty active set stop the fetch. In every other mode
            // this check is skipped entirely.
            if (activeCameras.size() == 0) {
                logger.d("active camera not found");
                batteryStatusListener.onError(CameraBatteryStatusUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND);
                return;
            }
        }
        CameraBatteryStatus cameraBatteryStatus = null;
        // PTP is checked before BLE, so when both links are up the PTP reading is the one
        // returned.
        if (((CameraConnector) this.cameraRepository.connection).isConnected()) {
            logger.d("has Connection PTP");
            // The controller comes from the PTP state's connection, not from cameraRepository. If
            // it is null, or the action's call() returns false, the status stays null and ends as
            // SYSTEM_ERROR.
            CameraController cameraController = ((CameraConnector) ((PtpStateImpl) this.ptpState).connectionRepository).cameraController;
            cameraBatteryStatus = null;
            if (cameraController != null) {
                GetBatteryLevelAction getBatteryLevelAction = new GetBatteryLevelAction(cameraController);
                if (getBatteryLevelAction.call()) {
                    CameraBatteryStatus batteryStatus = new CameraBatteryStatus(getBatteryLevelAction.getBatteryLevel(), null);
                    PtpStateImpl.LOGGER.d("BatteryLevel = %d : PTP", Integer.valueOf(getBatteryLevelAction.getBatteryLevel()));
                    cameraBatteryStatus = batteryStatus;
                }
            }
            // Clearing the flag means a null PTP result is reported as SYSTEM_ERROR whatever the
            // BLE source's last error holds.
            isBleConnection = false;
        } else if (!((BleCameraConnection) this.connectionRepository.repository).isConnected()) {
            logger.d("not Connected");
            batteryStatusListener.onError(CameraBatteryStatusUseCase.ErrorCode.NOT_CONNECTED);
            return;
        } else {
            logger.d("has Connection BLE");
            RegisteredCameraRepository.getSelectedCamera();
            cameraBatteryStatus = ((BleBatteryStatusReader) this.bleStatusSource).readBatteryStatus();
        }
        if (cameraBatteryStatus == null) {
            logger.d("batteryStatus is Null");
            // The last error is read after readBatteryStatus has run. Example: a BLE read returns
            // null with lastError CANCEL, giving CANCEL; any other lastError gives SYSTEM_ERROR.
            if (isBleConnection && ((BleBatteryStatusReader) this.bleStatusSource).lastError == BleErrorCodes.CANCEL) {
                batteryStatusListener.onError(CameraBatteryStatusUseCase.ErrorCode.CANCEL);
                return;
            } else {
                batteryStatusListener.onError(CameraBatteryStatusUseCase.ErrorCode.SYSTEM_ERROR);
                return;
            }
        }
        batteryStatusListener.onCompleted(cameraBatteryStatus);
    }
}
