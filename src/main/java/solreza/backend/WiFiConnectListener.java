/*
 * Receives the progress and outcome of a Wi-Fi camera connection attempt and translates them for
 * the use-case callback. Progress values found in WIFI_PROGRESS_MAP are forwarded, success runs a
 * CameraNameTransaction and then reports END, and an error removes the configured network for this
 * SSID and stores a use-case error code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiConnectionCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;

import java.util.Map;

public final class WiFiConnectListener implements WiFiConnectionCallback {
    public final BleWifiCameraConnector controller;
    public final WiFiConnectCallbackWrapper resultHolder;
    public final RegisteredCamera registeredCamera;
    public final String ssid;

    public WiFiConnectListener(BleWifiCameraConnector controller, WiFiConnectCallbackWrapper resultHolder, RegisteredCamera registeredCamera, String ssid) {
        this.controller = controller;
        this.resultHolder = resultHolder;
        this.registeredCamera = registeredCamera;
        this.ssid = ssid;
    }

    @Override
    public final void onProgress(CameraControllerRepository.WiFiProgress progress) {
        Map progressMap = BleWifiCameraConnector.WIFI_PROGRESS_MAP;
        // A progress value with no entry in the map is dropped, so the caller never sees it.
        if (progressMap.containsKey(progress)) {
            this.resultHolder.targetCallback.onProgress((CameraConnectByWiFiUseCase.Progress) progressMap.get(progress));
        }
    }

    @Override
    public final void onSuccess() {
        // END is reported only after executeTransaction has returned.
        TransactionExecutor.executeTransaction(new CameraNameTransaction(this));
        this.resultHolder.targetCallback.onProgress(CameraConnectByWiFiUseCase.Progress.END);
    }

    @Override
    public final void onError(CameraControllerRepository.WiFiErrorCode errorCode) {
        ((WifiConfigSaverImpl) this.controller.wifiConfigSaver).removeConfiguredNetwork(this.ssid);
        // Each error first removes the configured network for this SSID. The mapped code is only
        // written into errorCodeArray[0]; targetCallback is not called here, so the caller must
        // read the array.
        switch (errorCode) {
            // ALREADY_CONNECTED_BY_BTC maps to the same code as the default case; only
            // COULD_NOT_CONNECTED gets the TCP/IP-specific code.
            case ALREADY_CONNECTED_BY_BTC: {
                this.resultHolder.errorCodeArray[0] = CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI;
                break;
            }
            case COULD_NOT_CONNECTED: {
                this.resultHolder.errorCodeArray[0] = CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_ON_TCP_IP;
                break;
            }
            default: {
                this.resultHolder.errorCodeArray[0] = CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI;
                break;
            }
        }
    }
}
