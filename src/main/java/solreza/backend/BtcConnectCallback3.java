/*
 * Listener for a BTC camera connection that logs each event and writes the outcome into slot 0 of
 * an array the caller passes in, so the caller can read the result once the connection attempt has
 * reported back.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectCallback3 implements CameraConnectByBtcListener {
    /**
     * Shared with whoever created this listener: onSuccess leaves null in slot 0 and onError
     * leaves the ErrorCode there, so the array needs at least one element.
     */
    public final CameraConnectByBtcUseCase.ErrorCode[] errorCodes;

    public BtcConnectCallback3(CameraConnectByBtcUseCase.ErrorCode[] errorCodeArr) {
        this.errorCodes = errorCodeArr;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener
    public final void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        ImageReceiveUseCase.logger.d("BTC connect onProgress: %s", progress.toString());
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener
    public final void onSuccess() {
        ImageReceiveUseCase.logger.t("BTC connect onSuccess!!");
        this.errorCodes[0] = null;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener
    public final void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        ImageReceiveUseCase.logger.e("Cannot connect BTC...");
        this.errorCodes[0] = errorCode;
    }
}
