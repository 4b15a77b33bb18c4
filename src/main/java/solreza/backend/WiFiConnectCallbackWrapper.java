/*
 * Stands between a Wi-Fi connect use case and a target listener. Progress is passed on to
 * targetCallback, while an error is only stored in slot 0 of the shared array and success does
 * nothing, so the outcome is left in the array for whoever shares it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;

public final class WiFiConnectCallbackWrapper implements CameraConnectByWiFiListener {

    public final CameraConnectByWiFiListener targetCallback;
    public final CameraConnectByWiFiUseCase.ErrorCode[] errorCodeArray;

    public WiFiConnectCallbackWrapper(final CameraConnectByWiFiListener targetCallback,
        final CameraConnectByWiFiUseCase.ErrorCode[] errorCodeArray) {
        this.targetCallback = targetCallback;
        this.errorCodeArray = errorCodeArray;
    }

    @Override
    public void onProgress(final CameraConnectByWiFiUseCase.Progress progress) {
        this.targetCallback.onProgress(progress);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(final CameraConnectByWiFiUseCase.ErrorCode errorCode) {
        this.errorCodeArray[0] = errorCode;
    }
}
