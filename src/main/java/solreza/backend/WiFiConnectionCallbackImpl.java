/*
 * Records whether a Wi-Fi Direct connection attempt succeeded by setting the first element of a
 * caller-supplied boolean array, and logs progress and errors through CameraWifiConnector's
 * logger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiConnectionCallback;

/**
 * カメラと W-Fi 接続するためのコールバック処理を行います。
 */
public final class WiFiConnectionCallbackImpl implements WiFiConnectionCallback {

    /**
     * Shared with the caller. Within this class only onSuccess writes slot 0, so after an error it
     * keeps whatever value the caller put there.
     */
    public final boolean[] connectResult;

    public WiFiConnectionCallbackImpl(boolean[] connectResult) {
        this.connectResult = connectResult;
    }

    @Override
    public void onProgress(CameraControllerRepository.WiFiProgress progress) {
        CameraWifiConnector.logger.d("connectByWiFiDirect : %s", progress.name());
    }

    @Override
    public void onSuccess() {
        CameraWifiConnector.logger.d("connectByWiFiDirect success");
        connectResult[0] = true;
    }

    @Override
    public void onError(CameraControllerRepository.WiFiErrorCode code) {
        CameraWifiConnector.logger.w("connectByWiFiDirect error : %s", code.name());
    }
}
