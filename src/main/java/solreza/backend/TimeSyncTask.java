/*
 * Runs an exclusive, low-priority camera service task that writes the device's current date and
 * time to the connected camera. The path depends on the connection mode read from the registry.
 * Wi-Fi station mode needs only its own time sync setting, while every other mode also needs auto
 * collaboration enabled. In both paths the clock is written only when the camera is connected, has
 * a controller and supports UPDATE_LSS_CURRENT_DATE_TIME. A successful write is followed by a
 * background runnable for the current camera, and call returns TRUE in every case.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Calendar;

public final class TimeSyncTask extends CameraServiceTask
{
    public final ConnectionToken2 timeSyncUseCase;
    public final StateMarker2 connectionModeRepository;

    public TimeSyncTask(ConnectionToken2 timeSyncUseCase, StateMarker2 connectionModeRepository)
    {
        this.timeSyncUseCase = timeSyncUseCase;
        this.connectionModeRepository = connectionModeRepository;
    }

    @Override // CameraServiceTask
    public final boolean isExclusive()
    {
        return true;
    }

    @Override // CameraServiceTask
    public final int getPriority()
    {
        return CameraServiceTask.Priority.LOW.value;
    }

    @Override
    public final Object call() throws RemoteException
    {
        this.started = true;

        CameraConnectionMode connectionMode = ((ConnectionListenerRegistrar) this.connectionModeRepository).registry.getConnectionMode();

        // A null connection mode fails this comparison and takes the non-Wi-Fi-station path.
        if (connectionMode == CameraConnectionMode.WIFI_STATION)
        {
            CameraConnectionManager manager = (CameraConnectionManager) this.timeSyncUseCase;

            if (manager.isWiFiStationTimeSyncEnabled())
            {
                CameraConnectionManager.logger.t("TimeSyncUseCaseImpl.executeTimeSyncByWiFiStation isTimeSync enable");

                CameraTimeSyncManager timeSyncManager = (CameraTimeSyncManager) manager.connectionCallbacks;
                CameraTimeUpdater timeSyncHelper = (CameraTimeUpdater) timeSyncManager.timeSyncCallbackHelper;

                // the camera must be connected and support setting its date and time
                boolean canUpdateTime = false;
                if (((CameraConnector) timeSyncHelper.cameraConnector).isConnected())
                {
                    CameraController cameraController = ((CameraConnector) timeSyncHelper.cameraConnector).cameraController;
                    if (cameraController != null)
                    {
                        canUpdateTime = cameraController.hasAction(Actions.UPDATE_LSS_CURRENT_DATE_TIME);
                    }
                }

                if (canUpdateTime)
                {
                    CameraTimeSyncManager timeSyncCam = (CameraTimeSyncManager) manager.connectionCallbacks;
                    // The same Calendar is written to the camera and handed to the runnable, so
                    // both use one moment rather than two readings of the clock.
                    Calendar now = Calendar.getInstance();

                    if (((CameraTimeUpdater) timeSyncCam.timeSyncCallbackHelper).updateDateTime(now))
                    {
                        // The runnable is scheduled only when the write reports success and a
                        // Wi-Fi station camera is current, and it receives that camera's GUID.
                        WiFiStationRegisteredCamera camera = WiFiStationCameraStore.getCurrentCamera();
                        if (camera != null)
                        {
                            TaskExecutor.execute(new WiFiStationTimeSyncRunnable(timeSyncCam, camera.getGuid(), now));
                        }
                    }
                }
            }
        }
        else
        {
            CameraConnectionManager manager = (CameraConnectionManager) this.timeSyncUseCase;

            // Both settings must be on. If auto collaboration is off, the time sync setting is not
            // checked at all.
            if (((CollaborationSettingRepository) manager.collaborationSettings.instance).isAutoCollaborationEnabled()
                    && ((CameraTimeSyncManager) manager.connectionCallbacks).isTimeSyncEnabled())
            {
                CameraConnectionManager.logger.t("TimeSyncUseCaseImpl.executeTimeSync isTimeSync enable");

                CameraTimeSyncManager timeSyncManager = (CameraTimeSyncManager) manager.connectionCallbacks;
                CameraTimeUpdater timeSyncHelper = (CameraTimeUpdater) timeSyncManager.timeSyncCallbackHelper;

                // the camera must be connected and support setting its date and time
                boolean canUpdateTime = ((CameraConnector) timeSyncHelper.cameraConnector).isConnected();
                if (canUpdateTime)
                {
                    CameraController cameraController = ((CameraConnector) timeSyncHelper.cameraConnector).cameraController;
                    // A connected camera without a controller cannot take the update, which leads
                    // to the BLE connection check below.
                    if (cameraController == null)
                    {
                        canUpdateTime = false;
                    }
                    else
                    {
                        canUpdateTime = cameraController.hasAction(Actions.UPDATE_LSS_CURRENT_DATE_TIME);
                    }
                }

                if (canUpdateTime)
                {
                    CameraTimeSyncManager timeSyncCam = (CameraTimeSyncManager) manager.connectionCallbacks;
                    Calendar now = Calendar.getInstance();

                    if (((CameraTimeUpdater) timeSyncCam.timeSyncCallbackHelper).updateDateTime(now))
                    {
                        // Here the runnable gets the registered camera's id rather than a GUID,
                        // and it is skipped when no camera is current.
                        RegisteredCamera camera = RegisteredCameraStore.getCurrentCamera();
                        if (camera != null)
                        {
                            TaskExecutor.execute(new TimeSyncRunnable(timeSyncCam, camera.getId(), now));
                        }
                    }
                }
                else
                {
                    // When the clock cannot be written, a BLE connection is attempted if the BLE
                    // state is not NOT_FOUND and either the camera repository's connector is
                    // disconnected or the wifiSettings connector is connected. For example, a BLE
                    // state other than NOT_FOUND, with the repository connector connected and the
                    // wifiSettings connector disconnected, fails the second clause, so only the
                    // state is logged.
                    ActiveCameraConnectionStatus cameraConnectionState = ((CameraConnectionStatusProvider) manager.modeSwitcher).getConnectionStatus();

                    if (!cameraConnectionState.getBleConnectionState().equals(CameraBleConnectionState.NOT_FOUND)
                            && (!((CameraConnector) manager.cameraRepository.instance).isConnected()
                                || ((BleCameraConnector2) manager.wifiSettings.instance).isConnected()))
                    {
                        ConnectionUseCase connectionUseCase = manager.connectionUseCase;
                        BleScanner scannerImpl = manager.uiState;
                        // The time write is not retried after connecting; the task returns TRUE
                        // once connectCamera returns.
                        BleConnectListener2 connectionCallback = new BleConnectListener2(manager);

                        ((BleCameraConnector) connectionUseCase).connectCamera(null, scannerImpl, null, connectionCallback, false);
                    }
                    else
                    {
                        CameraConnectionManager.logger.t("BleConnectionState:%s", cameraConnectionState.getBleConnectionState().toString());
                    }
                }
            }
        }

        // The result does not show whether any time was written.
        return Boolean.TRUE;
    }
}
