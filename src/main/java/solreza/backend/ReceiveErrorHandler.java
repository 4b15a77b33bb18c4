/*
 * Chooses the next step for a CameraReceiveImagesTask after receiving one image fails, using the
 * image detail and requested size captured at construction. Videos and unhandled errors are
 * reported through owner.notifyResult with the code from toResultCode. Communication failures and
 * timeouts are retried while retries remain, and thumbnail errors fall back to other sizes. A busy
 * thumbnail generator gets a one-second wait and a reconnect attempt. Every retry calls back into
 * owner.receiveCameraImages, so the owner's counters persist across attempts.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImagesUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

public final class ReceiveErrorHandler {
    public final CameraReceiveImagesTask owner;
    public final CameraReceiveImageSize imageSize;
    public final CameraImageDetail imageDetail;

    public ReceiveErrorHandler(final CameraReceiveImagesTask owner,
        final CameraReceiveImageSize imageSize, final CameraImageDetail image) {
        this.owner = owner;
        this.imageSize = imageSize;
        this.imageDetail = image;
    }

    public void handleReceiveError(final CameraImageSummary imageInfo,
        final CameraReceiveImagesUseCase.ResultCode error) {
        final CameraReceiveImagesTask owner = this.owner;
        final CameraImageDetail image = this.imageDetail;
        final CameraReceiveImageSize size = this.imageSize;
        CameraReceiveImagesTask.LOGGER.t("receiveError");

        // Video errors are reported at once, with no retry and no size fallback.
        if (imageInfo.getImageType().equals(CameraImageType.VIDEO)) {
            CameraReceiveImagesTask.LOGGER.t("Video is not transferred in Bluetooth");
            owner.notifyResult(imageInfo, CameraReceiveImagesTask.toResultCode(error));
            return;
        }

        switch (error) {
            case FAILED_COMMUNICATION_TO_CAMERA:
            case TIMEOUT:
                // retryCount is compared inclusively, and after a successful retry the image is
                // received again at owner.receiveImageSize, not at this handler's size.
                if (owner.retryCount <= CameraReceiveImagesTask.MAX_RETRY_COUNT) {
                    if (owner.retry()) {
                        owner.receiveCameraImages(image, owner.receiveImageSize);
                    }
                } else {
                    owner.notifyResult(imageInfo, CameraReceiveImagesTask.toResultCode(error));
                }
                break;
            case NO_THUMBNAIL_PRESENT:
                // counter lives on the owner, so it counts across attempts: the first such error
                // from a non-8MP request moves to 2MP, and any later one, or an 8MP request, moves
                // to ORIGINAL size.
                owner.counter++;
                if (owner.counter <= 1 && size != CameraReceiveImageSize.IMAGE_8MP) {
                    CameraReceiveImagesTask.LOGGER.t("retry get 2MP size image.");
                    owner.receiveCameraImages(image, CameraReceiveImageSize.IMAGE_2MP);
                } else {
                    CameraReceiveImagesTask.LOGGER.t("this image have no thumbnail... get ORIGINAL size image.");
                    owner.receiveCameraImages(image, CameraReceiveImageSize.IMAGE_ORIGINAL);
                }
                break;
            case THUMBNAIL_GENERATE_BUSY:
                try {
                    // An interrupt only prints the stack trace; the reconnect step still runs.
                    Thread.sleep(1000L);
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }

                if (owner.reconnectionPolicy.tryReconnect()) {
                    owner.receiveCameraImages(image, size);
                } else {
                    owner.notifyResult(imageInfo, CameraReceiveImagesTask.toResultCode(error));
                }
                break;
            case NO_THUMBNAIL_GENERATE:
                // This case goes straight to 2MP and leaves counter unchanged.
                owner.receiveCameraImages(image, CameraReceiveImageSize.IMAGE_2MP);
                break;
            default:
                owner.notifyResult(imageInfo, CameraReceiveImagesTask.toResultCode(error));
                break;
        }
    }
}
