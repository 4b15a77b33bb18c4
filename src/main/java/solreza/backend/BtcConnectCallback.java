/*
 * Receives the outcome of a BTC connect attempt and reports it through a one-element array shared
 * with whoever created it. Success stores null in slot 0, failure stores the error code, and
 * progress is only logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectCallback implements CameraConnectByBtcListener {
    /**
     * Only index 0 is read or written. Null there means the last reported outcome was success.
     */
    public final CameraConnectByBtcUseCase.ErrorCode[] errorCodes;

    public BtcConnectCallback(CameraConnectByBtcUseCase.ErrorCode[] errorCodeArray) {
        errorCodes = errorCodeArray;
    }

    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        BtcConnectUseCaseImpl.LOGGER.d("BTC connect onProgress: %s", progress.toString());
    }

    @Override
    public final void onSuccess() {
        BtcConnectUseCaseImpl.LOGGER.t("connect BTC OK!!");
        errorCodes[0] = null;
    }

    @Override
    public final void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        BtcConnectUseCaseImpl.LOGGER.t("Cannot connect BTC...");
        errorCodes[0] = errorCode;
    }
}
