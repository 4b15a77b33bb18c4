/*
 * Reacts to connection events for a ConnectionManagementThread. An update refreshes the stored
 * camera name from the selected registered camera, restarts scanning in the current mode and
 * broadcasts a camera-info-updated intent. A disconnect tears auto transfer down in order: it ends
 * the mode, deletes all transfer info, clears the name, stops scanning and exits the BTC server
 * socket if there is one. onWillDisconnect does nothing.
 */
package solreza.backend;

import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraInfoUpdatedNotification;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

/**
 * AdvertisedCameraInfoの変更とDisconnectedの通知を受け取るリスナー.
 */
public final class PairingCameraInfoListener implements ConnectionListener {

    public final ConnectionManagementThread pairingService;

    public PairingCameraInfoListener(final ConnectionManagementThread pairingService) {
        this.pairingService = pairingService;
    }

    @Override
    public final void notifyUpdate() {
        final SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("pairingCameraInfoListener notifyUpdate.");
        ConnectionManagementThread manager = pairingService;
        RegisteredCamera camera = RegisteredCameraRepository.getSelectedCamera();
        // With no selected camera the stored name stays as it is, but scanning and the broadcast
        // still happen.
        if (camera != null) {
            manager.updateCameraName(camera.getCameraName());
            logger.t("RegisterCamera : [%s]", camera.getCameraName());
        }
        // Scanning restarts with whatever mode the manager currently reports.
        manager.startScanForMode(manager.getScanMode());
        logger.t("send camera info update notification");
        Intent intent = new CameraInfoUpdatedNotification().toIntent(manager.appContext);
        manager.appContext.sendBroadcast(intent);
    }

    @Override
    public final void onDisconnected() {
        final SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("pairingCameraInfoListener onDisconnected.");
        ConnectionManagementThread manager = pairingService;
        manager.endAutoTransferMode();
        logger.t("delete all AutoTransferInfo.");
        manager.transferManager.deleteAll();
        // Passing null clears the stored camera name.
        manager.updateCameraName((String)null);
        manager.stopScan();
        BtcServerSocketAbilityImpl btcServerSocket = manager.autoTransferListener;
        // The server socket may be absent; that case is only logged.
        if (btcServerSocket == null) {
            logger.t("StopBtcServer: btcServerSocket is null.");
        } else {
            btcServerSocket.exit();
        }
    }

    @Override
    public final void onWillDisconnect() {
    }

}
