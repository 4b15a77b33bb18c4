/*
 * Relays the end of a remote shooting run from the shooting use case to the remote take-picture
 * listener and returns the controller to an idle state. Both outcomes register the Bluetooth
 * disconnect task and clear isPictureInProgress before the listener is called, so the controller
 * is ready for the next shot even if the listener call fails. Success first clears the finished
 * picture task, while an error cancels it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakePictureListener;

/**
 * リモート撮影のコールバックを行う.
 */
public final class TakePictureTaskCallback {

    /**
     * タスク.
     */
    public final RemoteShootingController task;

    /**
     * リスナ.
     */
    public final ICameraTakePictureListener listener;

    /**
     * コンストラクタ.
     *
     * @param task     タスク
     * @param listener リスナ
     */
    public TakePictureTaskCallback(
            final RemoteShootingController task,
            final ICameraTakePictureListener listener) {
        this.task = task;
        this.listener = listener;
    }

    /**
     * リモート撮影完了のコールバックを通知する.
     */
    public final void notifyCompleted() {
        // BLE Disconnect 登録 + 撮影中フラグ解除
        RemoteShootingController.LOG.t("onCompleted RemoteShooting.");
        task.clearFinishedTakePictureTask();
        task.registerBluetoothDisconnectTask();
        task.isPictureInProgress = false;
        try {
            listener.onTakenPicture();
        } catch (RemoteException e) {
            RemoteShootingController.LOG.e(e, "error remoteShootingTask in registerTakePictureTask.onCompleted.");
        }
    }


    /**
     * リモート撮影エラーのコールバックを通知する.
     *
     * @param errorCode エラーコード
     */
    public final void notifyError(final RemoteShootingUseCase.RemoteShootingErrorCode errorCode) {
        RemoteShootingController.LOG.e("RemoteShootingTask onError : [%s]", errorCode.toString());

        // The cancel flag is true only for POWER_OFF, so a camera power-off is told apart from
        // every other error when the pending task is cancelled.
        task.cancelTakePictureTask(errorCode == RemoteShootingUseCase.RemoteShootingErrorCode.POWER_OFF);

        // BLE Disconnect 登録 + 撮影中フラグ解除
        task.registerBluetoothDisconnectTask();
        task.isPictureInProgress = false;

        try {
            // The controller converts the use-case error code to the listener's error code before
            // delivery.
            listener.onTakePictureError(RemoteShootingController.toTakePictureErrorCode(errorCode));
        } catch (RemoteException e) {
            RemoteShootingController.LOG.e(e, "error remoteShootingTask in registerTakePictureTask.onError.");
        }
    }
}
