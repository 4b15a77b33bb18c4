/*
 * Turns a repository-level bulb-shooting error into the use case's error code, reports it to the
 * listener, then releases whoever waits on the shared CountDownLatch.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;

import java.util.concurrent.CountDownLatch;

public final class BulbShootingErrorCallback {
    public final BulbShootingListener useCase;
    public final CameraImageAutoTransferImageSize imageSize;
    public final CountDownLatch completionLatch;

    public BulbShootingErrorCallback(BulbShootingUseCaseImpl bulbShootingUseCaseImpl, SingleFinishCallback singleFinishCallback, BulbShootingListener bulbShootingListener, CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize, CountDownLatch countDownLatch) {
        this.useCase = bulbShootingListener;
        this.imageSize = cameraImageAutoTransferImageSize;
        this.completionLatch = countDownLatch;
    }

    /**
     * Only the three named repository codes map to BulbErrorCodes of the same name; any other
     * value becomes SYSTEM_ERROR, while a null code makes the enum switch throw
     * NullPointerException before anything is reported.
     */
    public final void handleShootingError(BulbShootingRepository.ShootingErrorCode bulbShootingRepository$ShootingErrorCode) {
        BulbShootingUseCase.BulbErrorCode bulbShootingUseCase$BulbErrorCode;
        switch (bulbShootingRepository$ShootingErrorCode) {
            case NOT_STARTED_LIVE_VIEW:
                bulbShootingUseCase$BulbErrorCode = BulbShootingUseCase.BulbErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                bulbShootingUseCase$BulbErrorCode = BulbShootingUseCase.BulbErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case NOT_COMPATIBLE_BULB:
                bulbShootingUseCase$BulbErrorCode = BulbShootingUseCase.BulbErrorCode.NOT_COMPATIBLE_BULB;
                break;
            default:
                bulbShootingUseCase$BulbErrorCode = BulbShootingUseCase.BulbErrorCode.SYSTEM_ERROR;
                break;
        }
        // The listener hears the error before the latch drops, so a thread released from await
        // already sees onError delivered.
        this.useCase.onError(bulbShootingUseCase$BulbErrorCode);
        // With an image size set, the latch also waits for the transfer step.
        if (this.imageSize != null) {
            this.completionLatch.countDown();
        }
        // This countDown always runs, so with imageSize set the latch loses two counts here; for
        // example, a latch created with 2 reaches zero in this one call.
        this.completionLatch.countDown();
    }
}
