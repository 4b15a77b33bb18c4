/*
 * Turns the end of a bulb shooting into a call on the remote ICameraTakeBulbListener. Both onError
 * and onReceived clear the controller's takePictureTask while holding its stateLock, then call
 * registerBluetoothDisconnectTask, and only then notify the listener, so the pending-task slot is
 * already empty when the listener hears of the outcome. Errors from the use-case layer are
 * translated into CameraTakeBulbReceiveErrorCode values, and a RemoteException from the listener
 * is logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ReceiveResultCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbReceiveErrorCode;

/**
 * Receives the result of a bulb shooting and forwards it to the listener.
 */
public final class BulbShootingReceiver implements ReceiveResultCallback {

    /**
     * Controller whose takePictureTask slot is cleared under its stateLock when the shooting ends,
     * and whose registerBluetoothDisconnectTask is called on both outcomes.
     */
    public final RemoteShootingController useCase;
    /**
     * Remote listener that is told the outcome; each of its calls can throw RemoteException.
     */
    public final ICameraTakeBulbListener listener;

    /**
     * Constructor
     *
     * @param useCase  RemoteShootingController
     * @param listener Listener
     */
    public BulbShootingReceiver(final RemoteShootingController useCase, final ICameraTakeBulbListener listener) {
        super();

        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public void onError(final BaseRemoteShootingUseCaseImpl.ReceiveErrorCode errorCode) {
        RemoteShootingController.LOG.t("BulbShootingReceive error : [%s]", errorCode.toString());

        // Takes the same lock object the controller exposes for takePictureTask, so this clear
        // does not interleave with other code holding that lock.
        synchronized (this.useCase.stateLock) {
            this.useCase.takePictureTask = null;
        }

        // Runs before the listener call and outside the try, so it happens even when notifying the
        // listener fails.
        this.useCase.registerBluetoothDisconnectTask();

        try {
            final CameraTakeBulbReceiveErrorCode receiveErrorCode;
            // Most codes map to the value of the same name. TIMEOUT_TO_CAMERA is folded into
            // FAILED_COMMUNICATION_TO_CAMERA, and any code not listed here becomes SYSTEM_ERROR.
            switch (errorCode) {
                case CANCEL:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.CANCEL;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT_TO_CAMERA:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case NOT_ENOUGH_STORAGE:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.NOT_ENOUGH_STORAGE;
                    break;
                case FAILED_IMAGE_DETAIL:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.FAILED_IMAGE_DETAIL;
                    break;
                case FAILED_SAVE_IMAGE:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.FAILED_SAVE_IMAGE;
                    break;
                case INVALID_FORMAT:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.INVALID_FORMAT;
                    break;
                case WRITE_STORAGE_PERMISSION_DENIED:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.WRITE_STORAGE_PERMISSION_DENIED;
                    break;
                case NOT_FOUND_IMAGE:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.NOT_FOUND_IMAGE;
                    break;
                case POWER_OFF:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.POWER_OFF;
                    break;
                default:
                    receiveErrorCode = CameraTakeBulbReceiveErrorCode.SYSTEM_ERROR;
                    break;
            }
            // Exactly one listener call is made per error, after the switch has picked the code.
            this.listener.onReceivedError(receiveErrorCode);
        } catch (final RemoteException e) {
            // A failed remote call is only logged; the task slot has already been cleared and the
            // disconnect task registered.
            RemoteShootingController.LOG.e(e,
                    "error bulbShootingReceiveError in registerFinishBulbTask.onError.");
        }
    }

    /**
     * On the success path the clear and registerBluetoothDisconnectTask sit inside the try, unlike
     * in onError, but they still run before the listener is notified.
     */
    @Override
    public void onReceived() {
        RemoteShootingController.LOG.t("onReceived bulbShooting.");
        try {
            synchronized (this.useCase.stateLock) {
                this.useCase.takePictureTask = null;
            }

            this.useCase.registerBluetoothDisconnectTask();

            // Called last, so a RemoteException here leaves the earlier state changes in place.
            this.listener.onReceived();
        } catch (final RemoteException e) {
            RemoteShootingController.LOG.e(e,
                    "error bulbShootingReceive in registerFinishBulbTask.onError.");
        }
    }

}
