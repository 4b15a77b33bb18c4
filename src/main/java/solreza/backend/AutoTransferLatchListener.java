/*
 * Counts down a shared CountDownLatch once the auto-transfer status moves past PREPARING, so a
 * thread waiting on the latch resumes on the first other status; file-count notifications are
 * ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;

import java.util.concurrent.CountDownLatch;

public final class AutoTransferLatchListener implements AutoTransferListener {
    public final CountDownLatch latch;

    @Override // solreza.backend.AutoTransferListener
    public final void notifyFileCount(boolean willNotRetry) {
    }

    public AutoTransferLatchListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // solreza.backend.AutoTransferListener
    public final void onUpdateTransferStatus(CameraAutoTransferStatus cameraAutoTransferStatus) {
        // Any status except PREPARING counts down, null included; with a count of 1, the first
        // such update releases every waiting thread.
        if (cameraAutoTransferStatus != CameraAutoTransferStatus.PREPARING) {
            this.latch.countDown();
        }
    }
}
