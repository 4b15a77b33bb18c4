/*
 * Listens to the asynchronous transfer of an original-size image from the camera and reports to a
 * repository callback. onUpdate forwards each received chunk together with the fixed partialFlag.
 * onComplete and onInterrupted both clear the owner's partialTransferEnabled flag and then count
 * down the shared latch, so a thread waiting on it resumes whichever way the action ends. Only
 * onInterrupted calls the callback, turning the action result into a ReceiveImageErrorCode.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

import java.util.concurrent.CountDownLatch;

public final class OriginalImageReceiveListener implements AsyncAction.Listener {

    /**
     * Counted down once by whichever of onComplete or onInterrupted ends the action.
     */
    public final CountDownLatch latch;

    /**
     * Passed unchanged with every chunk to onPartialData.
     */
    public final boolean partialFlag;

    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback repositoryCallback;

    public final CameraImageRepository owner;

    public OriginalImageReceiveListener(final CameraImageRepository owner,
                                        final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback repositoryCallback,
                                        final CountDownLatch latch,
                                        final boolean partialFlag) {
        this.owner = owner;
        this.repositoryCallback = repositoryCallback;
        this.latch = latch;
        this.partialFlag = partialFlag;
    }

    @Override
    public final void onComplete(final AsyncAction asyncAction) {
        CameraImageRepository.logger.t("original size image completed!!");
        // The flag update is guarded so a failure is only logged, and the finally block still
        // releases the latch.
        try {
            this.owner.partialTransferEnabled = false;
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receiveOriginalImage completed callback.");
        } finally {
            this.latch.countDown();
        }
    }

    @Override
    public final void onInterrupted(final AsyncAction asyncAction) {
        ActionResult result = asyncAction.getResult();
        // Defaults to SYSTEM_ERROR, which is kept for unrecognised result types and for thread
        // errors whose reason is not CANCELLED.
        CameraImageManagementRepository.ReceiveImageErrorCode responseCode = CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
        if (result instanceof ErrorResponseActionResult) {
            // Camera error responses are translated by the repository's own response code mapping.
            responseCode = CameraImageRepository.toReceiveImageErrorCode(((ErrorResponseActionResult) result).getResponseCode());
        } else if (result instanceof ThreadErrorActionResult) {
            switch (((ThreadErrorActionResult) result).getReason()) {
                case CANCELLED:
                    responseCode = CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL;
                    break;
            }
        } else if (result instanceof DisconnectedActionResult) {
            responseCode = CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (result instanceof TimeoutActionResult) {
            responseCode = CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT;
        }
        CameraImageRepository.logger.e("receiveOriginalImage responseCode : %s", responseCode.toString());
        // The flag is cleared before onError runs, so the callback already sees the transfer as
        // ended; an exception from onError is logged and the latch is still counted down.
        try {
            this.owner.partialTransferEnabled = false;
            this.repositoryCallback.onError(responseCode);
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receiveOriginalImage interrupted callback.");
        } finally {
            this.latch.countDown();
        }
    }

    @Override
    public final void onUpdate(final AsyncAction asyncAction, final Object data) {
        // Each update carries a byte array chunk of the image.
        byte[] bytes = (byte[]) data;
        try {
            this.repositoryCallback.onPartialData(bytes, this.partialFlag);
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receive2mpImagePartial onUpdate callback.");
            // When the callback throws, the error is logged and the whole action is cancelled,
            // rather than only this chunk being skipped.
            asyncAction.cancel();
        }
    }
}
