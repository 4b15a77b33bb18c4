/*
 * Runs a BLE scan filtered to the LSS service UUID and hands results and failures to one
 * registered BleScanCallback on a single worker thread. startScan starts the platform scan and
 * then schedules background upkeep: a retry after 6 s if nothing was found, and a stop-and-restart
 * every 15 minutes. On Android N and later, a start is refused when the fifth most recent start
 * was under 30 s ago. The retry then keeps trying once per second. stopScan cancels the upkeep
 * before stopping the platform scan.
 */
package com.belvelia.solreza.cmru.bleclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import solreza.bleclient.BleDebugLog;

public class BleScan {
    private static final String TAG = BleScan.class.getSimpleName();
    private boolean scanning = false;
    private BluetoothLeScanner bleScanner = null;
    private BleScanCallback scanCallback = null;
    /**
     * Guards scanCallback and the reads of it in the platform callbacks, so unregistering cannot
     * race a result being handed on.
     */
    private final Object callbackLock = new Object();
    /**
     * Single thread, so BleScanCallback calls run one at a time in submission order and off the
     * platform callback thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Holds the retry and restart futures of the current startScan, and is only touched under
     * scheduleLock.
     */
    private List<ScheduledFuture<?>> scheduledTasks = new ArrayList<>();
    private int scanMode = 1;

    private final Object scheduleLock = new Object();
    /**
     * Set by any delivered result and cleared on stop or scan failure. The 6 s retry checks it to
     * decide whether to restart.
     */
    private boolean foundResultSinceRetry = false;

    /**
     * Start times in elapsedRealtime milliseconds, shared by every BleScan instance and holding at
     * most six entries.
     */
    private static final List<Long> recentScanTimes = new ArrayList<Long>(6);
    private static final Integer restartDelayMs = 1000;
    /**
     * Restarts repeat every 900000 ms, which is 15 minutes, and wait 1000 ms between stop and
     * start.
     */
    private static final Long restartIntervalMs = 900000L;

    public BleScan() {
    }

    public void registerCallback(BleScanCallback bleScanCallback) {
        synchronized (callbackLock) {
            scanCallback = bleScanCallback;
        }
    }

    /**
     * Maps the setting to the ScanSettings mode values 0, 1 and 2. Any setting not listed falls
     * back to 1, the balanced mode.
     */
    public BleScanStartResultCodes startScan(BleScanSetting bleScanSetting) {
        BleDebugLog.logDebug(TAG, "start scan");

        switch (bleScanSetting) {
            case SCAN_MODE_LOW_POWER:
                scanMode = 0;
                break;
            case SCAN_MODE_BALANCED:
                scanMode = 1;
                break;
            case SCAN_MODE_LOW_LATENCY:
                scanMode = 2;
                break;
            default:
                scanMode = 1;
                break;
        }

        // The upkeep tasks are scheduled only after a successful start, so a failed start returns
        // with nothing scheduled.
        BleScanStartResultCodes startScanNow = startScanNow(scanMode);
        if (startScanNow != BleScanStartResultCodes.OK) {
            return startScanNow;
        }

        synchronized (scheduleLock) {
            scheduleRetryTasks();
            return startScanNow;
        }
    }

    /**
     * Tasks are cancelled before the scan stops, so a pending retry or restart cannot start the
     * scan again after this call.
     */
    public void stopScan() {
        synchronized (scheduleLock) {
            cancelScheduledTasks();
        }
        stopScanInternal();
    }

    public void unregisterCallback() {
        synchronized (callbackLock) {
            this.scanCallback = null;
        }
    }

    /**
     * cancel(true) also interrupts a task that is already running, such as a retry loop sleeping
     * between attempts.
     */
    private void cancelScheduledTasks() {
        if (scheduledTasks.size() != 0) {
            for (ScheduledFuture<?> task : scheduledTasks) {
                task.cancel(true);
            }
        }
        scheduledTasks.clear();
    }

