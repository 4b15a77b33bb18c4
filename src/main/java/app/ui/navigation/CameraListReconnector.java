/*
 * Receives a camera list and, if it holds a camera whose name equals the connector's current
 * camera, disconnects from the camera service and connects again with the new entry, sending the
 * outcome to the connector's listener. The first exact name match wins; with no match nothing
 * happens.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraListListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.List;

public final class CameraListReconnector extends ICameraListListener.Stub {

    public final CameraConnector connector;
    public final boolean reconnect;

    public CameraListReconnector(CameraConnector connector, boolean reconnect) {
        this.connector = connector;
        this.reconnect = reconnect;
    }

    @Override
    public void notify(List<CameraInfo> cameraInfoList) throws RemoteException {
        // connector.cameraInfo must be set before notify runs.
        String targetCameraName = connector.cameraInfo.getCameraName();
        CameraInfo newCameraInfo = null;
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.getCameraName().equals(targetCameraName)) {
                newCameraInfo = cameraInfo;
                break;
            }
        }

        if (newCameraInfo != null) {
            // 一旦切断した上でカメラ情報を更新し、再接続させる。
            AppState.ensureInitialized();
            AppState.activity.setWaiting(false);
            CameraServiceHolder serviceHolder = AppState.cameraService;
            AppState.ensureInitialized();
            ICameraService service = serviceHolder.service;
            // A null service skips the disconnect, and the connect below is skipped the same way.
            if (service != null) {
                try {
                    service.disconnectFromCamera();
                } catch (RemoteException e) {
                    // 切断失敗は無視する
                }
            }
            ICameraService connectService = AppState.cameraService.service;
            if (connectService != null) {
                try {
                    // If this call throws, no result reaches connectListener, so the connector's
                    // callback is not called from this path.
                    connectService.connectToCamera(newCameraInfo, reconnect, connector.connectListener);
                } catch (RemoteException e) {
                    // 接続要求の失敗は無視する
                }
            }
        }
    }
}
