/*
 * Reads camera details from the controller held by the connection repository, which it casts to
 * CameraConnectionRepositoryImpl. Both methods give an empty result or false when no controller is
 * present.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraDeviceInfoResult;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

public final class CameraConnectionInfoProvider implements CameraConnectionListener {
    public final CameraConnectionRepository cameraHost;

    public CameraConnectionInfoProvider(final CameraConnectionRepository cameraConnection) {
        this.cameraHost = cameraConnection;
    }

    public final CameraDeviceInfoResult getDeviceInfo() {
        // The cast throws ClassCastException if another repository implementation was injected; a
        // null controller means there is nothing to query.
        final CameraController controller = ((CameraConnectionRepositoryImpl) this.cameraHost).cameraController;
        if (controller == null) {
            return new CameraDeviceInfoResult();
        }
        final DeviceInfoDataset deviceInfo = controller.getDeviceInfo();
        // A controller can still return no device info dataset, which also yields the empty result
        // rather than null.
        if (deviceInfo == null) {
            return new CameraDeviceInfoResult();
        }
        return new CameraDeviceInfoResult(new CameraDeviceInfo(deviceInfo));
    }

    public final boolean supportsAutoTransferList() {
        final CameraController controller = ((CameraConnectionRepositoryImpl) this.cameraHost).cameraController;
        // Short-circuits to false without a controller, so hasAction is only consulted on a
        // non-null controller.
        return controller != null && controller.hasAction(Actions.GET_AUTO_TRANSFER_LIST);
    }
}
