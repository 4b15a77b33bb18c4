/*
 * Camera service task, run at the highest priority, that switches the camera connection mode. If
 * the requested mode matches the one the registry holds, it only logs. Otherwise it disconnects
 * the camera connector and the BLE connector unless the new mode is Wi-Fi Direct. It then saves
 * the mode and notifies each registered mode listener. In both cases the caller's listener is
 * completed and the task returns true.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraChangeCameraConnectionModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;

public final class ChangeCameraConnectionModeTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(ChangeCameraConnectionModeTask.class);
    public final ICameraChangeCameraConnectionModeListener listener;
    public final CameraConnectionMode connectionMode;
    public final StateMarker2 modeController;

    public ChangeCameraConnectionModeTask(ICameraChangeCameraConnectionModeListener iCameraChangeCameraConnectionModeListener, CameraConnectionMode cameraConnectionMode, StateMarker2 modeController) {
        this.listener = iCameraChangeCameraConnectionModeListener;
        this.connectionMode = cameraConnectionMode;
        this.modeController = modeController;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() throws RemoteException {
      started = true;
      logger.t("Start ChangeCameraConnectionModeTask");
      StateMarker2 connectionModeController = this.modeController;
      CameraConnectionMode connectionMode = this.connectionMode;
      ConnectionListenerRegistrar registrar = (ConnectionListenerRegistrar) connectionModeController;
      // Uses equals, so asking for the current mode leaves the connections, the stored preference
      // and the mode listeners untouched, but still completes the caller's listener below.
      if (registrar.registry.getConnectionMode().equals(connectionMode)) {
        ConnectionListenerRegistrar.logger.t("Same cameraConnectionMode.");
      } else {
        // A switch to WIFI_DIRECT keeps any existing links. Every other target mode drops both
        // connections before the change is recorded.
        if (!connectionMode.equals(CameraConnectionMode.WIFI_DIRECT)) {
          ((CameraConnector) registrar.connectionListener.connector).disconnect();
          ((BleCameraConnector2) registrar.connectionRepository).disconnect();
        }
        CameraConnectionModeStore2 connectionModeRepository = registrar.registry;
        // The mode is saved first and then broadcast to each registered listener in list order.
        connectionModeRepository.preferences.saveConnectionMode(connectionMode);
        for (ConnectionModeListener modeListener : (ArrayList<ConnectionModeListener>) connectionModeRepository.modes) {
          modeListener.onConnectionMode(connectionMode);
        }
      }
      // Reached on both branches. A RemoteException thrown by onCompleted leaves call before the
      // finish log is written.
      this.listener.onCompleted();
      logger.t("Finish ChangeCameraConnectionModeTask");
      return Boolean.TRUE;
    }

}
