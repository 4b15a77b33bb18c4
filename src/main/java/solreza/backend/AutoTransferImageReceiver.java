/*
 * Handles image-receive events for a remote shooting session whose image arrives by automatic
 * transfer, using flags and fields inherited from RemoteShootingImageReceiver. The first
 * object-added event starts one receive job on the shared executor. handleFailure reports an error
 * to the result callback and counts down the latch that a waiting thread blocks on.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ImageReceiveUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingImageReceiver;

import java.util.concurrent.CountDownLatch;

public final class AutoTransferImageReceiver extends RemoteShootingImageReceiver {

    public AutoTransferImageReceiver(final BulbShootingUseCaseImpl useCase,
                              final CameraImageAutoTransferImageSize imageSize,
                              final CountDownLatch latch,
                              final RemoteShootingReceiveCallback2 callback) {

        super(useCase, imageSize, latch, callback);
    }

    @Override
    public final void onObjectAdded(final int objectHandle) {
        ImageReceiveUseCaseImpl.logger.t("notify transactionID : [%d]", objectHandle);
        // abortRequested works as a once-only guard: the first notification sets it, and later
        // notifications return here, so at most one receive job is submitted.
        if (this.abortRequested) {
            return;
        }
        this.abortRequested = true;
        // After disposal the flag is still set, but no job is started.
        if (this.disposed) {
            return;
        }
        executor.submit(new callbacks.ImageReceiveRunnable(this, 0));
    }

    public final void handleFailure() {
        if (disposed) {
            return;
        }

        // No object announced yet gives NOT_FOUND_IMAGE, and an announced but unfinished receive
        // gives INVALID_FORMAT; either error is sent only when an image size was requested.
        if (!objectAddedReceived) {
            objectAddedReceived = true;

            if (imageSize != null) {
                resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.NOT_FOUND_IMAGE);
                latch.countDown();
            }
        } else if (imageSize != null && !receiveCompleted) {
            resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.INVALID_FORMAT);
            latch.countDown();
        }
        // Runs on every path past the disposed check, so a waiting thread is released even when no
        // error was sent.
        latch.countDown();
    }
}
