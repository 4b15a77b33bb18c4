/*
 * Handles a failed remote shot during auto transfer. The repository error code becomes the
 * matching use case error code, which is reported through the RemoteShootingErrorReporter. Then
 * the second latch is counted down, so threads waiting on it resume only after the error has been
 * reported. The latch is counted down twice when an image size was supplied and once otherwise.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingContext;

import java.util.concurrent.CountDownLatch;

public final class RemoteShootingErrorHandler {

    public final AutoTransferRemoteShooting remoteShooting;

    public final RemoteShootingErrorReporter listener;

    public final CountDownLatch firstLatch;

    /**
     * Null means no image size was given; in onError it only changes how many times secondLatch is
     * counted down.
     */
    public final CameraImageAutoTransferImageSize imageSize;

    public final CountDownLatch secondLatch;

    public RemoteShootingErrorHandler(final CameraImageAutoTransferImageSize imageSize,
                                      final CountDownLatch firstLatch,
                                      final CountDownLatch secondLatch,
                                      final RemoteShootingErrorReporter listener,
                                      final AutoTransferRemoteShooting remoteShooting)
    {
        this.remoteShooting = remoteShooting;
        this.listener = listener;
        this.firstLatch = firstLatch;
        this.imageSize = imageSize;
        this.secondLatch = secondLatch;
    }

    public final void onError(final RemoteShootingRepository.RemoteShootingErrorCode error) {
        RemoteShootingContext.logger.t("onError doShooting in RemoteShootingUseCaseImpl.");
        RemoteShootingUseCase.RemoteShootingErrorCode errorCode;
        // Each listed repository code maps to the use case code of the same name; any code not
        // listed becomes SYSTEM_ERROR.
        switch (error) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case DEVICE_BUSY:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.DEVICE_BUSY;
                break;
            case NOT_STARTED_LIVE_VIEW:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case OUT_OF_FOCUS:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.OUT_OF_FOCUS;
                break;
            case NOT_AVAILABLE_CAMERA_STORAGE:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                break;
            case CAMERA_STORAGE_READ_ONLY:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.CAMERA_STORAGE_READ_ONLY;
                break;
            case STORE_ERROR:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.STORE_ERROR;
                break;
            case NOT_ENOUGH_CAMERA_STORAGE:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                break;
            case CAMERA_MODE_NOT_ADJUST_F_NUMBER:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                break;
            case OTHER_CAMERA_ERROR:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.OTHER_CAMERA_ERROR;
                break;
            default:
                errorCode = RemoteShootingUseCase.RemoteShootingErrorCode.SYSTEM_ERROR;
                break;
        }
        // The report comes before any count down, so a waiter released by the latch can rely on
        // the error already having been reported.
        this.listener.reportError(errorCode);
        // One extra count down when an image size was given.
        if (this.imageSize != null) {
            // For example, with an image size set and a latch created with count 2, this call and
            // the one below bring it to 0 within a single onError; with no image size the count
            // drops by one only.
            this.secondLatch.countDown();
        }
        this.secondLatch.countDown();
    }
}
