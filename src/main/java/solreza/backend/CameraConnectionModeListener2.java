/*
 * Reacts to camera connection mode changes on behalf of a ConnectionManagementThread: it stores
 * the new mode on the owner, then either resumes pairing work or tears down transfer and scanning.
 * Entering PAIRING restarts the automatic image listener when the previous mode was a Wi-Fi mode,
 * refreshes the selected camera name and starts scanning. Every other mode ends automatic
 * transfer, deletes all stored transfer info, clears the name, stops scanning and exits the
 * listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class CameraConnectionModeListener2 implements ConnectionModeListener {

    public final ConnectionManagementThread owner;

    public CameraConnectionModeListener2(final ConnectionManagementThread owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectionMode(final CameraConnectionMode connectionMode) {
        final SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("change cameraConnectionMode:", connectionMode.name());
        // The previous mode is read before it is overwritten, so the PAIRING branch can tell
        // whether the change comes from Wi-Fi Direct or Wi-Fi station.
        final CameraConnectionMode prevConnectionMode = this.owner.connectionMode;
        this.owner.connectionMode = connectionMode;
        // 接続モードの変更に応じて以降の処理を行う
        if (connectionMode == CameraConnectionMode.PAIRING) {
            if (prevConnectionMode == CameraConnectionMode.WIFI_DIRECT ||
                prevConnectionMode == CameraConnectionMode.WIFI_STATION) {
                // 画像自動取得リスナー起動
                this.owner.autoTransferListener.start();
            }

            // カメラリスト更新
            final RegisteredCamera registeredCamera = RegisteredCameraRepository.getSelectedCamera();
            // With no selected camera the name is left as it was, but scanning still starts.
            if (registeredCamera != null) {
                this.owner.updateCameraName(registeredCamera.getCameraName());
                logger.t("RegisterCamera : [%s]", registeredCamera.getCameraName());
            }
            this.owner.startScanForMode(this.owner.getScanMode());
        } else {
            this.owner.endAutoTransferMode();
            logger.t("delete all AutoTransferInfo.");
            this.owner.transferManager.deleteAll();
            this.owner.updateCameraName((String) null);
            this.owner.stopScan();
            // 画像自動取得リスナー終了
            final BtcServerSocket btcServerSocket =
                    this.owner.autoTransferListener;
            // A null listener is only logged, and teardown finishes without it.
            if (btcServerSocket == null) {
                logger.t("StopBtcServer: btcServerSocket is null.");
            } else {
                btcServerSocket.exit();
            }
        }
    }
}
