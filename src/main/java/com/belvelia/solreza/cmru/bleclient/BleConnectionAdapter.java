/*
 * Wraps one BleConnection and one BleScan behind a single object that the caller drives with
 * connect, reconnect, pairing and disconnect. It registers itself as the callback of both and
 * relays their events to the caller's BleConnectionCallback, or to the pairing progress callback,
 * when those are set. In legacy timing mode, reconnect first scans for an advertiser whose name
 * matches. It keeps the target name, key and context in fields until onScanResult connects to that
 * advertiser, or until the timer task or a scan failure clears them and reports a disconnect.
 */
package com.belvelia.solreza.cmru.bleclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData;

import java.util.Timer;
import java.util.TimerTask;

import solreza.bleclient.BleDebugLog;
import solreza.bleclient.TimingConfigRegistry;
import solreza.bleclient.UnderscoreSuffixStripper;

public class BleConnectionAdapter implements BleScan.BleScanCallback, BleConnection.BleConnectionCallback, BleConnection.BlePairingProgressCallback {
    private static final String TAG = BleConnectionAdapter.class.getSimpleName();
    /**
     * Scan timeout in milliseconds, used only when no timing config is held when the scan timer
     * starts.
     */
    public static final long SCAN_TIME_OUT = 4000;

    private final BleConnection connection;
    private BleConnectionCallback connectCallback = null;
    private BlePairingProgressCallback pairingProgressCallback = null;
    private final BleScan scanner = new BleScan();
    /**
     * Held only between a legacy reconnect and the matching scan result, and cleared by
     * resetPendingConnection.
     */
    private byte[] deviceKey = null;
    private Context context = null;
    private String deviceName = "";
    private Timer scanTimer = null;
    /**
     * Set by the timer task when it fires, so cancelScanTimer does not cancel a timer whose task
     * has already run.
     */
    private boolean scanTimedOut = false;
    private TimingConfigRegistry.TimingConfig connectionSetting = null;
    private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Both scanner and connection report back into this object, so every event passes through the
     * relay methods below.
     */
    public BleConnectionAdapter(IBleLssSecret iBleLssSecret) {
        connection = new BleConnection(iBleLssSecret);
        connection.registerConnectCallback(this);
        scanner.registerCallback(this);
    }

    /**
     * Connects straight to a known device with no prior scan, and passes the three flags through
     * in order.
     */
    public boolean connect(Context context, BluetoothDevice device, byte[] aesKey, boolean hasEth, boolean hasSoldering, boolean hasBtcWaitCoop) {
        return connection.connect(context, device, aesKey, hasEth, hasSoldering, hasBtcWaitCoop, 0);
    }

    /**
     * Covers both phases: it stops a pending legacy scan with its timeout, and it tears down any
     * open connection.
     */
    public void disconnect() {
        cancelScanTimer();
        scanner.stopScan();
        connection.disconnect();
    }

    public IBleCharacteristic getCharacteristic(BleCharacteristicType bleCharacteristicType) {
        return connection.getCharacteristic(bleCharacteristicType);
    }

    public int getDefaultSleepTime() {
        return connection.getDefaultSleepTime();
    }

    public String getDeviceName() {
        return connection.getDeviceName();
    }

    public int getDefaultSleepTime(String serverName) {
        return connection.getDefaultSleepTime(serverName);
    }

    public BleErrorCodes getLastError() {
        return connection.getLastError();
    }

    public BleErrorCodes getLastError(BleCharacteristicType bleCharacteristicType) {
        return connection.getLastError(bleCharacteristicType);
    }

    public int getSleepTime() {
        return connection.getSleepTime();
    }

    /**
     * Each relay below drops the event silently when no callback is registered.
     */
    @Override
    public void onConnect() {
        if (connectCallback != null) {
            connectCallback.onConnect();
        }
    }

    @Override
    public void onDisconnect(BleErrorCodes bleErrorCodes) {
        if (connectCallback != null) {
            connectCallback.onDisconnect(bleErrorCodes);
        }
    }

    @Override
    public void onLssCableAttachment(BleLssCableAttachmentData bleLssCableAttachmentData) {
        if (connectCallback != null) {
            connectCallback.onLssCableAttachment(bleLssCableAttachmentData);
        }
    }

    @Override
    public void onLssControlPoint(BleLssControlPointData bleLssControlPointData) {
        if (connectCallback != null) {
            connectCallback.onLssControlPoint(bleLssControlPointData);
        }
    }

    @Override
    public void onLssStatusForCapture(BleLssStatusForCaptureData bleLssStatusForCaptureData) {
        if (connectCallback != null) {
            connectCallback.onLssStatusForCapture(bleLssStatusForCaptureData);
        }
    }

    @Override
    public void onLssStatusForControl(BleLssStatusForControlData bleLssStatusForControlData) {
        if (connectCallback != null) {
            connectCallback.onLssStatusForControl(bleLssStatusForControlData);
        }
    }

    @Override
    public void onNotifyProgress(BlePairingProgress blePairingProgress) {
        if (pairingProgressCallback != null) {
            pairingProgressCallback.onNotifyProgress(blePairingProgress);
        }
    }

    /**
     * Reports a failed scan to the caller as a disconnect with ERROR, after stopping the timer and
     * the scan and clearing the pending target.
     */
    @Override
    public void onScanFailed(BleScanErrorCodes bleScanErrorCodes) {
        cancelScanTimer();
        scanner.stopScan();
        resetPendingConnection();
        BleDebugLog.logWarning(TAG, "onScanFailed" + ":" + bleScanErrorCodes.toString());
        onDisconnect(BleErrorCodes.ERROR);
    }

