/*
 * Receives image data from the camera repository chunk by chunk, appends each chunk to a shared
 * buffer and reports transfer progress to the task's listener. Results go back to the caller
 * through one-element arrays it supplies: one holds the flag passed with the most recent chunk,
 * the other the error code given to onError.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.io.IOException;

public final class ImageReceiveCallback implements CameraImageManagementRepositoryCallback {

    /**
     * One-element array from the caller, so values written here stay readable after the callback
     * returns.
     */
    public final boolean[] lastChunkFlag;

    public final ImageBuffer imageBuffer;

    public final CameraReceiveImageSize receiveImageSize;

    public final CameraImageDetail imageDetail;

    public final ReceiveCompletedHandler receiveCompletedHandler;

    public final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodeHolder;

    public final ImageReceiveUseCase imageReceiveUseCase;

    public ImageReceiveCallback(ImageReceiveUseCase imageReceiveUseCase, boolean[] zArr, ImageBuffer imageBuffer, CameraReceiveImageSize cameraReceiveImageSize, CameraImageDetail cameraImageDetail, ReceiveCompletedHandler receiveCompletedHandler, CameraImageManagementRepository.ReceiveImageErrorCode[] cameraImageManagementRepository$ReceiveImageErrorCodeArr) {
        this.imageReceiveUseCase = imageReceiveUseCase;
        this.lastChunkFlag = zArr;
        this.imageBuffer = imageBuffer;
        this.receiveImageSize = cameraReceiveImageSize;
        this.imageDetail = cameraImageDetail;
        this.receiveCompletedHandler = receiveCompletedHandler;
        this.errorCodeHolder = cameraImageManagementRepository$ReceiveImageErrorCodeArr;
    }

    @Override
    public final void onDataReceived(byte[] bArr, boolean z) throws IOException {
        // Overwritten on every chunk, so after the transfer it holds the flag from the final call.
        this.lastChunkFlag[0] = z;
        ImageBuffer imageBuffer = this.imageBuffer;
        imageBuffer.stream.write(bArr);
        ImageBuffer imageBuffer2 = this.imageBuffer;
        // receivedSize accumulates across chunks and is the numerator of the progress ratio.
        imageBuffer2.receivedSize = bArr.length + imageBuffer2.receivedSize;
        // Reduced-size still images report completion directly instead of byte progress
        if (this.receiveImageSize == CameraReceiveImageSize.IMAGE_2MP && !((CameraImageRepository) this.imageReceiveUseCase.imageRepositoryHolder.repository).receivingOriginalImage && this.imageDetail.getCameraImageType() != CameraImageType.VIDEO && (((CameraConnectionInfoProvider) this.imageReceiveUseCase.connectionInfo).supportsAutoTransferList() || !z)) {
            this.receiveCompletedHandler.task.progressListener.onProgress(1.0f);
            return;
        }
        // A zero file size would make the float division yield Infinity or NaN, so the case is
        // logged and no progress is sent for this chunk.
        if (this.imageDetail.getFileSize() == 0) {
            ImageReceiveUseCase.LOG.e("division by zero", new Object[0]);
            return;
        }
        ImageReceiveUseCase.LOG.d("calc transferred data progress : " + this.imageBuffer.receivedSize + " / " + this.imageDetail.getFileSize(), new Object[0]);
        // Example: 500000 bytes received of a 2000000-byte file reports 0.25; the ratio exceeds
        // 1.0 if more bytes arrive than the recorded file size.
        this.receiveCompletedHandler.task.progressListener.onProgress((float) this.imageBuffer.receivedSize / ((float) this.imageDetail.getFileSize()));
    }

    @Override
    public final void onError(CameraImageManagementRepository.ReceiveImageErrorCode cameraImageManagementRepository$ReceiveImageErrorCode) {
        // Only records the code for the caller to read; the transfer is neither stopped nor
        // reported here.
        this.errorCodeHolder[0] = cameraImageManagementRepository$ReceiveImageErrorCode;
    }
}
