/*
 * Listens to an asynchronous partial image receive. Each chunk is passed to the receive state's
 * callback and added to byte counters. On completion or interruption, the listener clears the
 * receiver's partial-transfer flag, records a result and releases a latch. The latch and the
 * one-element counter array are shared with the code that started the action. That code can block
 * on the latch and then read the running total from the array. Both end callbacks count down in
 * finally, so a waiting thread is released even when recording the result throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

import java.util.concurrent.CountDownLatch;

public final class ImageReceiveListener implements AsyncAction.Listener {
    public final CameraAutoTransferImageRepositoryImpl receiver;
    /**
     * It is counted down once by whichever end callback runs.
     */
    public final CountDownLatch doneLatch;
    /**
     * Element 0 holds the running total of received bytes, visible to the code that created the
     * array.
     */
    public final int[] receivedBytes;
    public final ReceiveAutoImageResultHandler resultHolder;

    public ImageReceiveListener(CameraAutoTransferImageRepositoryImpl receiver, ReceiveAutoImageResultHandler resultHolder, CountDownLatch doneLatch, int[] receivedBytes) {
        this.receiver = receiver;
        this.resultHolder = resultHolder;
        this.doneLatch = doneLatch;
        this.receivedBytes = receivedBytes;
    }
    @Override
    public final void onComplete(AsyncAction completed) {
        CameraAutoTransferImageRepositoryImpl.logger.t("receive Image!");
        try {
            this.receiver.usePartialTransfer = false;
            // Success is recorded as null in the first result code slot, and no result code is
            // passed on.
            this.resultHolder.resultCodes[0] = null;
        } catch (Exception e) {
            CameraAutoTransferImageRepositoryImpl.logger.e(e, "Encountered unknown error on receiveAuto2mpImagePartial completed callback.");
        } finally {
            this.doneLatch.countDown();
        }
    }
    @Override
    public final void onInterrupted(AsyncAction interrupted) {
        CameraAutoTransferImageRepository.ReceiveAutoImageResultCode cameraAutoTransferImageRepository$ReceiveAutoImageResultCode;
        ActionResult result = interrupted.getResult();
        // The branches are tested in order, and any result type not matched, including a null
        // result, falls to SYSTEM_ERROR.
        if (result instanceof ErrorResponseActionResult) {
            ErrorResponseActionResult errorResponseActionResult = (ErrorResponseActionResult) result;
            short responseCode = errorResponseActionResult.getResponseCode();
            // castResponseCode turns the PTP response code into a receive result code.
            cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepositoryImpl.castResponseCode(responseCode);
        } else if (result instanceof ThreadErrorActionResult) {
            switch (((ThreadErrorActionResult) result).getReason()) {
                // Only a cancelled thread maps to CANCEL; every other thread error becomes
                // SYSTEM_ERROR.
                case CANCELLED:
                    cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL;
                    break;
                default:
                    cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
                    break;
            }
        } else if (result instanceof DisconnectedActionResult) {
            cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (result instanceof TimeoutActionResult) {
            cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
        } else {
            cameraAutoTransferImageRepository$ReceiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
        }
        String cameraAutoTransferImageRepository$ReceiveAutoImageResultCode2 = cameraAutoTransferImageRepository$ReceiveAutoImageResultCode.toString();
        CameraAutoTransferImageRepositoryImpl.logger.e("receiveAuto2mpImagePartial responseCode : %s", cameraAutoTransferImageRepository$ReceiveAutoImageResultCode2);
        try {
            this.receiver.usePartialTransfer = false;
            // The flag is cleared before the result is delivered, so the receiver has left
            // partial-transfer mode when the handler sees the code.
            this.resultHolder.onReceiveResult(cameraAutoTransferImageRepository$ReceiveAutoImageResultCode);
        } catch (Exception e) {
            CameraAutoTransferImageRepositoryImpl.logger.e(e, "Encountered unknown error on receiveAuto2mpImagePartial interrupted callback.");
        } finally {
            this.doneLatch.countDown();
        }
    }
    @Override
    public final void onUpdate(AsyncAction updated, Object updateObject) {
        // The cast is outside the try, so an update object that is not a byte[] throws straight
        // out of this callback instead of cancelling the action.
        byte[] bytes = (byte[]) updateObject;
        try {
            ImageReceiveState receiveState = this.resultHolder.receiveState;
            // The callback runs first; if it throws, neither counter grows and the action is
            // cancelled.
            receiveState.callback.onReceiveData(bytes);
            receiveState.receivedSize += (long) bytes.length;
            int[] received = this.receivedBytes;
            // Chunks of 4096 and 1000 bytes leave element 0 at 5096. This counter is an int, while
            // receivedSize is a long.
            received[0] = received[0] + bytes.length;
            CameraAutoTransferImageRepositoryImpl.logger.t("receiveAuto2mpImagePartial onUpdate progress: " + this.receivedBytes[0] + " bytes length: " + bytes.length);
        } catch (Exception e) {
            CameraAutoTransferImageRepositoryImpl.logger.e(e, "Encountered unknown error on receiveAuto2mpImagePartial onUpdate callback.");
            updated.cancel();
        }
    }
}
