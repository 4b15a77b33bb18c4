/*
 * Bridges a PTP async partial image receive to the repository callback. Each update hands a byte
 * chunk straight through. Completion or interruption clears the repository's
 * partialTransferEnabled flag and counts down the shared latch, releasing the thread waiting on
 * the transfer. Interruption first converts the action's result type into a ReceiveImageErrorCode
 * for the callback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

import java.util.concurrent.CountDownLatch;

public final class ReceiveImageListener2 implements AsyncAction.Listener {

    public final CameraImageRepository repository;

    public final CameraImageManagementRepositoryCallback callback;

    public final CountDownLatch countDownLatch;

    public ReceiveImageListener2(CameraImageRepository cameraImageRepository, CameraImageManagementRepositoryCallback cameraImageManagementRepositoryCallback, CountDownLatch countDownLatch) {
        this.repository = cameraImageRepository;
        this.callback = cameraImageManagementRepositoryCallback;
        this.countDownLatch = countDownLatch;
    }

    @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
    public final void onUpdate(AsyncAction asyncAction, Object obj) {
        byte[] data = (byte[]) obj;
        try {
            this.callback.onReceive(data, false);
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receive8mpImagePartial onUpdate callback.");
            asyncAction.cancel();
        }
    }

    @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
    public final void onInterrupted(AsyncAction asyncAction) {
        // SYSTEM_ERROR is the default for any result type not matched below.
        CameraImageManagementRepository.ReceiveImageErrorCode receiveImageErrorCode = CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
        ActionResult result = asyncAction.getResult();
        if (result instanceof ErrorResponseActionResult) {
            receiveImageErrorCode = CameraImageRepository.toReceiveImageErrorCode(((ErrorResponseActionResult) result).getResponseCode());
        } else if (result instanceof ThreadErrorActionResult) {
            // Only a cancelled thread maps to CANCEL; every other thread error reason stays
            // SYSTEM_ERROR.
            receiveImageErrorCode = ((ThreadErrorActionResult) result).getReason() == ThreadErrorActionResult.Reason.CANCELLED ? CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL : CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
        } else if (result instanceof DisconnectedActionResult) {
            receiveImageErrorCode = CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (result instanceof TimeoutActionResult) {
            receiveImageErrorCode = CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT;
        }
        CameraImageRepository.logger.e("receive8mpImagePartial responseCode : %s", receiveImageErrorCode.toString());
        try {
            // The flag is cleared before the callback runs, so an exception from the callback does
            // not leave it set.
            this.repository.partialTransferEnabled = false;
            this.callback.onError(receiveImageErrorCode);
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receive8mpImagePartial interrupted callback.");
        } finally {
            // Counting down in finally releases the waiter even when the error callback throws.
            this.countDownLatch.countDown();
        }
    }

    @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
    public final void onComplete(AsyncAction asyncAction) {
        CameraImageRepository.logger.t("receive Image!");
        try {
            // Completion sends no extra data to the callback; chunks were already delivered
            // through onUpdate.
            this.repository.partialTransferEnabled = false;
        } catch (Exception e) {
            CameraImageRepository.logger.e(e, "Encountered unknown error on receive8mpImagePartial completed callback.");
        } finally {
            this.countDownLatch.countDown();
        }
    }
}
