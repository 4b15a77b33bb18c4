/*
 * Finishes a stop-image-receive sequence once the camera's auto-transfer mode change completes or
 * fails. In both callbacks, if the task's waitForPreparing flag is set, a BtcWifiDisconnectTask is
 * submitted to the task's receiver and the callback blocks until that task ends. The callback then
 * counts down the shared latch, so the thread waiting on it can continue. The error path first
 * disables auto transfer on the task's image manager, which must be a
 * CameraAutoTransferModeUseCaseImpl.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DisconnectBtcCompletion implements CameraAutoTransferModeListener {
    public final CountDownLatch countDownLatch;
    public final StopImageReceiveTask stopImageReceiveTask;

    public DisconnectBtcCompletion(StopImageReceiveTask stopImageReceiveTask, CountDownLatch countDownLatch) {
        this.stopImageReceiveTask = stopImageReceiveTask;
        this.countDownLatch = countDownLatch;
    }

    /**
     * On the error path, auto transfer is disabled before the optional disconnect. The error code
     * itself is not inspected.
     */
    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener
    public final void onError(CameraAutoTransferModeUseCase.ErrorCode errorCode) {
        ((CameraAutoTransferModeUseCaseImpl) this.stopImageReceiveTask.imageManager).disableAutoTransfer();
        StopImageReceiveTask stopImageReceiveTask = this.stopImageReceiveTask;
        if (stopImageReceiveTask.waitForPreparing) {
            BtcWifiDisconnectTask btcWifiDisconnectTask = new BtcWifiDisconnectTask(stopImageReceiveTask.stateHolder);
            Future future = stopImageReceiveTask.receiver.submit(btcWifiDisconnectTask);
            try {
                // Blocks this callback until the disconnect task finishes, so the latch is
                // released only after the disconnect.
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                StopImageReceiveTask.LOGGER.e(e, "failed disconnectBtc.");
            }
        }
        // This line is reached even when the disconnect fails, because failures are only logged.
        // Without it, any thread awaiting the latch would stay blocked.
        this.countDownLatch.countDown();
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener
    public final void onCompleted() {
        StopImageReceiveTask stopImageReceiveTask = this.stopImageReceiveTask;
        if (stopImageReceiveTask.waitForPreparing) {
            BtcWifiDisconnectTask btcWifiDisconnectTask = new BtcWifiDisconnectTask(stopImageReceiveTask.stateHolder);
            Future future = stopImageReceiveTask.receiver.submit(btcWifiDisconnectTask);
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                // Same handling as the error path: a failed or interrupted disconnect is logged
                // and the latch is still counted down.
                StopImageReceiveTask.LOGGER.e(e, "failed disconnectBtc.");
            }
        }
        this.countDownLatch.countDown();
    }
}
