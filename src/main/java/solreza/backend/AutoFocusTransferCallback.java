/*
 * Links a live-view autofocus attempt to the auto-transfer remote shooting flow. When autofocus
 * starts, it passes the image size, both latches and the error reporter to the orchestrator. When
 * autofocus fails, it logs the error code, reports OUT_OF_FOCUS and counts down the autofocus
 * latch so that threads waiting on it are released.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingContext;

import java.util.concurrent.CountDownLatch;

public final class AutoFocusTransferCallback implements LiveViewAutoFocusCallback {
    public final CountDownLatch autoFocusLatch;
    public final CameraImageAutoTransferImageSize currentSize;
    public final RemoteShootingErrorReporter errorListener;
    public final AutoTransferRemoteShooting orchestrator;
    public final CountDownLatch shootingLatch;

    public AutoFocusTransferCallback(CameraImageAutoTransferImageSize size, CountDownLatch afLatch, CountDownLatch shootLatch, RemoteShootingErrorReporter errRep, AutoTransferRemoteShooting orch) {
        this.orchestrator = orch;
        this.currentSize = size;
        this.autoFocusLatch = afLatch;
        this.shootingLatch = shootLatch;
        this.errorListener = errRep;
    }

    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback
    public final void onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode code) {
        RemoteShootingContext.logger.e("startAutoFocusOnlyAfDrive Error : [%s]", code.toString());
        this.errorListener.reportError(RemoteShootingUseCase.RemoteShootingErrorCode.OUT_OF_FOCUS);
        // A non-null size counts the autofocus latch down twice and a null size counts it down
        // once. For example, a latch created with count 2 reaches zero only in the non-null case.
        if (this.currentSize != null) {
            this.autoFocusLatch.countDown();
        }
        this.autoFocusLatch.countDown();
    }

    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback
    public final void onStarted() {
        // On success this callback counts down neither latch itself. Both latches go on unchanged
        // to startRemoteShootingWithFocus together with the size.
        this.orchestrator.startRemoteShootingWithFocus(this.currentSize, this.autoFocusLatch, this.shootingLatch, this.errorListener);
    }
}
