package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;

/**
 * Result handler for CameraAutoTransferReceiver.
 */
public final class ReceiveAutoImageResultHandler {
    /**
     * CameraAutoTransferReceiver.
     */
    public final CameraAutoTransferReceiver transferManager;

    /**
     * Array to store result code.
     */
    public final CameraAutoTransferImageUseCase.ResultCode[] resultCodes;

    /**
     * Callback
     */
    public final ImageBuffer callback;

    /**
     * Constructor.
     *
     * @param transferManager CameraAutoTransferReceiver.
     * @param resultCodes     Array to store result code.
     * @param callback        Callback.
     */
    public ReceiveAutoImageResultHandler(CameraAutoTransferReceiver transferManager, CameraAutoTransferImageUseCase.ResultCode[] resultCodes, ImageBuffer callback) {
        // resultCodes is shared with the caller, who reads the outcome from slot 0 after the
        // callback runs.
        this.transferManager = transferManager;
        this.resultCodes = resultCodes;
        this.callback = callback;
    }

    /**
     * onReceiveResult.
     *
     * @param resultCode TransferResultCode.
     */
    public final void onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode resultCode) {
        // Flag the busy thumbnail generation on the image writer.
        if (resultCode == CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.THUMBNAIL_GENERATE_BUSY
                && !transferManager.notificationSender.isBusy()) {
            ((ImageWriter) transferManager.imageWriterFactory.writer).thumbnailGenerateBusy = true;
        }
        // Slot 0 is overwritten on every call, so only the last result is kept.
        resultCodes[0] = CameraAutoTransferReceiver.toUseCaseResultCode(resultCode);
    }
}
