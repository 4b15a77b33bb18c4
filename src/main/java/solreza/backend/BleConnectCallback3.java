/*
 * Adapts a BLE connect listener into the Wi-Fi connection flow. A waiting thread holds the shared
 * latch, and either outcome, success or error, counts it down once. Errors are written into the
 * caller's one-element array before the release so the waiter can read them. BLE progress steps
 * are translated through BLE_PROGRESS_MAP and forwarded to the Wi-Fi listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class BleConnectCallback3 implements BleConnectListener {

    public final CameraConnectByWiFiListener listener;

    /**
     * Owned by the thread that awaits the BLE connect; both terminal callbacks release it.
     */
    public final CountDownLatch countDownLatch;

    /**
     * Slot 0 carries the BLE error out to the waiting thread; success leaves it as the caller set
     * it.
     */
    public final BleConnectUseCase.ErrorCode[] errorCodes;

    public BleConnectCallback3(CameraConnectByWiFiListener cameraConnectByWiFiListener, CountDownLatch countDownLatch, BleConnectUseCase.ErrorCode[] bleConnectUseCase$ErrorCodeArr) {
        this.listener = cameraConnectByWiFiListener;
        this.countDownLatch = countDownLatch;
        this.errorCodes = bleConnectUseCase$ErrorCodeArr;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
    public final void onError(BleConnectUseCase.ErrorCode bleConnectUseCase$ErrorCode) {
        BleWifiCameraConnector.logger.t("onError connect by ble: %s", bleConnectUseCase$ErrorCode.toString());
        // The code is stored before countDown, so the released waiter always sees it.
        this.errorCodes[0] = bleConnectUseCase$ErrorCode;
        this.countDownLatch.countDown();
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
    public final void onProgress(BleConnectUseCase.Progress bleConnectUseCase$Progress) {
        BleWifiCameraConnector.logger.t("onProgress: %s", bleConnectUseCase$Progress.toString());
        Map progressMap = BleWifiCameraConnector.BLE_PROGRESS_MAP;
        // BLE steps with no entry in the map are logged but not forwarded, so the Wi-Fi listener
        // only sees the translated subset.
        if (progressMap.containsKey(bleConnectUseCase$Progress)) {
            this.listener.onProgress((CameraConnectByWiFiUseCase.Progress) progressMap.get(bleConnectUseCase$Progress));
        }
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
    public final void onSuccess() {
        BleWifiCameraConnector.logger.t("onSuccess connect by ble");
        this.countDownLatch.countDown();
    }
}
