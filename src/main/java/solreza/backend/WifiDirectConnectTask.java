/*
 * Camera service task that opens a Wi-Fi Direct connection. call() marks the task started, saves
 * the current BLE scan mode and resets scanning, then hands a WiFiDirectConnectCallback to the
 * connect use case. cancel() acts only while the task is not started: it restarts scanning with
 * any saved mode, clears that mode, and reports CANCEL through the notifier.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiDirectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.WiFiDirectConnectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class WifiDirectConnectTask extends AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(WifiDirectConnectTask.class);
    public final WifiDirectConnectNotifier connectionManager;
    public final WiFiDirectConnectUseCase connectUseCase;
    /**
     * Mutable. Holds the scan mode in effect before call() reset scanning, and is set back to null
     * by cancel() once that mode has been restarted.
     */
    public BleLibScannerRepository.ScanMode scanMode;
    public final BleScanController scannerRepository;

    @Override
    public final void cancel() {
        if (!this.started) {
            BleLibScannerRepository.ScanMode scanMode2 = this.scanMode;
            if (scanMode2 != null) {
                try {
                    // An InterruptedException from restarting the scan is only logged. The mode is
                    // still cleared and CANCEL is still reported.
                    this.scannerRepository.start(scanMode2);
                } catch (InterruptedException e) {
                    logger.e(e, "BleScan start InterruptedException");
                }
                this.scanMode = null;
            }
            // Reported whenever cancel() runs before start, even if no scan mode was saved.
            this.connectionManager.notifyError(CameraConnectByWiFiDirectUseCase.ErrorCode.CANCEL);
        }
    }

    public WifiDirectConnectTask(WiFiDirectConnectUseCase wiFiDirectConnectUseCase, WifiDirectConnectNotifier wifiDirectConnectNotifier, BleScanController bleScanController) {
        this.connectUseCase = wiFiDirectConnectUseCase;
        this.connectionManager = wifiDirectConnectNotifier;
        this.scannerRepository = bleScanController;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // Set first, so a cancel() that arrives after this point does nothing.
        this.started = true;
        BackendLogger backendLogger = logger;
        backendLogger.t("Start WifiDirectConnectTask");
        // The mode is read before resetScan() so it can later be restored.
        this.scanMode = this.scannerRepository.getCurrentScanMode();
        this.scannerRepository.resetScan();
        ((CameraWifiConnector) this.connectUseCase).connect(new WiFiDirectConnectCallback(this));
        backendLogger.t("Finish WifiDirectConnectTask");
        // TRUE is returned whatever the connection outcome turns out to be.
        return Boolean.TRUE;
    }
}
