/*
 * Reacts to camera connection events on behalf of the connection management thread. A connection
 * request may start an auto-transfer connection. A connect stops scanning and the auto-transfer
 * listener, and a disconnect restarts both. Every decision reads flags held on the shared service
 * object, so it reflects that object's state at the moment the callback runs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRequestListener;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class AutoTransferConnectionListener implements ConnectionRequestListener {

    /**
     * Owns the scan, pairing-mode and auto-transfer state that every callback reads or changes.
     */
    public final ConnectionManagementThread service;

    public AutoTransferConnectionListener(ConnectionManagementThread service) {
        this.service = service;
    }

    @Override
    public final void onConnectionRequest() {
        SolreZaLogger logger = ConnectionManagementThread.LOGGER;
        logger.t("onConnectionRequest");
        // Auto transfer starts only in pairing mode, with the remote controller inactive, the
        // setting enabled and no transfer already running. Every other path, including the
        // remote-active one, ends at the final log line.
        if (service.isPairingMode()) {
            if (((BluetoothRemoteControlState) service.bluetoothRemoteState).active) {
                logger.d("Can't start auto transfer because Bluetooth remote controller is active");
            } else if (service.autoTransferEnabled) {
                if (service.autoTransferRunning) {
                    logger.t("autoTransferFlg is [true]. already autoTransfer Start.");
                    return;
                } else {
                    service.startAutoTransferConnect(null);
                    return;
                }
            }
        }
        logger.t("AutoTransferSetting or AutoCollaborationSetting is [false].");
    }

    @Override
    public final void onConnect() {
        service.stopScan();
        // The listener is exited only when one exists; scanning has already stopped either way.
        if (service.autoTransferListener == null) {
            ConnectionManagementThread.logger.t("StopBtcServer: btcServerSocket is null.");
        } else {
            service.autoTransferListener.exit();
        }
    }

    @Override
    public final void onDisconnect() {
        SolreZaLogger logger = ConnectionManagementThread.LOGGER;
        logger.d("BleLibConnectionRepository.ConnectionStatusListener bleListener onDisconnect");
        // Pending auto-transfer tasks are cancelled only when Bluetooth is off; otherwise they are
        // left alone while scanning resumes.
        if (!BluetoothEnabler.isEnabled()) {
            service.cancelAllAutoTransferTasks();
        }
        // Foreground uses low-latency scanning; otherwise the background scan routine chooses what
        // to do.
        if (service.foreground) {
            logger.t("startForegroundScan");
            service.startScanForMode(BleLibScannerRepository.ScanMode.LOW_LATENCY);
        } else {
            service.startStopBackgroundScan();
        }
        service.autoTransferListener.start();
    }
}
