/*
 * Handles the callbacks of an asynchronous remote capture action on the camera. Progress updates
 * are only logged. A completed CaptureAction notifies the shooting result listener and releases
 * the use case's latch; the notification is guarded so it fires once per session. Any other
 * completed action, and every interrupted action, is reported to the use case as an error code
 * derived from the action's result. Both completion and interruption end by calling
 * restartGetEventEx on the camera controller.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.CaptureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class RemoteShootingListener implements AsyncAction.Listener {
    public final RemoteCaptureController shootingRepository;
    public final RemoteShootingErrorHandler useCase;
    public final CameraController cameraController;

    public RemoteShootingListener(RemoteCaptureController shootingRepository,
                                  RemoteShootingErrorHandler useCase,
                                  CameraController cameraController) {
        this.shootingRepository = shootingRepository;
        this.useCase = useCase;
        this.cameraController = cameraController;
    }

    @Override
    public void onUpdate(AsyncAction action, Object value) {
        // The value must be a Short, or this cast throws ClassCastException.
        Short progress = (Short) value;
        RemoteCaptureController.logger.t("RemoteShooting AF update[%d]", progress);
    }

    @Override
    public void onComplete(AsyncAction action) {
        //  撮影結果を取得
        if (action instanceof CaptureAction) {
            CaptureAction captureAction = (CaptureAction) action;
            int transactionId = captureAction.getTransactionId();
            RemoteCaptureController.logger.t("RemoteShooting completed! transactionID is [%d]", transactionId);
            RemoteShootingUseCaseImpl.logger.t("onCompleted in RemoteShootingUseCaseImpl.");
            RemoteShootingSession session = useCase.session;
            // notify the completion only once
            synchronized (session.owner) {
                // The flag is read and set under the lock on session.owner, so concurrent
                // completions cannot both pass this check.
                if (!session.completed) {
                    session.owner.shootingState.resultListener.onShootingCompleted();
                    session.completed = true;
                }
            }
            // The latch is counted down on every CaptureAction completion, even when the listener
            // was already notified.
            useCase.latch.countDown();
        }
        //  エラー通知
        else {
            // A completed action that is not a CaptureAction is treated as OTHER_CAMERA_ERROR.
            useCase.onError(RemoteShootingRepository.RemoteShootingErrorCode.OTHER_CAMERA_ERROR);
        }
        // This runs on either branch, after the result or the error has been reported.
        cameraController.restartGetEventEx();
    }

    @Override
    public void onInterrupted(AsyncAction action) {
        short responseCode;

        // A null result fails the instanceof test below and is reported as
        // FAILED_COMMUNICATION_TO_CAMERA.
        ActionResult actionResult = action.getResult();
        //  the receiving process failed from camera
        if (actionResult instanceof FailedActionResult) {

            if (actionResult instanceof ErrorResponseActionResult) {
                // A camera error response supplies its own code. The switch maps that code, or
                // turns it into OTHER_CAMERA_ERROR if it is not listed.
                responseCode = ((ErrorResponseActionResult) actionResult).getResponseCode();
            } else if (actionResult instanceof DisconnectedActionResult) {
                // A disconnection uses -4095, which the switch maps to
                // FAILED_COMMUNICATION_TO_CAMERA.
                responseCode = -4095;
            } else {
                // Any other failure gets 8192. That value has no case, so it becomes
                // OTHER_CAMERA_ERROR.
                responseCode = 8192;
            }
            // %04x prints the short as an unsigned 16-bit hex value. For example, -4095 logs as
            // 0xf001 and 8192 logs as 0x2000.
            RemoteCaptureController.logger.e("remoteShooting responseCode : 0x%04x", responseCode);

            // map the camera response code to an error code
            RemoteShootingRepository.RemoteShootingErrorCode errorCode;
            // Codes are compared as signed shorts, so the negative case labels match camera codes
            // that have the high bit set.
            switch (responseCode) {
                case -24574:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.OUT_OF_FOCUS;
                    break;
                case -24543:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.STORE_ERROR;
                    break;
                case -4095:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case 8204:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                    break;
                case 8206:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.CAMERA_STORAGE_READ_ONLY;
                    break;
                case 8211:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                    break;
                case 8217:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.DEVICE_BUSY;
                    break;
                case -24566:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                    break;
                case -24565:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                default:
                    errorCode = RemoteShootingRepository.RemoteShootingErrorCode.OTHER_CAMERA_ERROR;
                    break;
            }

            //  エラー通知
            useCase.onError(errorCode);
        }
        //  エラー通知
        else {
            RemoteCaptureController.logger.e("instanceof error. [%s]", RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            useCase.onError(RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        }
        // This is called on both branches, after the error has been reported.
        cameraController.restartGetEventEx();
    }
}
