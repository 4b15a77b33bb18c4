/*
 * Receives an automatically transferred image in chunks through async action callbacks, appending
 * each chunk to the buffer held by the result handler and keeping a running byte count in a shared
 * one-element array. A receive ends through onComplete or onInterrupted. Both clear the
 * repository's partial-transfer flag and count down the latch in a finally block, so a thread
 * waiting on it is released even if that bookkeeping throws. onInterrupted also turns the action's
 * result type into a receive result code and reports it to the handler.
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

/**
 * 自動転送画像の受信リスナー.
 */
public final class AutoImageReceiveListener implements AsyncAction.Listener {

    public final CameraAutoTransferImageRepositoryImpl repository;

    public final ReceiveAutoImageResultHandler receiveHolder;

    /**
     * Counted down only by the two terminal callbacks, always in their finally blocks.
     */
    public final CountDownLatch completionLatch;

    /**
     * One-element array, so the running total written in onUpdate is visible to whoever created
     * and passed in the array.
     */
    public final int[] receivedBytes;

    /**
     * @param repository 転送状態を持つリポジトリ
     * @param receiveHolder 受信結果の通知先
     * @param completionLatch 処理完了待ち用
     * @param receivedBytes 受信済みバイト数
     */
    public AutoImageReceiveListener(final CameraAutoTransferImageRepositoryImpl repository, final ReceiveAutoImageResultHandler receiveHolder,
            final CountDownLatch completionLatch, final int[] receivedBytes) {
        this.repository = repository;
        this.receiveHolder = receiveHolder;
        this.completionLatch = completionLatch;
        this.receivedBytes = receivedBytes;
    }

    @Override
    public final void onComplete(final AsyncAction asyncAction) {
        CameraAutoTransferImageRepositoryImpl.logger.t("receive Image!");
        try {
            repository.usePartialTransfer = false;
            // On completion no code goes through onReceiveResult; only slot 0 of resultCodes is
            // reset to null.
            receiveHolder.resultCodes[0] = null;
        } catch (Exception ex) {
            CameraAutoTransferImageRepositoryImpl.logger.e(ex, "Encountered unknown error on receiveAuto8mpImagePartial completed callback.");
        } finally {
            // Runs even if the lines above throw, so a waiter on the latch never blocks forever on
            // this path.
            completionLatch.countDown();
        }
    }

    @Override
    public final void onInterrupted(final AsyncAction asyncAction) {
        final ActionResult actionResult = asyncAction.getResult();
        // Mapping examples: a ThreadErrorActionResult with reason CANCELLED gives CANCEL, while
        // any other reason gives SYSTEM_ERROR; a disconnect gives FAILED_COMMUNICATION_TO_CAMERA;
        // any result type not listed also falls back to SYSTEM_ERROR.
        final CameraAutoTransferImageRepository.ReceiveAutoImageResultCode responseCode;
        if (actionResult instanceof ErrorResponseActionResult) {
            final ErrorResponseActionResult errorResult = (ErrorResponseActionResult)actionResult;
            // An error reply from the camera is translated from its PTP response code by the
            // repository's helper.
            responseCode = CameraAutoTransferImageRepositoryImpl.castResponseCode(errorResult.getResponseCode());
        } else if (actionResult instanceof ThreadErrorActionResult) {
            final ThreadErrorActionResult threadErrorResult = (ThreadErrorActionResult)actionResult;
            switch (threadErrorResult.getReason()) {
                case CANCELLED:
                    responseCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL;
                    break;
                default:
                    responseCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
                    break;
            }
        } else if (actionResult instanceof DisconnectedActionResult) {
            responseCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (actionResult instanceof TimeoutActionResult) {
            responseCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
        } else {
            responseCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
        }
        // Logged at error level for every interruption, including a user cancel.
        CameraAutoTransferImageRepositoryImpl.logger.e("receiveAuto8mpImagePartial responseCode : %s", responseCode.toString());
        try {
            repository.usePartialTransfer = false;
            // The mapped code is reported only after the partial-transfer flag is cleared; the
            // latch is released afterwards in finally.
            receiveHolder.onReceiveResult(responseCode);
        } catch (Exception ex) {
            CameraAutoTransferImageRepositoryImpl.logger.e(ex, "Encountered unknown error on receiveAuto8mpImagePartial interrupted callback.");
        } finally {
            completionLatch.countDown();
        }
    }

    @Override
    public final void onUpdate(final AsyncAction asyncAction, final Object realtimeData) {
        // The payload is cast to a byte array before the try block, so the catch below does not
        // cover this cast.
        final byte[] partData = (byte[])realtimeData;
        try {
            final AutoTransferImageBuffer imageBuffer = receiveHolder.imageBuffer;
            imageBuffer.writer.write(partData);
            // Both counters grow by each chunk's length, e.g. chunks of 4096 and 1000 bytes give
            // 5096; the buffer keeps a long, while the shared count is an int.
            imageBuffer.receivedLength += (long)partData.length;
            receivedBytes[0] += partData.length;
            CameraAutoTransferImageRepositoryImpl.logger.t("receiveAuto8mpImagePartial onUpdate progress: " + receivedBytes[0] + " bytes length: " + partData.length);
        } catch (Exception ex) {
            CameraAutoTransferImageRepositoryImpl.logger.e(ex, "Encountered unknown error on receiveAuto8mpImagePartial onUpdate callback.");
            // Any failure while writing cancels the action instead of carrying on with a buffer
            // that is missing this chunk.
            asyncAction.cancel();
        }
    }
}
