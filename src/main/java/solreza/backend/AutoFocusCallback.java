/*
 * Hands the outcome of a live-view autofocus start back to a waiting thread. The caller shares a
 * latch and a one-element array, and whichever callback fires writes that slot and counts the
 * latch down.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingContext;

import java.util.concurrent.CountDownLatch;

public final class AutoFocusCallback implements LiveViewAutoFocusCallback {
    /**
     * Only slot 0 is ever written. It ends up holding the error code on failure, or null when
     * autofocus started.
     */
    public final LiveViewAutoFocusRepository.ErrorCode[] errorCodes;
    public final CountDownLatch latch;

    public AutoFocusCallback(CountDownLatch countDownLatch, LiveViewAutoFocusRepository.ErrorCode[] errorCodeArr) {
        this.latch = countDownLatch;
        this.errorCodes = errorCodeArr;
    }

    @Override
    public final void onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode errorCode) {
        // Logs the error code's text before it is handed back, so failures show up in the
        // remote-shooting log even if the caller ignores them.
        RemoteShootingContext.logger.e("startAutoFocusOnlyAfDrive Error : [%s]", errorCode.toString());
        this.latch.countDown();
        this.errorCodes[0] = errorCode;
    }

    @Override
    public final void onStarted() {
        this.latch.countDown();
        this.errorCodes[0] = null;
    }
}
