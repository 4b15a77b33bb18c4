/*
 * Runs a BLE scan for advertising cameras and fans each scan result out to registered listeners.
 * startScan maps a scan mode to a library setting, and it starts only while at least one listener
 * is registered. The scan callbacks then wrap each result as AdvertiseCameraInfo and queue one
 * notification per listener on a single background thread. A scan failure restarts the scan in the
 * current mode. The listener set also serves as the lock for starting, stopping and notifying.
 * currentScanMode being non-null is the marker that a scan is running.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraBleScanStartResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.AdvertiseCameraInfoListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleScannerRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.bleclient.BleScan;
import com.belvelia.solreza.cmru.bleclient.BleScanData;
import com.belvelia.solreza.cmru.bleclient.BleScanErrorCodes;
import com.belvelia.solreza.cmru.bleclient.BleScanSetting;
import com.belvelia.solreza.cmru.bleclient.BleScanStartResultCodes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans for cameras advertising over Bluetooth Low Energy and passes each result to the registered listeners.
 */
public final class CameraBleScanner implements BleScannerRepository, BleScan.BleScanCallback {

    public static final BackendLogger LOG = new BackendLogger(CameraBleScanner.class);
    /**
     * Translates the repository's three scan modes to the BLE library settings passed to
     * startScan.
     */
    public static final HashMap<BleLibScannerRepository.ScanMode, BleScanSetting> scanSettingsByMode
            = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(BleLibScannerRepository.ScanMode.LOW_POWER, BleScanSetting.SCAN_MODE_LOW_POWER),
            MapUtil.newEntry(BleLibScannerRepository.ScanMode.BALANCED, BleScanSetting.SCAN_MODE_BALANCED),
            MapUtil.newEntry(BleLibScannerRepository.ScanMode.LOW_LATENCY, BleScanSetting.SCAN_MODE_LOW_LATENCY)
    }));

    public final HashSet<AdvertiseCameraInfoListener> callbacks = new HashSet<>();
    public final BleScan bleScan = new BleScan();
    /**
     * A single thread delivers listener notifications one at a time in submission order, off the
     * thread that delivers scan results.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Null while no scan is running; startScan sets it and stopScan clears it.
     */
    public BleLibScannerRepository.ScanMode currentScanMode = null;

    /**
     * A running scan is stopped before a new one starts, so calling this again switches modes. The
     * result is null when no listener is registered. An IllegalStateException from the library is
     * reported as DISABLED_BLUETOOTH. The mode is recorded even when the start result is not OK,
     * so a later stopScan still unregisters the callback.
     */
    public final CameraBleScanStartResult startScan(final BleLibScannerRepository.ScanMode scanMode) {
        CameraBleScanStartResult cameraBleScanStartResult;
        synchronized (callbacks) {
            if (currentScanMode != null) {
                stopScan();
            }

            if (callbacks.size() > 0) {
                LOG.t("Start BLE scanning. [scanMode=%s]", scanMode.toString());
                bleScan.registerCallback(this);
                try {
                    final BleScanStartResultCodes result = bleScan.startScan(scanSettingsByMode.get(scanMode));
                    switch (result) {
                        case OK:
                            cameraBleScanStartResult = CameraBleScanStartResult.OK;
                            break;
                        case FAILED_GET_ADAPTER:
                            cameraBleScanStartResult = CameraBleScanStartResult.FAILED_GET_ADAPTER;
                            break;
                        case FAILED_SCANNING_TOO_FREQUENTLY:
                            cameraBleScanStartResult = CameraBleScanStartResult.FAILED_SCANNING_TOO_FREQUENTLY;
                            break;
                        default:
                            cameraBleScanStartResult = CameraBleScanStartResult.UNDEFINED;
                            break;
                    }
                } catch (IllegalStateException e) {
                    cameraBleScanStartResult = CameraBleScanStartResult.DISABLED_BLUETOOTH;
                }

                currentScanMode = scanMode;
            } else {
                cameraBleScanStartResult = null;
            }
        }
        return cameraBleScanStartResult;
    }

    @Override
    public final void onScanFailed(final BleScanErrorCodes errorCode) {
        LOG.d("onScanFailed. [errorCode: %s]", errorCode.toString());
        if (currentScanMode != null && callbacks.size() > 0) {
            bleScan.startScan(scanSettingsByMode.get(currentScanMode));
        }
    }

    @Override
    public final void onScanResult(final BleScanData scanData) {
        final AdvertiseCameraInfo advertiseCameraInfo =
                new AdvertiseCameraInfo(scanData.getName(), scanData.getAddress(), scanData.isDeepSleep(), scanData.hasQuickWakeUp(), scanData.isBtcCoopWait(), scanData.getClientId(), scanData.isAutoTransfer(), scanData.isRemoteControl());
        synchronized (callbacks) {
            Iterator<AdvertiseCameraInfoListener> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                final AdvertiseCameraInfoListener listener = iterator.next();
                executor.submit(new BleScanResultNotifier(listener, advertiseCameraInfo));
            }
        }
    }

    /**
     * Does nothing when no scan is running. An IllegalStateException from stopping is ignored, and
     * the callback is still unregistered and the mode cleared.
     */
    public final void stopScan() {
        synchronized (callbacks) {
            if (currentScanMode != null) {
                try {
                    LOG.t("Stop BLE scanning.");
                    bleScan.stopScan();
                } catch (IllegalStateException ignore) {
                }
                bleScan.unregisterCallback();
                currentScanMode = null;
            }
        }
    }
}
