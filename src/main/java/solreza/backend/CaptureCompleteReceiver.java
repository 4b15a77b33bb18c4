/*
 * Handles the end of a remote capture on top of RemoteShootingReceiver, using the base class state
 * for the latches, flags, executor and result callback. A transaction notification starts at most
 * one auto-transfer task on the executor. On capture completion, cameras without auto-transfer
 * list support release the waiting latch at once. Otherwise, the first completion waits on
 * transferLatch and then reports NOT_FOUND_IMAGE, and a later completion reports INVALID_FORMAT if
 * the image has not been received. latch is the signal that the caller of the shooting waits on.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingReceiver;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingUseCaseBase;

import java.util.concurrent.CountDownLatch;

/**
 * リモート撮影完了のレシーバ。<br>
 */
public final class CaptureCompleteReceiver extends RemoteShootingReceiver {

    /**
     * 撮影処理インスタンス
     */
    public final RemoteShootingSession remoteShooting;

    /**
     * コンストラクタ
     *
     * @param captureCallback  撮影処理コールバック
     * @param imageSize        画像サイズ
     * @param latch            同期ラッチ
     * @param transferLatch    画像転送用ラッチ
     * @param resultCallback   結果を受け取るコールバック
     */
    public CaptureCompleteReceiver(
            final RemoteShootingSession captureCallback,
            final CameraImageAutoTransferImageSize imageSize,
            final CountDownLatch latch,
            final CountDownLatch transferLatch,
            final RemoteShootingReceiveCallback2 resultCallback) {
        super(captureCallback, imageSize, latch, resultCallback);
        remoteShooting = captureCallback;
        this.transferLatch = transferLatch;
    }

    /**
     * 転送待ちラッチ
     */
    public final CountDownLatch transferLatch;

    @Override
    public final void onTransactionNotified(final int transactionId) {
        RemoteShootingUseCaseBase.LOG.t("notify transactionID : [%d]", transactionId);
        // abortRequested serves as a once-only guard here: only the first notification gets past,
        // even when that notification is then dropped because disposed is set.
        if (abortRequested) {
            return;
        } else {
            abortRequested = true;
        }
        if (disposed) {
            return;
        }
        // The transfer runs on the base class executor, so this callback returns without waiting
        // for it.
        executor.submit(new AutoTransferCallbacks.AutoTransferTask(this, 27));
    }

    public final void onCaptureComplete() {
        if (disposed) {
            return;
        }
        // Without auto-transfer list support there is no transfer to wait for, so the waiting
        // thread is released immediately.
        if (!((CameraFeatureRepository) remoteShooting.featureRepository).supportsAutoTransferList()) {
            latch.countDown();
            return;
        }
        // On the first completion with an image size, this thread blocks until transferLatch
        // opens; an interrupt returns without counting latch down.
        if (!objectAddedReceived) {
            objectAddedReceived = true;
            if (imageSize != null) {
                try {
                    RemoteShootingUseCaseBase.LOG.t("Remote shooting Waiting...");
                    transferLatch.await();
                }
                catch (InterruptedException e) {
                    RemoteShootingUseCaseBase.LOG.w(e, "in onReceiveCaptureCompleteEvent.");
                    return;
                }
                resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.NOT_FOUND_IMAGE);
                latch.countDown();
            }
        } else {
            // On a later completion, an expected image that has not been received is reported as
            // INVALID_FORMAT.
            if (imageSize != null && !receiveCompleted) {
                resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.INVALID_FORMAT);
                latch.countDown();
            }
        }
        // Every path that reaches this line counts latch down once more, so the error branches
        // above count it down twice.
        latch.countDown();
    }
}
