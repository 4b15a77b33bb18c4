/*
 * Wraps a scanner source that is always cast to CameraBleScanner, so any other source type fails
 * with ClassCastException on first use. Listeners go into the scanner's own callbacks list, always
 * under a lock on that list, and the scan is stopped once the last listener leaves. Starting a
 * scan blocks the calling thread while the scanner keeps refusing for scanning too frequently.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraBleScanStartResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository.ScanMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleScannerSource;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleScanController implements BluetoothListener {
    public static final BackendLogger logger = new BackendLogger(BleScanController.class);
    public static final Long retryDelayMillis = 1000L;
    public final BleScannerSource scanner;

    public BleScanController(BleScannerSource bleScannerSource) {
        this.scanner = bleScannerSource;
    }

    public final void addListener(BleScanCallback callback) {
        CameraBleScanner cameraBleScanner = (CameraBleScanner) this.scanner;
        synchronized (cameraBleScanner.callbacks) {
            cameraBleScanner.callbacks.add(callback);
        }
    }

    public final void removeListener(BleScanCallback callback) {
        CameraBleScanner cameraBleScanner = (CameraBleScanner) this.scanner;
        synchronized (cameraBleScanner.callbacks) {
            cameraBleScanner.callbacks.remove(callback);
            // The stop check runs even when the callback was not in the list, so removing an
            // unknown callback from an already empty list still stops the scan.
            if (cameraBleScanner.callbacks.size() == 0) {
                cameraBleScanner.stopScan();
            }
        }
    }

    public final void startScan(ScanMode scanMode) throws InterruptedException {
        CameraBleScanStartResult startScan = ((CameraBleScanner) this.scanner).startScan(scanMode);
        // A null result ends the call quietly, without logging.
        if (startScan == null) {
            return;
        }
        switch (startScan) {
            case FAILED_SCANNING_TOO_FREQUENTLY:
                // Retries once per second until the result changes, e.g. two refusals then success
                // means two 1000 ms sleeps; the final result is not logged, and an interrupt
                // during a sleep propagates as InterruptedException.
                do {
                    Thread.sleep(retryDelayMillis.longValue());
                    startScan = ((CameraBleScanner) this.scanner).startScan(scanMode);
                    if (startScan == null) {
                        return;
                    }
                } while (startScan.equals(CameraBleScanStartResult.FAILED_SCANNING_TOO_FREQUENTLY));
                return;
            default:
                // Every other result is logged once and not retried.
                logger.t("Start ble scan result : [%s]", startScan.toString());
                return;
        }
    }
}
