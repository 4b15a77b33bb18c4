/*
 * Receives the result of a camera battery-status query and forwards it to the listener held by a
 * BatteryStatusTask. Use-case error codes are translated to the presentation-layer
 * CameraGetBatteryStatusErrorCode before delivery. A successful status goes first to the task's
 * status updater and then to the listener. A RemoteException from these calls is caught and logged
 * through the task's static logger.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.BatteryStatusListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode;

public final class BatteryStatusCallback3 implements BatteryStatusListener {

    /**
     * Tasks.
     */
    public final BatteryStatusTask task;

    /**
     * The BatteryStatusCallback3 constructor.
     *
     * @param task to task.
     */
    public BatteryStatusCallback3(BatteryStatusTask task) {

        this.task = task;
    }

    @Override
    public final void onError(CameraBatteryStatusUseCase.ErrorCode errorCode) {
        BatteryStatusTask task = this.task;
        try {
            // A null errorCode makes this switch throw NullPointerException, which the
            // RemoteException handler below does not catch.
            switch (errorCode) {
                case ACTIVE_CAMERA_NOT_FOUND:
                    task.listener.onError(CameraGetBatteryStatusErrorCode.ACTIVE_CAMERA_NOT_FOUND);
                    break;
                case NOT_CONNECTED:
                    task.listener.onError(CameraGetBatteryStatusErrorCode.NOT_CONNECTED);
                    break;
                case SYSTEM_ERROR:
                    task.listener.onError(CameraGetBatteryStatusErrorCode.SYSTEM_ERROR);
                    break;
                // Any code not listed above falls back to SYSTEM_ERROR, the same value that
                // SYSTEM_ERROR itself maps to.
                default:
                    task.listener.onError(CameraGetBatteryStatusErrorCode.SYSTEM_ERROR);
                    break;
            }
        } catch (RemoteException e) {
            BatteryStatusTask.logger.e(e, "RemoteException.");
        }
    }

    @Override
    public final void onCompleted(CameraBatteryStatus cameraBatteryStatus) {
        try {
            ((BatteryStatusUpdater) task.statusUpdater).update(cameraBatteryStatus);
            // The status updater receives the result before the listener does. A RemoteException
            // from the listener call is only logged.
            task.listener.onCompleted(cameraBatteryStatus);
        } catch (RemoteException e) {
            BatteryStatusTask.logger.e(e, "RemoteException.");
        }
    }
}