    /**
     * Does nothing unless a scan is running. It clears the found flag so the next retry check
     * starts fresh.
     */
    private synchronized void stopScanInternal() {
        if (scanning && bleScanner != null) {
            BleDebugLog.logDebug(TAG, "stop scan");
            bleScanner.stopScan(scanCallbackImpl);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                BleDebugLog.logDebug(TAG, "executeStopScan InterruptedException");
            }
            scanning = false;
            foundResultSinceRetry = false;
        }
    }

    /**
     * The 1 s pause between stop and start means an interrupt during the wait returns without
     * restarting the scan.
     */
    private Runnable createRestartTask() {
        return new Runnable() {
            @Override
            public void run() {
                BleDebugLog.logDebug(TAG, "Restart scan: will stop scan.");
                stopBleScan(BleScan.this);

                try {
                    Thread.sleep(restartDelayMs);
                } catch (InterruptedException e) {
                    BleDebugLog.logWarning(TAG, "sleep interrupted");
                    return;
                }

                BleDebugLog.logDebug(TAG, "Restart scan: will start scan.");
                restartScanWithMode(BleScan.this, scanMode);
            }
        };
    }

    /**
     * Any earlier tasks are cancelled first, so repeated startScan calls do not stack retries and
     * restarts.
     */
    private void scheduleRetryTasks() {
        cancelScheduledTasks();

        Runnable retryTask = new Runnable() {
            @Override
            public void run() {
                // The retry fires only when no result has arrived since the last stop or failure.
                if (!hasFoundResult(BleScan.this)) {
                    BleDebugLog.logDebug(TAG, "scanRetryTask run retry start scan");
                    retryScanNow(BleScan.this);
                }
            }
        };
        // Both tasks share one scheduler thread, so a restart waits while a retry loop is still
        // running.
        scheduledTasks.add(scheduler.schedule(retryTask, (long) 6000, TimeUnit.MILLISECONDS));

        scheduledTasks.add(
                scheduler.scheduleAtFixedRate(
                        createRestartTask(),
                        restartIntervalMs,
                        restartIntervalMs,
                        TimeUnit.MILLISECONDS
                )
        );

        BleDebugLog.logDebug(TAG, "scanRetryScheduler start");
    }

    /**
     * With 5 or more recorded starts, the fifth most recent one less than 30 s ago means another
     * start would be too frequent.
     */
    private synchronized boolean isScanningTooFrequently() {
        if (recentScanTimes.size() < 5) {
            return false;
        }
        // Example: with starts at 0, 5, 10, 15 and 20 s and now at 25 s, the fifth newest start is
        // 25 s old, so the check returns true. At 31 s it would return false.
        if (SystemClock.elapsedRealtime() - recentScanTimes.get(recentScanTimes.size() - 5) < 30000) {
            return true;
        }
        return false;
    }

    /**
     * Makes one start attempt. Only a too-frequent refusal leads to the one-second loop, and any
     * other result, OK or failure, ends it at once.
     */
    private void retryScanOnTooFrequent() {
        BleScanStartResultCodes startScanResult = startScanNow(scanMode);
        if (startScanResult == BleScanStartResultCodes.FAILED_SCANNING_TOO_FREQUENTLY) {
            int scanCount = 0;
            while (true) {
                if (startScanResult != BleScanStartResultCodes.FAILED_SCANNING_TOO_FREQUENTLY) {
                    break;
                } else if (Thread.currentThread().isInterrupted()) {
                    break;
                } else {
                    scanCount++;
                    BleDebugLog.logDebug(TAG, "retry scan count:" + scanCount);
                    // 1秒ごとにリトライ
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        BleDebugLog.logWarning(TAG, "sleep interrupted");
                        return;
                    }
                    startScanResult = startScanNow(scanMode);
                    BleDebugLog.logDebug(TAG, "retry scan result:" + startScanResult);
                }
            }
        }
        return;
    }

    /**
     * Synchronized on this, the same monitor as stopScanInternal and the frequency check, so
     * starts, stops and the time list change one thread at a time.
     */
    private synchronized BleScanStartResultCodes startScanNow(int scanMode) {
        //Bluetoothadapterの取得
        if (bleScanner == null) {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (null == adapter) {
                return BleScanStartResultCodes.FAILED_GET_ADAPTER;

            }
            //Bluetooth LE Scannerの取得
            bleScanner = adapter.getBluetoothLeScanner();
            if (bleScanner == null) {
                return BleScanStartResultCodes.FAILED_GET_ADAPTER;
            }
        }
        // Only advertisers that include the LSS service UUID reach the callback.
        ParcelUuid lssUuid = new ParcelUuid(BleLssService.LSS_UUID);
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceUuid(lssUuid)
                .build();
        ArrayList<ScanFilter> scanFilters = new ArrayList<>(1);
        scanFilters.add(filter);

        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(scanMode)
                .build();
        //既にScan実行中だったら、一旦Scan停止
        if (scanning) {
            stopScanInternal();
        }

        // Frequency tracking applies only on Android N and later. On older versions starts are
        // neither limited nor recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BleDebugLog.logDebug(TAG, "!!!Android OS version:Nougat!!!");

            if (isScanningTooFrequently()) {
                BleDebugLog.logDebug(TAG, "failed start scan:scanning too frequently");
                BleDebugLog.logDebug(TAG, "last scan time:" + Long.toString(SystemClock.elapsedRealtime() - recentScanTimes.get(0)));

                return BleScanStartResultCodes.FAILED_SCANNING_TOO_FREQUENTLY;
            }

            // Trims to five before adding, so the list never holds more than six entries.
            if (recentScanTimes.size() > 5) {
                recentScanTimes.remove(0);
            }
            recentScanTimes.add(SystemClock.elapsedRealtime());
        }
        bleScanner.startScan(scanFilters, scanSettings, scanCallbackImpl);
        scanning = true;

        return BleScanStartResultCodes.OK;
    }

    /**
     * Platform callbacks only hand work to the executor, so a slow BleScanCallback does not hold
     * the platform callback thread.
     */
    private final ScanCallback scanCallbackImpl = new ScanCallback() {
        @Override
        public void onScanFailed(final int errorCode) {
            super.onScanFailed(errorCode);
            synchronized (callbackLock) {
                // Clearing the flag lets a pending 6 s retry try again after a failure.
                foundResultSinceRetry = false;
                final BleScanCallback bleScanCallback = scanCallback;
                if (bleScanCallback != null) {
                    try {
                        executor.submit(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                bleScanCallback.onScanFailed(BleScanErrorCodes.valueOf(errorCode));
                                return null;
                            }
                        });
                    } catch (Exception ex) {
                        BleDebugLog.logError(TAG, "notify onScanFailed failed", ex);
                    }
                }
            }
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult scanResult) {
            super.onScanResult(callbackType, scanResult);
            synchronized (callbackLock) {
                if (scanResult != null) {
                    final BleScanCallback bleScanCallback = scanCallback;
                    if (bleScanCallback != null) {
                        // A result counts as found only when a callback is registered to receive
                        // it.
                        foundResultSinceRetry = true;
                        BluetoothDevice device = scanResult.getDevice();
                        int rssi = scanResult.getRssi();
                        ScanRecord scanRecord = scanResult.getScanRecord();
                        // Results without a scan record are dropped, because BleScanData is built
                        // from the raw record bytes.
                        if (scanRecord != null) {
                            final byte[] scanRecordBytes = scanRecord.getBytes();
                            final BleScanData bleScanData = new BleScanData(device, rssi, scanRecordBytes);
                            try {
                                executor.submit(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        bleScanCallback.onScanResult(bleScanData);
                                        return null;
                                    }
                                });
                            } catch (Exception ex) {
                                BleDebugLog.logError(TAG, "notify onScanResult failed", ex);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Callers receive these on the single executor thread, not on the thread that called
     * startScan.
     */
    public interface BleScanCallback {
        void onScanFailed(BleScanErrorCodes bleScanErrorCodes);

        void onScanResult(BleScanData bleScanData);
    }

    /**
     * The static helpers below give the scheduled tasks access to instance members through the
     * BleScan reference they captured.
     */
    private static boolean hasFoundResult(BleScan bleScan) {
        return bleScan.foundResultSinceRetry;
    }

    private static void restartScanWithMode(BleScan bleScan, int scanMode) {
        bleScan.startScanNow(scanMode);
    }

    private static void stopBleScan(BleScan bleScan) {
        bleScan.stopScanInternal();
    }

    private static void retryScanNow(BleScan bleScan) {
        bleScan.retryScanOnTooFrequent();
    }
}
