/*
 * Logs BTC connection progress and passes the final outcome to the caller through slot 0 of an
 * array the caller supplies. After success the slot holds null, and after failure it holds the
 * error code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectListener implements CameraConnectByBtcListener {
    /**
     * The creator keeps this array and reads index 0 once a callback has run. The array needs at
     * least one element, or onSuccess and onError throw ArrayIndexOutOfBoundsException.
     */
    public final CameraConnectByBtcUseCase.ErrorCode[] errorCodeHolder;

    public BtcConnectListener(CameraConnectByBtcUseCase.ErrorCode[] errorCodeArr) {
        this.errorCodeHolder = errorCodeArr;
    }

    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        CameraReceiveImagesTask.LOGGER.d("BTC connect onProgress: %s", progress.toString());
    }

    @Override
    public final void onSuccess() {
        CameraReceiveImagesTask.LOGGER.t("BTC connect onSuccess!!");
        // Cleared rather than left alone, so an error from an earlier attempt that shares the same
        // array is overwritten and the caller sees success.
        this.errorCodeHolder[0] = null;
    }

    @Override
    public final void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        CameraReceiveImagesTask.LOGGER.e("Cannot connect BTC...");
        this.errorCodeHolder[0] = errorCode;
    }
}