    @Override
    public void onScanResult(BleScanData bleScanData) {
        // Results whose advertised name differs from the target name are ignored, and the scan
        // keeps running until a match arrives or the timer fires.
        if (bleScanData.getName().equals(deviceName)) {
            notifyDeviceFound();
            scanner.stopScan();
            cancelScanTimer();
            // Context or key can be null here when the pending state has already been cleared by a
            // timeout or a scan failure.
            if (context == null || deviceKey == null) {
                BleDebugLog.logDebug(TAG, "scan data is null");
                onDisconnect(BleErrorCodes.ERROR);
            } else {
                // Connects to the address found in the advertisement and takes the three
                // connection flags from the scan data, not from the reconnect arguments.
                if (!connection.connect(context, bluetoothAdapter.getRemoteDevice(bleScanData.getAddress()), deviceKey, bleScanData.isDeepSleep(), bleScanData.hasQuickWakeUp(), bleScanData.isBtcCoopWait(), 0)) {
                    onDisconnect(BleErrorCodes.ERROR);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered() {
        if (connectCallback != null) {
            connectCallback.onServicesDiscovered();
        }
    }

    /**
     * Progress events come back through onNotifyProgress on this object because it passes itself
     * to the connection.
     */
    public void pairing(String clientName, BlePairingProgressCallback blePairingProgressCallback, boolean forceTimeWrite) {
        pairingProgressCallback = blePairingProgressCallback;
        connection.pairing(this, clientName, forceTimeWrite);
    }

    public boolean reconnect(Context _attContext, String _attDeviceName, BluetoothDevice _attDstDevice, byte[] secretKey, boolean hasSoldering, boolean isDeepSleep, boolean exitDeepSleep) {
        deviceName = _attDeviceName;
        // The timing config is looked up by the part of the device name before the underscore, and
        // it decides both the scan path and the scan timeout.
        connectionSetting = TimingConfigRegistry.getTimingConfig(UnderscoreSuffixStripper.beforeUnderscore(_attDeviceName));
        // Legacy mode scans first. It returns true once the low-latency scan has started, and the
        // connect itself happens later in onScanResult.
        if (connectionSetting.isLegacyMode()) {
            // 事前スキャン
            if (bluetoothAdapter == null) {
                BleDebugLog.logDebug(TAG, "adapter null");
                return false;
            }
            this.context = _attContext;
            deviceKey = secretKey;
            startScanTimer();
            notifyScanning();
            return scanner.startScan(BleScanSetting.SCAN_MODE_LOW_LATENCY) == BleScanStartResultCodes.OK;
        }
        // Non-legacy mode skips the scan and connects to the given device directly.
        return connection.connect(_attContext, _attDstDevice, secretKey, isDeepSleep, hasSoldering, exitDeepSleep, 0);
    }

    public void registerConnectCallback(BleConnectionCallback bleConnectionCallback) {
        this.connectCallback = bleConnectionCallback;
    }

    public void setSleepTime(int sleepTime) {
        connection.setSleepTime(sleepTime);
    }

    public void unregisterConnectCallback() {
        this.connectCallback = null;
    }

    /**
     * Also drops the pairing progress callback, so pairing progress stops being relayed after a
     * timeout or a scan failure.
     */
    private void resetPendingConnection() {
        deviceName = "";
        deviceKey = null;
        context = null;
        connectionSetting = null;
        pairingProgressCallback = null;
    }

    // Stops scanning and reports a timeout if the device is not found in time
    private void startScanTimer() {
        // Each call replaces scanTimer with a new Timer, so a later cancelScanTimer affects only
        // the newest one.
        scanTimedOut = false;
        scanTimer = new Timer();
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // The flag makes the timeout path run at most once per timer. It stops the scan,
                // clears the pending target and reports CONNECT_TIMEOUT.
                if (!scanTimedOut) {
                    scanTimedOut = true;
                    scanner.stopScan();
                    resetPendingConnection();
                    BleDebugLog.logDebug(TAG, "scanTimerTask run");
                    onDisconnect(BleErrorCodes.CONNECT_TIMEOUT);
                }
            }
        };
        // Example: with no timing config held the task runs after 4000 ms. With a config held, its
        // getWriteDelayMs value is used instead.
        long writeDelayMs = SCAN_TIME_OUT;
        if (connectionSetting != null) {
            writeDelayMs = (long) connectionSetting.getWriteDelayMs();
        }
        scanTimer.schedule(timeoutTask, writeDelayMs);
        BleDebugLog.logDebug(TAG, "scanTimerTask start");
    }

    private void cancelScanTimer() {
        if (scanTimer != null) {
            // Once the task has run, only the reference is dropped.
            if (!scanTimedOut) {
                scanTimer.cancel();
                BleDebugLog.logDebug(TAG, "scanTimerTask canceled");
            }
            scanTimer = null;
        }
    }

    private void notifyDeviceFound() {
        if (connectCallback != null) {
            connectCallback.onDeviceFound();
        }
    }

    private void notifyScanning() {
        if (connectCallback != null) {
            connectCallback.onScanning();
        }
    }

    /**
     * Events the caller receives. onScanning and onDeviceFound occur only on the legacy scan path.
     */
    public interface BleConnectionCallback {
        void onConnect();

        void onDeviceFound();

        void onDisconnect(BleErrorCodes bleErrorCodes);

        void onLssCableAttachment(BleLssCableAttachmentData bleLssCableAttachmentData);

        void onLssControlPoint(BleLssControlPointData bleLssControlPointData);

        void onLssStatusForCapture(BleLssStatusForCaptureData bleLssStatusForCaptureData);

        void onLssStatusForControl(BleLssStatusForControlData bleLssStatusForControlData);

        void onScanning();

        void onServicesDiscovered();
    }

    public interface BlePairingProgressCallback {
        void onNotifyProgress(BlePairingProgress blePairingProgress);
    }
}
