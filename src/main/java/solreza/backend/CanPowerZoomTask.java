/*
 * Middle-priority task that asks the power-zoom handler whether power zoom is available. It passes
 * a callback built around this task, so the answer reaches the listener later. call() returns true
 * once the request is issued. If issuing it throws, the task reports an error to the listener
 * itself and returns false.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanPowerZoomErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.SupplierTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CanPowerZoomTask extends SupplierTask {
    public static final BackendLogger LOGGER = new BackendLogger(CanPowerZoomTask.class);
    public final PowerZoomHandler cameraService;
    public final ICameraCanPowerZoomListener listener;

    public CanPowerZoomTask(PowerZoomHandler powerZoomHandler, ICameraCanPowerZoomListener iCameraCanPowerZoomListener) {
        this.cameraService = powerZoomHandler;
        this.listener = iCameraCanPowerZoomListener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the request so the task counts as started even when the request throws.
        this.started = true;
        try {
            ((PowerZoomHandlerImpl) this.cameraService).checkPowerZoomAvailability(new CanPowerZoomCallback(this));
            // True only means the request was handed off; whether power zoom is available arrives
            // through the callback.
            return Boolean.valueOf(true);
        } catch (Exception unused) {
            try {
                ICameraCanPowerZoomListener iCameraCanPowerZoomListener = this.listener;
                PowerZoomRepository.ErrorType errorType = PowerZoomRepository.ErrorType.SYSTEM_ERROR;
                CameraCanPowerZoomErrorCode cameraCanPowerZoomErrorCode = CameraCanPowerZoomErrorCode.SYSTEM_ERROR;
                // Starting from SYSTEM_ERROR, only FAILED_COMMUNICATION_TO_CAMERA is translated to
                // its own listener code. Every other type keeps the SYSTEM_ERROR default.
                switch (errorType) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        cameraCanPowerZoomErrorCode = CameraCanPowerZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                }
                iCameraCanPowerZoomListener.onError(cameraCanPowerZoomErrorCode);
            } catch (RemoteException e) {
                LOGGER.e(e, "CanPowerZoomError task error");
            }
            return Boolean.valueOf(false);
        }
    }
}
