/*
 * Runs Bluetooth LE scanning on its own "BLEScan" HandlerThread. The public req and setScanMode
 * calls only post messages, and BLEScanHandler turns each message into a handle* call on that
 * thread. The ScanCallback passes each result to the base class. It also stamps the advertised
 * complete name in aliveCheckItems with the time it was seen. A CHECK_ALIVE message then repeats
 * while scanning is true: it drops names unseen for more than 5 seconds from scanResults and
 * scanNames, and it restarts the scan when nothing is left. The fields scanning, scanMode and
 * aliveCheckItems are shared between the handler methods and the callback, so start, stop and mode
 * changes must keep them consistent.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.util.NkLLogUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NkLBLEConnectionL extends NkLBLEConnectionBase {
    /**
     * Static, so every instance shares it; updateState returns it unchanged below API 21, where
     * ScanSettings does not exist.
     */
    private static int defaultScanMode = ScanSettings.SCAN_MODE_BALANCED;
    private BLEScanHandler scanHandler;
    private BluetoothLeScanner scanner = null;
    private ScanCallback scanCallback = null;
    /**
     * Its looper runs BLEScanHandler, so every handle* method runs here one at a time and the
     * SystemClock.sleep calls block only this thread.
     */
    private HandlerThread scanThread;
    private Context context2;
    private NkLPreferences preferences = null;
    private int scanMode = defaultScanMode;
    /**
     * Set true only after startScan has been issued and false in handleEndScan; it gates the
     * CHECK_ALIVE loop and whether a mode change restarts the scan.
     */
    private boolean scanning = false;

    /**
     * Called from handleSetScanMode with the requested mode, and from START_SCAN with BACKGROUND
     * when autoTransferCheck is set or FOREGROUND otherwise.
     */
    private static int updateState(int state) {
        int scanMode = defaultScanMode;
        // Below API 21 the default is kept unchanged; from 21 on, NKL_SCAN_MODE_FOREGROUND maps to
        // SCAN_MODE_LOW_LATENCY and any other state maps to SCAN_MODE_LOW_POWER, both passed to
        // ScanSettings.setScanMode.
        scanMode =  (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? scanMode :  (state == NkLBLEConst.NKL_SCAN_MODE_FOREGROUND) ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
        return scanMode;
    }

    /**
     * Reads the "key_sync_position_to_camera" preference; with no preferences it answers true.
     * Callers ignore the result.
     */
    private boolean resetConnection(){

        boolean value;
        if( preferences == null ) {
            value = true;

        }else
        {
            value = (preferences.getInt("key_sync_position_to_camera", 0) == 1 ) ? true : false;
        }
        return value;
    }

    /**
     * Both ScanCallback methods route each parsed device here, and it hands the device to the base
     * class unchanged; final stops subclasses from changing that path.
     */
    @Override
    protected final void handleScanResult(NkLBTDevInfo dev) {
        super.handleScanResult(dev);
    }

    /**
     * Runs on the scan thread for each CHECK_ALIVE message. Returning while not scanning is what
     * ends the one-second chain after handleEndScan.
     */
    public void handleCheckAlive() {
        if (this.scanning == false) {
            return;
        }

        long now = System.currentTimeMillis();

        List<AliveCheckItem> removeItems = new ArrayList<AliveCheckItem>();
        for (String key : aliveCheckItems.keySet()) {
            AliveCheckItem item = aliveCheckItems.get(key);
            if (item == null) {
                continue;
            }

            // The test is strictly greater than 5000 ms: an item last seen at 10000 is kept at now
            // = 15000 and collected at now = 15001.
            if (now - item.lastSeenTime > 5 * 1000) {
                removeItems.add(item);
            }
        }

        boolean removed = false;
        for (AliveCheckItem item : removeItems) {
            if (item.devInfo != null) {
                String cmpName = item.devInfo.getCmpName();
                if (cmpName != null) {
                    // Entries are matched by complete name, not by device, so every scanResults
                    // entry that carries that name is dropped together.
                    for (NkLBTDevInfo devInfo : scanResults) {
                        String devName = devInfo.getCmpName();
                        if (cmpName.equals(devName)) {
                            scanResults.remove(devInfo);
                            removed = true;
                        }
                    }
                    for (String devName : scanNames) {
                        if (cmpName.equals(devName)) {
                            scanNames.remove(devName);
                            removed = true;
                        }
                    }
                    // Same key the ScanCallback uses when it records the device, so a device seen
                    // again later is re-added as a new item.
                    aliveCheckItems.remove(cmpName);
                }
            }
        }
        // One notifyScanList per pass, however many names were dropped.
        if (removed) {
            callback.notifyScanList();
        }
        // Nothing seen anymore: restart the scan
        if (aliveCheckItems.size() == 0) {
            // Both requests are only posted, and the 500 ms sleep blocks this thread first, so the
            // stop and the start run after this method returns, in that order, reusing clientId
            // and startScanFlag.
            scanHandler.stopScan();
            SystemClock.sleep(500);
            scanHandler.startScan(clientId, startScanFlag);
        }

        // Schedules the next check 1 s out. When a restart was queued above, the queued STOP
        // removes this message in handleEndScan, and the START that follows posts a fresh 5 s
        // check.
        Message msg = scanHandler.obtainMessage();
        msg.what = BLEScanHandler.CHECK_ALIVE;
        scanHandler.sendMessageDelayed(msg ,1000);
    }

    public void handleEndScan() {
        // Tracking and pending checks are cleared before the adapter-state test, so they are reset
        // even when Bluetooth is off and stopScan is skipped.
        aliveCheckItems.clear();
        scanHandler.removeMessages(BLEScanHandler.CHECK_ALIVE);

        scanning = false;

        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            return;
        }
        if ((scanner != null) && (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) ) {
            scanner.stopScan(scanCallback);
            NkLLogUtil.log("BLE", "BluetoothLeScanner.stopScan call");
        }
    }

    /**
     * Runs on the scan thread. It restarts only when the mapped ScanSettings mode really changes.
     * For example, a BACKGROUND request while the scan already runs at LOW_POWER leaves it alone.
     * The restart calls handleEndScan and handleStartScan directly instead of posting messages.
     */
    public void handleSetScanMode(int mode) {
        final int oldScanMode = this.scanMode;
        resetConnection();
        this.scanMode = updateState(mode);

        if (this.scanning == true && this.scanMode != oldScanMode) {
            handleEndScan();
            SystemClock.sleep(500);
            handleStartScan(clientId);
        }
    }

    class AliveCheckItem{
        long lastSeenTime = 0;
        NkLBTDevInfo devInfo;
        AliveCheckItem(NkLBTDevInfo dev, long now){
            this.devInfo = dev;
            this.lastSeenTime = now;
        }
    }
    /**
     * Keyed by complete device name. The ScanCallback writes it, handleCheckAlive prunes it and
     * handleEndScan clears it, so it is touched from both the callback and the scan thread.
     */
    ConcurrentHashMap<String, AliveCheckItem> aliveCheckItems = new ConcurrentHashMap<String, AliveCheckItem>();

    /**
     * Returns without scanning while both connected and the headset profile report connected.
     * Otherwise it clears connected and starts only when the adapter is on and a scanner is
     * available. A null clientId filters on the NKL_LSS_UUID service, while a non-null one scans
     * unfiltered with a report delay of 0.
     */
    public void handleStartScan(byte[] clientId) {

        int BTConnectState = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);

        // Do not scan while connected and a headset profile is connected
        if ( (connected == true) &&
                (bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_CONNECTED) ){
            return;
        }

        connected = false;

        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            return;
        }
        // The scanner is fetched again here whenever the constructor left it null.
        if ( (scanner == null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ){
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        if( (scanner != null) && (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) ) {
            if (clientId == null) {
                ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(NkLBLEConst.NKL_LSS_UUID)).build();
                List<ScanFilter> filterList = new ArrayList<>(1);
                filterList.add(scanFilter);

                ScanSettings settings = new ScanSettings.Builder().setScanMode(this.scanMode).build();

                scanner.startScan(filterList, settings, scanCallback);
                NkLLogUtil.log("BLE", "BluetoothLeScanner.startScan call. mode=" + this.scanMode);
            }else{
                ScanSettings.Builder setbuilder = new ScanSettings.Builder().setScanMode(this.scanMode);
                setbuilder.setReportDelay(0L);
                ScanSettings settings = setbuilder.build();
                scanner.startScan(null, settings, scanCallback);
                NkLLogUtil.log("BLE", "BluetoothLeScanner.startScan call. mode=" + this.scanMode);
            }
            // scanning becomes true only on this path, so an early return above leaves
            // handleCheckAlive and handleSetScanMode treating the scan as stopped.
            this.scanning = true;

            Message msg = scanHandler.obtainMessage();
            msg.what = BLEScanHandler.CHECK_ALIVE;
            // The first liveness check waits 5 s so that devices have time to be seen;
            // handleCheckAlive then repeats every 1 s.
            scanHandler.sendMessageDelayed(msg ,5000);
        }
    }

    /**
     * Serialises all scan work on the scanThread looper; the message codes below select which
     * handle* method runs.
     */
    class BLEScanHandler extends Handler {
        public static final int START_SCAN = 1;
        public static final int STOP_SCAN = 2;
        public static final int SET_SCAN_MODE = 3;
        public static final int CHECK_ALIVE = 4;

        private NkLBLEConnectionL connection;
        public BLEScanHandler(Looper looper) {
            super(looper);

            connection = NkLBLEConnectionL.this;
        }

        public void stopScan(){
            Message msg = obtainMessage();
            msg.what = STOP_SCAN;
            sendMessage(msg);
        }

        public void startScan(byte[] clientId, boolean autoTransferCheck){
            Message msg = obtainMessage();
            msg.what = START_SCAN;
            msg.arg1 = autoTransferCheck ? 1:0;
            if( clientId != null ) {
                // The id is copied so that changes the caller makes to its array after posting do
                // not reach the queued message.
                byte[] bClientId = new byte[clientId.length];
                System.arraycopy(clientId, 0, bClientId, 0, clientId.length);
                msg.obj = bClientId;
            }
            else {
                msg.obj = null;
            }
            sendMessage(msg);
        }

        public void setScanMode( int mode ) {
            // A FOREGROUND request cancels any delayed mode change and applies at once; any other
            // mode waits 1 s. So BACKGROUND followed by FOREGROUND within a second leaves only
            // FOREGROUND applied.
            if ( mode == NkLBLEConst.NKL_SCAN_MODE_FOREGROUND ) {
                removeMessages(SET_SCAN_MODE);
            }

            Message msg = obtainMessage();
            msg.what = SET_SCAN_MODE;
            msg.arg1 = mode;
            if ( mode == NkLBLEConst.NKL_SCAN_MODE_FOREGROUND ) {
                sendMessage(msg);
            }else {
                sendMessageDelayed(msg, 1000);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_SCAN: {
                    // Holds the start until 3 s after adapterOnTime: with adapterOnTime 10000 and
                    // now 11200 it sleeps 1800 ms. Math.max keeps the delay non-negative if the
                    // clock passes the deadline between the check and the sleep.
                    if( connection.adapterOnTime+3*1000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(Math.max(0L, (connection.adapterOnTime+3*1000)-System.currentTimeMillis()));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    byte[] clientId = (byte[])msg.obj;
                    boolean autoTransferCheck = msg.arg1 == 1 ? true : false;
                    connection.resetConnection();
                    // This overwrites any mode set earlier through setScanMode, so each start
                    // begins at LOW_POWER for auto transfer and LOW_LATENCY otherwise.
                    connection.scanMode = autoTransferCheck ? updateState(NkLBLEConst.NKL_SCAN_MODE_BACKGROUND) : updateState(NkLBLEConst.NKL_SCAN_MODE_FOREGROUND);
                    connection.handleStartScan(clientId);
                    break;
                }
                case STOP_SCAN: {
                    connection.handleEndScan();
                    break;
                }
                case SET_SCAN_MODE: {
                    int mode = msg.arg1;
                    connection.handleSetScanMode(mode);
                    break;
                }
                case CHECK_ALIVE:{
                    connection.handleCheckAlive();
                    break;
                }
            }
        }
    }

    public NkLBLEConnectionL(Context context, NkLBLECallback callback) {
        super(context, callback);

        this.context2 = context;
        this.preferences = new NkLPreferences(this.context2, "admiral");

        // The thread is started and the handler created before anything can call a req method,
        // since those post straight to scanHandler.
        this.scanThread = new HandlerThread("BLEScan");
        this.scanThread.start();
        this.scanHandler = new BLEScanHandler(this.scanThread.getLooper());

        // The scanner may still be null here; handleStartScan retries the lookup.
        if ((this.scanner == null) && (bluetoothAdapter != null) && (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) ){
            this.scanner =  bluetoothAdapter.getBluetoothLeScanner();
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            // This overrides the static default SCAN_MODE_BALANCED before any start; each START_SCAN
            // then replaces it with the value from updateState.
            scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        }

        if ((Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) && (this.scanCallback == null) ) {
            this.scanCallback = new ScanCallback(){
                private NkLBLEConnectionL connection;

                {
                    connection = NkLBLEConnectionL.this;
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                        NkLLogUtil.log("BLE", "ScanCallback.onScanResult callback: callbackType = " + callbackType + ", result = " + result.toString());
                    }
                    super.onScanResult(callbackType, result);

                    if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                        if ( result.getScanRecord() != null) {
                            NkLBTDevInfo _dev = new NkLBTDevInfo(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                            if (_dev != null) {
                                String name = _dev.getCmpName();
                                // Only devices with a non-empty complete name are tracked for
                                // liveness. Every device with a scan record, named or not, still
                                // reaches handleScanResult.
                                if (name != null && name.isEmpty() == false) {
                                    long now = System.currentTimeMillis();
                                    AliveCheckItem item = aliveCheckItems.get(name);
                                    if (item != null) {
                                        item.lastSeenTime = now;
                                    } else {
                                        item = new AliveCheckItem(_dev, now);
                                        aliveCheckItems.put(name, item);
                                    }
                                }
                            }
                            connection.handleScanResult(_dev);
                        }
                    }
                }
                @Override
                public void onScanFailed(int errorCode) {
                    NkLLogUtil.log("BLE", "ScanCallback.onScanFailed callback: errorCode = " + errorCode);
                    super.onScanFailed(errorCode);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    NkLLogUtil.log("BLE", "ScanCallback.onBatchScanResults callback");
                    super.onBatchScanResults(results);

                    NkLLogUtil.log("BLE", "ScanResults start");
                    // Each batched result goes through the same parse, stamp and forward steps as
                    // a single result in onScanResult.
                    for (ScanResult result : results) {
                        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                            NkLLogUtil.log("BLE", "    " + result.toString());
                            if ( result.getScanRecord() != null) {
                                NkLBTDevInfo _dev = new NkLBTDevInfo(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                                if (_dev != null) {
                                    String name = _dev.getCmpName();
                                    if (name != null && name.isEmpty() == false) {
                                        long now = System.currentTimeMillis();
                                        AliveCheckItem item = aliveCheckItems.get(name);
                                        if (item != null) {
                                            item.lastSeenTime = now;
                                        } else {
                                            item = new AliveCheckItem(_dev, now);
                                            aliveCheckItems.put(name, item);
                                        }
                                    }
                                }
                                connection.handleScanResult(_dev);
                            }
                        }
                    }
                    NkLLogUtil.log("BLE", "ScanResults end");
                }
            };
        }
    }

    @Override
    public void reqEndScan(){
        // All req methods only enqueue work on the scan thread and return at once.
        this.scanHandler.stopScan();
    }
    @Override
    public void reqStartScan(){
        // No client id and no auto transfer: the scan uses the NKL_LSS_UUID filter and the
        // FOREGROUND mode.
        reqStartScan(null, false);
    }
    @Override
    public void reqStartScan(byte[] clientId, boolean isAutoTransfer){
        // The base call runs before the START_SCAN message is posted.
        super.reqStartScan(clientId, isAutoTransfer);
        this.scanHandler.startScan(clientId, isAutoTransfer);
    }
    @Override
    public void setScanMode(int scanMode){
        this.scanHandler.setScanMode(scanMode);
    }
}
