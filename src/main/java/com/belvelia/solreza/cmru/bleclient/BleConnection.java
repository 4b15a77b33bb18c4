/*
 * Manages one Bluetooth LE GATT connection to a device that exposes the LSS service and the Device
 * Information service, from connect through authentication and pairing to disconnect. connect()
 * opens the GATT and arms a connect timeout. The callback object then discovers services, wraps
 * each available characteristic in the characteristics map, and on a worker thread checks
 * notification status, enables indications and authenticates before reporting onConnect. Read,
 * write, descriptor and change events are routed to the registered wrapper that owns the GATT
 * characteristic, and pairing() relies on those wrappers being present. closeGatt resets
 * per-connection state and reports onDisconnect with lastError.
 */
package com.belvelia.solreza.cmru.bleclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleServerDeviceNameData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.utilities.BleCurrentTimeUtility;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import solreza.bleclient.BleDebugLog;
import solreza.bleclient.CableAttachmentCharacteristic;
import solreza.bleclient.CableAttachmentParser;
import solreza.bleclient.BatteryLevelCharacteristic;
import solreza.bleclient.ClientDeviceNameCharacteristic;
import solreza.bleclient.ConnectionConfigurationCharacteristic;
import solreza.bleclient.ConnectionEstablishmentCharacteristic;
import solreza.bleclient.CurrentTimeCharacteristic;
import solreza.bleclient.FirmwareRevisionCharacteristic;
import solreza.bleclient.HardwareRevisionCharacteristic;
import solreza.bleclient.ReferenceEntries;
import solreza.bleclient.LocationInformationCharacteristic;
import solreza.bleclient.LssAuthenticationCharacteristic;
import solreza.bleclient.LssCategoryInfoCharacteristic;
import solreza.bleclient.LssControlPointCharacteristic;
import solreza.bleclient.LssControlPointCodec;
import solreza.bleclient.LssControlPointForControlCharacteristic;
import solreza.bleclient.LssFeatureCharacteristic;
import solreza.bleclient.LssSerialNumberCharacteristic;
import solreza.bleclient.LssStatusForCaptureCharacteristic;
import solreza.bleclient.LssStatusForCaptureParser;
import solreza.bleclient.LssStatusForControlCharacteristic;
import solreza.bleclient.LssStatusForControlParser;
import solreza.bleclient.ManufactureNameCharacteristic;
import solreza.bleclient.ModelNumberCharacteristic;
import solreza.bleclient.PnpIdCharacteristic;
import solreza.bleclient.PowerControlCharacteristic;
import solreza.bleclient.RegulatoryCertificationCharacteristic;
import solreza.bleclient.SaltedHasher;
import solreza.bleclient.SerialNumberCharacteristic;
import solreza.bleclient.ServerDeviceNameCharacteristic;
import solreza.bleclient.SoftwareRevisionCharacteristic;
import solreza.bleclient.SystemIdCharacteristic;
import solreza.bleclient.TimingConfigRegistry;
import solreza.bleclient.UnderscoreSuffixStripper;

public class BleConnection {
    private static final String LOG_TAG = "BleConnection";
    /**
     * Allows up to 50 re-reads of the control point, 100 ms apart, so checkNotificationStatus
     * sleeps at most 50 × 100 = 5000 ms before giving up with the retry code still set.
     */
    private static final Integer CONTROL_POINT_RETRY_COUNT = 50;
    private static final Integer CONTROL_POINT_RETRY_INTERVAL = 100;
    /**
     * Service discovery must answer within 20 s of the discoverServices request, or the discovery
     * timer disconnects with CONNECT_TIMEOUT.
     */
    private static final Long DISCOVER_SERVICE_WAIT_TIME = 20000L;
    /**
     * A waiting disconnect gives the disconnected event 10 s; after that awaitConnectionState
     * closes the GATT itself.
     */
    private static final Long CONNECTION_STATE_WAIT_TIME = 10000L;

    /**
     * Read once from TimingConfigRegistry when the class loads, unlike sleepTimeEntry, which is
     * replaced per device once the server name is read.
     */
    private static final Long CONNECT_WAIT_TIME = TimingConfigRegistry.getTimingConfig("").getConnectTimeoutMs();

    /**
     * Captured once at construction; when it is null, connect() fails with ERROR and
     * disconnectGatt() does nothing.
     */
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Wrappers keyed by BleCharacteristicType, filled after each service discovery and cleared in
     * closeGatt. A type absent here means the device did not expose it, so getCharacteristic
     * returns null for it.
     */
    private final Map characteristics;
    /**
     * Empty after closeGatt, which is how connect() tells a fresh request from a repeat request
     * for the same device.
     */
    private String deviceAddress;
    /**
     * Filled only when readServerDeviceName succeeds during pairing, and emptied again by
     * closeGatt.
     */
    private String deviceName = "";
    private Timer discoverWaitTimer;
    private final IBleLssSecret lssSecret;
    /**
     * Each flag is set by its timer task when it fires, so the cancel methods skip Timer.cancel
     * for a task that already ran and a task never runs its body twice.
     */
    private boolean connectWaitTimedOut = false;
    private boolean discoverWaitTimedOut = false;
    /**
     * Guards the gatt field across connectGatt, reconnectExistingGatt, disconnectGatt and
     * closeGatt, which run on caller, GATT callback and timer threads.
     */
    private final Object gattLock = new Object();
    private BluetoothGatt gatt = null;
    /**
     * Stored by connect() and consumed by the setup thread after discovery; if it is null there,
     * the connection ends with ERROR before authentication.
     */
    private byte[] authData = null;
    /**
     * One instance per BleConnection, handed to both the authentication and the connection
     * configuration wrappers, so both work on the same buffers across connections.
     */
    private final LssContextData contextData = new LssContextData();
    /**
     * Receives every GATT event for the connection opened in connectGatt; Android calls these
     * methods on its own callback thread, not on the thread that called connect().
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Cancels the discovery timeout first, then either disconnects with CANCEL or ERROR, or
        // registers wrappers and hands the remaining setup to a new thread. Status 0 is
        // BluetoothGatt.GATT_SUCCESS; any other status leaves the map empty and ends in a
        // disconnect whose onDisconnect carries ERROR.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            BleConnection.this.cancelDiscoverWaitTimer();
            if (BleConnection.this.isThreadInterrupted()) {
                BleConnection.this.lastError = BleErrorCodes.CANCEL;
                BleDebugLog.logWarning(BleConnection.LOG_TAG, "connect request cancel");
                BleConnection.this.disconnectGatt(false);
            } else if (status != 0) {
                BleConnection.this.lastError = BleErrorCodes.ERROR;
                BleConnection.this.disconnectGatt(false);
            } else {
                BleDebugLog.logDebug(BleConnection.LOG_TAG, "services discovered");
                BleLssService bleLssService = new BleLssService(bluetoothGatt);
                // The listener hears about discovery before any wrapper is registered, so it
                // cannot yet reach characteristics through getCharacteristic.
                BleConnectionCallback bleConnectionCallback = BleConnection.this.connectCallback;
                if (bleConnectionCallback != null) {
                    bleConnectionCallback.onServicesDiscovered();
                }
                // A second check after the listener returns, so an interrupt raised meanwhile
                // stops before any wrapper is registered.
                if (BleConnection.this.isThreadInterrupted()) {
                    BleConnection.this.lastError = BleErrorCodes.CANCEL;
                    BleDebugLog.logWarning(BleConnection.LOG_TAG, "connect request cancel");
                    BleConnection.this.disconnectGatt(false);
                } else {
                    BleDeviceInformationService bleDeviceInformationService = new BleDeviceInformationService(bluetoothGatt);
                    BleConnection.this.registerServiceCharacteristics(bluetoothGatt, bleLssService, bleDeviceInformationService);
                    // A sleep time set earlier through setSleepTime is pushed to the wrappers just
                    // created, because setSleepTimeOnCharacteristics only reaches wrappers already
                    // in the map.
                    if (BleConnection.this.hasSleepTime()) {
                        BleConnection bleConnection = BleConnection.this;
                        bleConnection.setSleepTimeOnCharacteristics(bleConnection.getSleepTime());
                    }
                    // The setup sequence runs on its own thread so that the Thread.sleep retries
                    // in checkNotificationStatus, up to 5 s, do not block the thread that delivers
                    // further GATT callbacks.
                    new Thread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "set notification");
                            // Order is notification status reads first, then indications, then the
                            // authentication exchange. Each failure stores its code in lastError
                            // and disconnects without waiting, so the later onDisconnect reports
                            // that code.
                            BleErrorCodes notificationStatus = BleConnection.this.checkNotificationStatus();
                            if (notificationStatus != BleErrorCodes.OK) {
                                BleConnection.this.lastError = notificationStatus;
                                BleConnection.this.disconnectGatt(false);
                                return;
                            }
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "set indication");
                            BleErrorCodes checkAuthenticationStatus = BleConnection.this.checkAuthenticationStatus();
                            if (checkAuthenticationStatus != BleErrorCodes.OK) {
                                BleConnection.this.lastError = checkAuthenticationStatus;
                                BleConnection.this.disconnectGatt(false);
                                return;
                            }
                            // connect() stores whatever bytes it was given; a null value is caught
                            // here before authenticate runs.
                            if (BleConnection.this.authData == null) {
                                BleConnection.this.lastError = BleErrorCodes.ERROR;
                                BleDebugLog.logDebug(BleConnection.LOG_TAG, "deviceId is null");
                                BleConnection.this.disconnectGatt(false);
                                return;
                            }
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "Authentication start");
                            // authenticate() calls onConnect only when the exchange succeeds; the
                            // debug lines below are logged in either case.
                            BleErrorCodes authenticate = BleConnection.this.authenticate(BleConnection.this.authData);
                            if (authenticate != BleErrorCodes.OK) {
                                BleDebugLog.logDebug(BleConnection.LOG_TAG, "Authentication error");
                                BleConnection.this.lastError = authenticate;
                                BleConnection.this.disconnectGatt(false);
                            }
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "Authentication end");
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "GATT_SUCCESS:isDeepSleep:" + String.valueOf(BleConnection.this.isDeepSleep));
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "GATT_SUCCESS:hasQuickWakeUp:" + String.valueOf(BleConnection.this.hasQuickWakeUp));
                            BleDebugLog.logDebug(BleConnection.LOG_TAG, "GATT_SUCCESS:isBtcCoopWait:" + String.valueOf(BleConnection.this.isBtcCoopWait));
                        }
                    }).start();
                }
            }
        }

        // Finds the registered wrapper that owns the changed characteristic and dispatches by
        // UUID. Authentication and control-point-for-control notifications go to their typed
        // wrappers. Cable attachment, control point, status for capture and status for control
        // values are parsed, stored with setInterruptedData and forwarded to the listener.
        // setInterruptedData receives the parse result even when it is null, but the listener is
        // called only for non-null results. A UUID matching none of these branches is ignored, and
        // the loop keeps scanning the remaining wrappers.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            Iterator it = BleConnection.this.characteristics.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IBleCharacteristic iBleCharacteristic = (IBleCharacteristic) it.next();
                if (iBleCharacteristic.hasGattCharacteristic(bluetoothGattCharacteristic)) {
                    UUID uuid = bluetoothGattCharacteristic.getUuid();
                    if (uuid.equals(BleLssService.AUTHENTICATION)) {
                        LssAuthenticationCharacteristic lssAuthenticationCharacteristic = (LssAuthenticationCharacteristic) BleConnection.this.getCharacteristic(BleCharacteristicType.AUTHENTICATION);
                        if (lssAuthenticationCharacteristic != null) {
                            lssAuthenticationCharacteristic.onStageNotification(bluetoothGattCharacteristic);
                        }
                        break;
                    } else if (uuid.equals(BleLssService.LSS_CABLE_ATTACHMENT)) {
                        // getValue() holds the bytes of this notification; a null value is skipped
                        // without touching the wrapper or the listener.
                        byte[] value = bluetoothGattCharacteristic.getValue();
                        if (value != null) {
                            BleLssCableAttachmentData parse = CableAttachmentParser.parse(value);
                            iBleCharacteristic.setInterruptedData(parse);
                            BleConnectionCallback bleConnectionCallback = BleConnection.this.connectCallback;
                            if (bleConnectionCallback != null && parse != null) {
                                bleConnectionCallback.onLssCableAttachment(parse);
                            }
                        }
                        break;
                    } else if (uuid.equals(BleLssService.LSS_CONTROL_POINT)) {
                        byte[] value2 = bluetoothGattCharacteristic.getValue();
                        if (value2 != null) {
                            BleLssControlPointData parseControlPoint = LssControlPointCodec.parseControlPoint(value2);
                            iBleCharacteristic.setInterruptedData(parseControlPoint);
                            BleConnectionCallback bleConnectionCallback2 = BleConnection.this.connectCallback;
                            if (bleConnectionCallback2 != null && parseControlPoint != null) {
                                bleConnectionCallback2.onLssControlPoint(parseControlPoint);
                            }
                        }
                        break;
                    } else if (uuid.equals(BleLssService.LSS_STATUS_FOR_CAPTURE)) {
                        byte[] value3 = bluetoothGattCharacteristic.getValue();
                        if (value3 != null) {
                            BleLssStatusForCaptureData parseStatusForCapture = LssStatusForCaptureParser.parseStatusForCapture(value3);
                            iBleCharacteristic.setInterruptedData(parseStatusForCapture);
                            BleConnectionCallback bleConnectionCallback3 = BleConnection.this.connectCallback;
                            if (bleConnectionCallback3 != null && parseStatusForCapture != null) {
                                bleConnectionCallback3.onLssStatusForCapture(parseStatusForCapture);
                            }
                        }
                        break;
                    } else if (uuid.equals(BleLssService.LSS_STATUS_FOR_CONTROL)) {
                        byte[] value4 = bluetoothGattCharacteristic.getValue();
                        if (value4 != null) {
                            BleLssStatusForControlData statusForControlData = LssStatusForControlParser.Companion.decodeStatus(value4);
                            iBleCharacteristic.setInterruptedData(statusForControlData);
                            BleConnectionCallback bleConnectionCallback4 = BleConnection.this.connectCallback;
                            if (bleConnectionCallback4 != null && statusForControlData != null) {
                                bleConnectionCallback4.onLssStatusForControl(statusForControlData);
                            }
                        }
                        break;
                    } else if (uuid.equals(BleLssService.LSS_CONTROL_POINT_FOR_CONTROL)) {
                        LssControlPointForControlCharacteristic lssControlPointForControlCharacteristic = (LssControlPointForControlCharacteristic) BleConnection.this.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL);
                        if (lssControlPointForControlCharacteristic != null) {
                            lssControlPointForControlCharacteristic.handleNotification(bluetoothGattCharacteristic);
                        }
                        break;
                    }
                }
            }
        }

        // Routes the write status to the accessor of the first wrapper owning the descriptor's
        // parent characteristic; a descriptor on an unregistered characteristic is ignored.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
            BluetoothGattCharacteristic characteristic = bluetoothGattDescriptor.getCharacteristic();
            Iterator it = BleConnection.this.characteristics.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IBleCharacteristic iBleCharacteristic = (IBleCharacteristic) it.next();
                if (iBleCharacteristic.hasGattCharacteristic(characteristic)) {
                    iBleCharacteristic.getAccessor().notifyDescriptorWritten(status);
                    break;
                }
            }
        }

        // Same routing for characteristic write results through notifyWriteResult, where GATT
        // status 0 means success; unmatched writes are dropped.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            Iterator it = BleConnection.this.characteristics.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IBleCharacteristic iBleCharacteristic = (IBleCharacteristic) it.next();
                if (iBleCharacteristic.hasGattCharacteristic(bluetoothGattCharacteristic)) {
                    iBleCharacteristic.getAccessor().notifyWriteResult(status);
                    break;
                }
            }
        }

        // The value is taken before the search so notifyReadResult receives the bytes and the
        // status together; a read for an unregistered characteristic is dropped.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            byte[] value = bluetoothGattCharacteristic.getValue();
            Iterator it = BleConnection.this.characteristics.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IBleCharacteristic iBleCharacteristic = (IBleCharacteristic) it.next();
                if (iBleCharacteristic.hasGattCharacteristic(bluetoothGattCharacteristic)) {
                    iBleCharacteristic.getAccessor().notifyReadResult(value, status);
                    break;
                }
            }
        }

        // newState 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED, and
        // connectionState uses the same numbering, with 1 for connecting. The status argument is
        // not consulted, so a failed attempt that reports disconnected is handled like an ordinary
        // disconnect.
        @Override // android.bluetooth.BluetoothGattCallback
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            if (newState == 2) {
                BleDebugLog.logDebug(BleConnection.LOG_TAG, "connected");
                // A second connected event for a GATT already marked connected is ignored, so
                // discovery and its timer are not started twice.
                if (BleConnection.this.connectionState == 2) {
                    BleDebugLog.logWarning(BleConnection.LOG_TAG, "gatt already connected");
                    return;
                }
                BleConnection.this.connectionState = 2;
                BleConnection.this.cancelConnectWaitTimer();
                if (BleConnection.this.isThreadInterrupted()) {
                    BleConnection.this.lastError = BleErrorCodes.CANCEL;
                    BleDebugLog.logWarning(BleConnection.LOG_TAG, "connect cancel");
                    BleConnection.this.disconnectGatt(false);
                    return;
                }
                // Discovery proceeds unless all three conditions hold: connect() was told the
                // device is in deep sleep, the timing entry is in strict mode, and no quick
                // wake-up is available. Example: isDeepSleep true, strict mode true and
                // hasQuickWakeUp false skips discovery; with hasQuickWakeUp true it discovers as
                // usual.
                if (!BleConnection.this.isDeepSleep || !BleConnection.this.sleepTimeEntry.isStrictMode() || BleConnection.this.hasQuickWakeUp) {
                    bluetoothGatt.discoverServices();
                    // The 20 s timer starts after the discovery request; onServicesDiscovered
                    // cancels it.
                    BleConnection.this.startDiscoverWaitTimer();
                    return;
                }
                // A camera in deep sleep without quick wake-up is not used: wait, then report DEEP_SLEEP and disconnect
                try {
                    // This sleep blocks the GATT callback thread for the poll interval of the
                    // current timing entry.
                    Thread.sleep(BleConnection.this.sleepTimeEntry.getPollIntervalMs());
                    BleConnection.this.lastError = BleErrorCodes.DEEP_SLEEP;
                } catch (InterruptedException e) {
                    BleConnection.this.lastError = BleErrorCodes.CANCEL;
                    BleDebugLog.logError(BleConnection.LOG_TAG, "connect thread cancel", e);
                }
                BleConnection.this.disconnectGatt(false);
            } else if (newState == 0) {
                BleDebugLog.logDebug(BleConnection.LOG_TAG, "disconnected");
                // Setting isDisconnected lets a later awaitConnectionState return at once, and an
                // existing latch is released so a waiting disconnect() can proceed.
                synchronized (BleConnection.this.latchLock) {
                    BleConnection.this.isDisconnected = true;
                    CountDownLatch latch = BleConnection.this.connectionLatch;
                    if (latch != null) {
                        latch.countDown();
                        BleConnection.this.isAwaitingConnection = false;
                    }
                }
                // Runs after the latch is released and reports onDisconnect with whatever
                // lastError holds at this point.
                BleConnection.this.closeGatt();
            }
        }
    };
    /**
     * Set through setSleepTime or defaulted during pairing, and null until then. closeGatt does
     * not reset it, so it carries over to later connections.
     */
    private Integer sleepTime = null;
    /**
     * Replaced in readServerDeviceName and restored by closeGatt. It supplies the strict mode flag
     * and poll interval used on connect, and the buffer size used as default sleep time.
     */
    private TimingConfigRegistry.TimingConfig sleepTimeEntry = TimingConfigRegistry.getTimingConfig("");
    /**
     * Set from the server name in readServerDeviceName and hashed by needsTimeWrite to decide
     * whether the time is written.
     */
    private String normalizedServerName = "";
    private int connectionState = 0;
    /**
     * Single listener; registering replaces the previous one. Call sites copy it into a local
     * before the null check, so an unregister between the check and the call does not null the
     * reference being used.
     */
    private BleConnectionCallback connectCallback = null;
    private BlePairingProgressCallback pairingCallback = null;
    /**
     * connect() resets it to OK, and each failure path sets it before disconnecting, so the
     * onDisconnect fired from closeGatt carries the cause.
     */
    private BleErrorCodes lastError = BleErrorCodes.OK;
    private Timer connectWaitTimer = null;
    private boolean isDeepSleep = false;
    private boolean hasQuickWakeUp = false;
    private boolean isBtcCoopWait = false;
    /**
     * These three fields coordinate a waiting disconnect(true) with the disconnected event;
     * awaitConnectionState and onConnectionStateChange change them under latchLock.
     */
    private CountDownLatch connectionLatch = null;
    private boolean isAwaitingConnection = false;
    private boolean isDisconnected = false;
    private final Object latchLock = new Object();

    /**
     * onServicesDiscovered comes right after a successful discovery and before any wrapper exists;
     * onConnect comes after authentication succeeds on the setup thread. The four onLss methods
     * carry parsed notifications on the GATT callback thread. onDisconnect comes from closeGatt
     * with lastError, including after timeouts and failed setup.
     */
    public interface BleConnectionCallback {
        void onConnect();

        void onDisconnect(BleErrorCodes errorCode);

        void onLssCableAttachment(BleLssCableAttachmentData data);

        void onLssControlPoint(BleLssControlPointData data);

        void onLssStatusForCapture(BleLssStatusForCaptureData data);

        void onLssStatusForControl(BleLssStatusForControlData data);

        void onServicesDiscovered();
    }

    /**
     * Receives the stage markers emitted by pairing and its three steps, ending with
     * PAIRING_STAGE1_COMPLETED when the sequence is not aborted.
     */
    public interface BlePairingProgressCallback {
        void onNotifyProgress(BlePairingProgress progress);
    }

    /**
     * Fixed-size buffers exchanged with IBleLssSecret. load() passes them into setContextData, and
     * save() lets getContextData fill them. contextFlags is a one-element array so the callee can
     * write its value.
     */
    public static class LssContextData {
        private final byte[] contextKeyA = new byte[8];
        private final byte[] contextKeyB = new byte[8];
        private final byte[] contextKeyC = new byte[8];
        private final byte[] contextKeyD = new byte[40];
        private final long[] contextLongs = new long[18];
        private final long[] contextTable = new long[1024];
        private final int[] contextFlags = new int[1];

        /**
         * The flag is passed by value here, so setContextData cannot change contextFlags through
         * load().
         */
        public void load(IBleLssSecret iBleLssSecret) {
            iBleLssSecret.setContextData(this.contextKeyA, this.contextKeyB, this.contextKeyC, this.contextKeyD, this.contextLongs, this.contextTable, this.contextFlags[0], false);
        }

        public void save(IBleLssSecret iBleLssSecret) {
            iBleLssSecret.getContextData(this.contextKeyA, this.contextKeyB, this.contextKeyC, this.contextKeyD, this.contextLongs, this.contextTable, this.contextFlags, false);
        }
    }

    /**
     * BluetoothAdapter.getDefaultAdapter() returns null on hardware without Bluetooth, and every
     * connect then fails with ERROR.
     */
    public BleConnection(IBleLssSecret iBleLssSecret) {
        HashMap hashMap = new HashMap();
        this.characteristics = hashMap;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.deviceAddress = "";
        this.lssSecret = iBleLssSecret;
    }

    /**
     * Each add method registers one wrapper only when the service returned the characteristic;
     * absent ones stay out of the map, and put() replaces any wrapper already stored under the
     * same type. The authentication wrapper also gets the secret and the shared context buffers.
     */
    private void addAuthenticationCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.AUTHENTICATION);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.AUTHENTICATION, new LssAuthenticationCharacteristic(bluetoothGatt, this.lssSecret, this.contextData, characteristic));
        }
    }

    private void addBatteryLevelCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.BATTERY_LEVEL);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.BATTERY_LEVEL, new BatteryLevelCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addClientDeviceNameCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.CLIENT_DEVICE_NAME);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.CLIENT_DEVICE_NAME, new ClientDeviceNameCharacteristic(bluetoothGatt, characteristic));
        }
    }

    /**
     * Like authentication, this wrapper receives lssSecret and the shared contextData.
     */
    private void addConnectionConfigurationCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.CONNECTION_CONFIGURATION);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.CONNECTION_CONFIGURATION, new ConnectionConfigurationCharacteristic(bluetoothGatt, this.lssSecret, this.contextData, characteristic));
        }
    }

    private void addConnectionEstablishmentCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.CONNECTION_ESTABLISHMENT);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.CONNECTION_ESTABLISHMENT, new ConnectionEstablishmentCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addControlPointForControlCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_CONTROL_POINT_FOR_CONTROL);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL, new LssControlPointForControlCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addCurrentTimeCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.CURRENT_TIME);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.CURRENT_TIME, new CurrentTimeCharacteristic(bluetoothGatt, characteristic));
        }
    }

    /**
     * Device Information characteristics come from the second service object, with the same
     * skip-if-absent rule.
     */
    private void addFirmwareRevisionCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.FIRMWARE_REVISION_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.FIRMWARE_REVISION_STRING, new FirmwareRevisionCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addHardwareRevisionCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.HARDWARE_REVISION_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.HARDWARE_REVISION_STRING, new HardwareRevisionCharacteristic(bluetoothGatt, characteristic));
        }
    }

    /**
     * Stored under IEEE_1107320601, wrapped by RegulatoryCertificationCharacteristic.
     */
    private void addIeeeCertificationCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.IEEE_1107320601);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.IEEE_1107320601, new RegulatoryCertificationCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLocationInformationCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LOCATION_INFORMATION);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LOCATION_INFORMATION, new LocationInformationCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLssCableAttachmentCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_CABLE_ATTACHMENT);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_CABLE_ATTACHMENT, new CableAttachmentCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLssCategoryInfoCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_CATEGORY_INFO);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_CATEGORY_INFO, new LssCategoryInfoCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLssControlPointCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_CONTROL_POINT);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_CONTROL_POINT, new LssControlPointCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLssFeatureCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_FEATURE);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_FEATURE, new LssFeatureCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addLssSerialNumberCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_SERIAL_NUMBER_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_SERIAL_NUMBER_STRING, new LssSerialNumberCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addManufacturerNameCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.MANUFACTURE_NAME_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.MANUFACTURE_NAME_STRING, new ManufactureNameCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addModelNumberCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.MODEL_NUMBER_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.MODEL_NUMBER_STRING, new ModelNumberCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addPnpIdCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.PNP_ID);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.PNP_ID, new PnpIdCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addPowerControlCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.POWER_CONTROL);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.POWER_CONTROL, new PowerControlCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addSerialNumberCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.SERIAL_NUMBER_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.SERIAL_NUMBER_STRING, new SerialNumberCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addServerDeviceNameCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.SERVER_DEVICE_NAME);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.SERVER_DEVICE_NAME, new ServerDeviceNameCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addSoftwareRevisionCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.SOFTWARE_REVISION_STRING);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.SOFTWARE_REVISION_STRING, new SoftwareRevisionCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addStatusForCaptureCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_STATUS_FOR_CAPTURE);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_STATUS_FOR_CAPTURE, new LssStatusForCaptureCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addStatusForControlCharacteristic(BluetoothGatt bluetoothGatt, BleLssService bleLssService) {
        BluetoothGattCharacteristic characteristic = bleLssService.getCharacteristic(BleLssService.LSS_STATUS_FOR_CONTROL);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.LSS_STATUS_FOR_CONTROL, new LssStatusForControlCharacteristic(bluetoothGatt, characteristic));
        }
    }

    private void addSystemIdCharacteristic(BluetoothGatt bluetoothGatt, BleDeviceInformationService bleDeviceInformationService) {
        BluetoothGattCharacteristic characteristic = bleDeviceInformationService.getCharacteristic(BleDeviceInformationService.SYSTEM_ID);
        if (characteristic != null) {
            this.characteristics.put(BleCharacteristicType.SYSTEM_ID, new SystemIdCharacteristic(bluetoothGatt, characteristic));
        }
    }

    /**
     * Runs the exchange through the AUTHENTICATION wrapper with the bytes given to connect(). A
     * missing wrapper yields ERROR, a failed exchange returns the wrapper accessor's error code,
     * and only success triggers onConnect.
     */
    private BleErrorCodes authenticate(byte[] authData) {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        LssAuthenticationCharacteristic lssAuthenticationCharacteristic = (LssAuthenticationCharacteristic) getCharacteristic(BleCharacteristicType.AUTHENTICATION);
        if (lssAuthenticationCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        if (!lssAuthenticationCharacteristic.lssAuthProc(authData)) {
            return lssAuthenticationCharacteristic.getAccessor().getErrorCode();
        }
        BleConnectionCallback bleConnectionCallback = this.connectCallback;
        if (bleConnectionCallback != null) {
            bleConnectionCallback.onConnect();
        }
        return BleErrorCodes.OK;
    }

    /**
     * Enables indication on the authentication characteristic, which must exist. It then enables
     * status-for-control and, only when that one exists, control-point-for-control. The first
     * failing enableIndication returns its accessor's error code.
     */
    private BleErrorCodes checkAuthenticationStatus() {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        LssAuthenticationCharacteristic lssAuthenticationCharacteristic = (LssAuthenticationCharacteristic) getCharacteristic(BleCharacteristicType.AUTHENTICATION);
        if (lssAuthenticationCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        if (!lssAuthenticationCharacteristic.enableIndication()) {
            return lssAuthenticationCharacteristic.getAccessor().getErrorCode();
        }
        // The status/control point for control characteristics are optional; missing ones are skipped
        LssStatusForControlCharacteristic lssStatusForControlCharacteristic = (LssStatusForControlCharacteristic) getCharacteristic(BleCharacteristicType.LSS_STATUS_FOR_CONTROL);
        if (lssStatusForControlCharacteristic == null) {
            BleDebugLog.logDebug(LOG_TAG, "[v2.6] LSS_STATUS_FOR_CONTROL is null.");
        } else {
            if (!lssStatusForControlCharacteristic.enableIndication()) {
                return lssStatusForControlCharacteristic.getAccessor().getErrorCode();
            }
            BleDebugLog.logDebug(LOG_TAG, "[v2.6] LSS_STATUS_FOR_CONTROL indication OK");
            LssControlPointForControlCharacteristic lssControlPointForControlCharacteristic = (LssControlPointForControlCharacteristic) getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL);
            if (lssControlPointForControlCharacteristic == null) {
                BleDebugLog.logDebug(LOG_TAG, "[v2.6] LSS_CONTROL_POINT_FOR_CONTROL is null.");
            } else {
                if (!lssControlPointForControlCharacteristic.enableIndication()) {
                    return lssControlPointForControlCharacteristic.getAccessor().getErrorCode();
                }
                BleDebugLog.logDebug(LOG_TAG, "[v2.6] LSS_CONTROL_POINT_FOR_CONTROL indication OK");
            }
        }
        return BleErrorCodes.OK;
    }

    /**
     * A missing wrapper passes. A read value of 0 gives OK and any other value gives
     * INNER_GATT_STATUS_ERROR, so 1 fails setup. A null read removes the wrapper, so later
     * getCharacteristic calls and notification routing treat it as absent.
     */
    private BleErrorCodes checkCableAttachmentStatus() {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        BleCharacteristicType bleCharacteristicType = BleCharacteristicType.LSS_CABLE_ATTACHMENT;
        CableAttachmentCharacteristic cableAttachmentCharacteristic = (CableAttachmentCharacteristic) getCharacteristic(bleCharacteristicType);
        if (cableAttachmentCharacteristic == null) {
            return BleErrorCodes.OK;
        }
        Integer cableAttachment = cableAttachmentCharacteristic.getCableAttachment();
        if (cableAttachment != null) {
            return cableAttachment.intValue() != 0 ? BleErrorCodes.INNER_GATT_STATUS_ERROR : BleErrorCodes.OK;
        }
        removeCharacteristic(bleCharacteristicType);
        return BleErrorCodes.OK;
    }

    /**
     * Unlike cable attachment and status for capture, the control point must exist: a missing
     * wrapper is ERROR. A null read returns the accessor's error, 0 is OK, and any value other
     * than 0 or 129 is INNER_GATT_STATUS_ERROR.
     */
    private BleErrorCodes checkControlPointNotification() {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        LssControlPointCharacteristic lssControlPointCharacteristic = (LssControlPointCharacteristic) getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT);
        if (lssControlPointCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        Integer readCount = lssControlPointCharacteristic.readCount();
        if (readCount == null) {
            return lssControlPointCharacteristic.getAccessor().getErrorCode();
        }
        // 129 means the notification setting should be retried
        return readCount.intValue() == 129 ? BleErrorCodes.INNER_GATT_STATUS_RETRY : readCount.intValue() != 0 ? BleErrorCodes.INNER_GATT_STATUS_ERROR : BleErrorCodes.OK;
    }

    /**
     * Retry trace: the first read gives RETRY, so the loop sleeps 100 ms and re-reads while the
     * result stays RETRY and fewer than 50 retries have run. If the 3rd re-read gives 0, i is 3
     * and the result is OK. If every read gives RETRY, 51 reads occur and RETRY is returned, and
     * an interrupted sleep returns CANCEL.
     */
    private BleErrorCodes checkNotificationStatus() {
        int i = 0;
        BleErrorCodes checkControlPointNotification = checkControlPointNotification();
        if (checkControlPointNotification == BleErrorCodes.INNER_GATT_STATUS_RETRY) {
            while (true) {
                if (checkControlPointNotification != BleErrorCodes.INNER_GATT_STATUS_RETRY || i >= CONTROL_POINT_RETRY_COUNT.intValue()) {
                    break;
                }
                BleDebugLog.logDebug(LOG_TAG, "retry setControlPointNotification() count:" + String.valueOf(i));
                i++;
                try {
                    Thread.sleep(CONTROL_POINT_RETRY_INTERVAL.intValue());
                } catch (InterruptedException e) {
                    BleDebugLog.logError(LOG_TAG, "connect thread cancel", e);
                    return BleErrorCodes.CANCEL;
                }
                checkControlPointNotification = checkControlPointNotification();
            }
        }
        // Cable attachment and status for capture are checked only after the control point passes,
        // and each stops the sequence on its first non-OK code.
        if (checkControlPointNotification != BleErrorCodes.OK) {
            return checkControlPointNotification;
        }
        BleErrorCodes checkCableAttachmentStatus = checkCableAttachmentStatus();
        if (checkCableAttachmentStatus != BleErrorCodes.OK) {
            return checkCableAttachmentStatus;
        }
        BleErrorCodes checkStatusForCapture = checkStatusForCapture();
        return checkStatusForCapture != BleErrorCodes.OK ? checkStatusForCapture : BleErrorCodes.OK;
    }

    /**
     * Same rules as cable attachment: the characteristic is optional, 0 passes, nonzero fails, and
     * a null read removes the wrapper.
     */
    private BleErrorCodes checkStatusForCapture() {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        BleCharacteristicType bleCharacteristicType = BleCharacteristicType.LSS_STATUS_FOR_CAPTURE;
        LssStatusForCaptureCharacteristic lssStatusForCaptureCharacteristic = (LssStatusForCaptureCharacteristic) getCharacteristic(bleCharacteristicType);
        if (lssStatusForCaptureCharacteristic == null) {
            return BleErrorCodes.OK;
        }
        Integer readCount = lssStatusForCaptureCharacteristic.readCount();
        if (readCount != null) {
            return readCount.intValue() != 0 ? BleErrorCodes.INNER_GATT_STATUS_ERROR : BleErrorCodes.OK;
        }
        removeCharacteristic(bleCharacteristicType);
        return BleErrorCodes.OK;
    }

    /**
     * Blocks the caller until the disconnected event arrives or 10 s pass, and returns at once
     * when another wait is running or the disconnect was already seen. A leftover latch with count
     * 0 is replaced so the wait does not end immediately. On timeout it calls closeGatt itself, so
     * cleanup and onDisconnect still happen. Afterwards the latch and both flags are cleared for
     * the next connection.
     */
    private void awaitConnectionState() {
        if (this.isAwaitingConnection || this.isDisconnected) {
            return;
        }
        synchronized (this.latchLock) {
            CountDownLatch countDownLatch = this.connectionLatch;
            if (countDownLatch == null || countDownLatch.getCount() < 1) {
                this.connectionLatch = new CountDownLatch(1);
            }
        }
        try {
            this.isAwaitingConnection = true;
            if (!this.connectionLatch.await(CONNECTION_STATE_WAIT_TIME.longValue(), TimeUnit.MILLISECONDS)) {
                BleDebugLog.logWarning(LOG_TAG, "onConnectionStateChange() is not called");
                closeGatt();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and restores the interrupt flag for the caller;
            // closing the GATT is left to the disconnected event.
            BleDebugLog.logError(LOG_TAG, "await interrupted error", e);
            Thread.currentThread().interrupt();
            BleDebugLog.logWarning(LOG_TAG, "current thread interrupt");
        }
        synchronized (this.latchLock) {
            this.connectionLatch = null;
            this.isAwaitingConnection = false;
            this.isDisconnected = false;
        }
    }

    /**
     * Cancels the pending connect timeout unless it has already fired, and drops the reference
     * either way, so a second call does nothing.
     */
    private void cancelConnectWaitTimer() {
        Timer timer = this.connectWaitTimer;
        if (timer != null) {
            if (!this.connectWaitTimedOut) {
                timer.cancel();
                BleDebugLog.logDebug(LOG_TAG, "connectWaitTimerTask canceled");
            }
            this.connectWaitTimer = null;
        }
    }

    /**
     * Same rule for the discovery timer: no cancel after it has fired, and the reference is
     * dropped either way.
     */
    private void cancelDiscoverWaitTimer() {
        Timer timer = this.discoverWaitTimer;
        if (timer != null) {
            if (!this.discoverWaitTimedOut) {
                timer.cancel();
                BleDebugLog.logDebug(LOG_TAG, "discoverServiceWaitTimerTask canceled");
            }
            this.discoverWaitTimer = null;
        }
    }

    private void clearCharacteristics() {
        this.characteristics.clear();
    }

    /**
     * Runs from the disconnected event, from the awaitConnectionState timeout and from the connect
     * timeout when no GATT exists. It releases the GATT, resets per-device state including the
     * timing entry, empties the map and reports onDisconnect with lastError. The listener runs
     * while gattLock is held, and sleepTime, authData and lastError are kept.
     */
    private void closeGatt() {
        synchronized (this.gattLock) {
            BluetoothGatt bluetoothGatt = this.gatt;
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                this.gatt = null;
            }
            this.isDeepSleep = false;
            this.hasQuickWakeUp = false;
            this.isBtcCoopWait = false;
            this.deviceAddress = "";
            this.deviceName = "";
            this.normalizedServerName = "";
            this.sleepTimeEntry = TimingConfigRegistry.getTimingConfig("");
            clearCharacteristics();
            this.connectionState = 0;
            BleConnectionCallback bleConnectionCallback = this.connectCallback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onDisconnect(this.lastError);
            }
            this.pairingCallback = null;
            cancelConnectWaitTimer();
            cancelDiscoverWaitTimer();
        }
    }

    /**
     * Closes any GATT object still held, then opens a new one with autoConnect false, which makes
     * a direct connection attempt. With retryCount above 0 it passes transport 2,
     * BluetoothDevice.TRANSPORT_LE; with 0 or less it uses the overload without a transport. The
     * log shows retryCount + 1, so retryCount 1 logs 2.
     */
    private void connectGatt(Context context, BluetoothDevice bluetoothDevice, int retryCount) {
        synchronized (this.gattLock) {
            if (this.gatt != null) {
                this.gatt.close();
            }
            if (retryCount <= 0) {
                BleDebugLog.logWarning(LOG_TAG, "既存の接続");
                this.gatt = bluetoothDevice.connectGatt(context, false, this.gattCallback);
            } else {
                BleDebugLog.logWarning(LOG_TAG, String.valueOf(retryCount + 1) + "回目の接続");
                this.gatt = bluetoothDevice.connectGatt(context, false, this.gattCallback, 2);
            }
        }
    }

    /**
     * Requests the disconnect under gattLock, then optionally waits outside the lock, because
     * closeGatt, called from the disconnected event or the wait timeout, needs gattLock too. With
     * no adapter or no GATT it returns without waiting and without reporting onDisconnect.
     */
    private void disconnectGatt(boolean waitForDisconnect) {
        synchronized (this.gattLock) {
            if (this.bluetoothAdapter == null || this.gatt == null) {
                BleDebugLog.logWarning(LOG_TAG, "BluetoothAdapter not initialized");
                return;
            }
            this.gatt.disconnect();
        }
        if (waitForDisconnect) {
            awaitConnectionState();
        }
    }

    private boolean isThreadInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    /**
     * True when the salted hash of normalizedServerName is among ReferenceEntries.entries, or when
     * forceWrite is set. The hash is computed first, so NoSuchAlgorithmException can arise even
     * for a forced write; writeCurrentTime turns it into ERROR.
     */
    private boolean needsTimeWrite(boolean forceWrite) throws NoSuchAlgorithmException {
        return ReferenceEntries.entries.contains(SaltedHasher.saltedSha256Base64(this.normalizedServerName)) || forceWrite;
    }

    /**
     * Returns true when there is no GATT to reuse, or when gatt.connect() accepts the request,
     * which also sets connectionState to 1. It returns false only when connect() refuses, with
     * lastError set to ERROR, and connect() then fails.
     */
    private boolean reconnectExistingGatt() {
        synchronized (this.gattLock) {
            if (this.gatt != null) {
                BleDebugLog.logWarning(LOG_TAG, "Trying to use an existing bluetoothGatt for connection.");
                if (this.gatt.connect()) {
                    this.connectionState = 1;
                    return true;
                }
                this.lastError = BleErrorCodes.ERROR;
                BleDebugLog.logWarning(LOG_TAG, "connect retry error");
                return false;
            }
        }
        return true;
    }

    private void removeCharacteristic(BleCharacteristicType bleCharacteristicType) {
        this.characteristics.remove(bleCharacteristicType);
    }

    /**
     * Every wrapper shares this GATT; lookups go by type, and any characteristic either service
     * lacks is skipped.
     */
    private void registerServiceCharacteristics(BluetoothGatt bluetoothGatt, BleLssService bleLssService, BleDeviceInformationService bleDeviceInformationService) {
        addAuthenticationCharacteristic(bluetoothGatt, bleLssService);
        addPowerControlCharacteristic(bluetoothGatt, bleLssService);
        addClientDeviceNameCharacteristic(bluetoothGatt, bleLssService);
        addServerDeviceNameCharacteristic(bluetoothGatt, bleLssService);
        addConnectionConfigurationCharacteristic(bluetoothGatt, bleLssService);
        addConnectionEstablishmentCharacteristic(bluetoothGatt, bleLssService);
        addCurrentTimeCharacteristic(bluetoothGatt, bleLssService);
        addLocationInformationCharacteristic(bluetoothGatt, bleLssService);
        addLssControlPointCharacteristic(bluetoothGatt, bleLssService);
        addLssFeatureCharacteristic(bluetoothGatt, bleLssService);
        addBatteryLevelCharacteristic(bluetoothGatt, bleLssService);
        addLssCableAttachmentCharacteristic(bluetoothGatt, bleLssService);
        addLssSerialNumberCharacteristic(bluetoothGatt, bleLssService);
        addLssCategoryInfoCharacteristic(bluetoothGatt, bleLssService);
        addStatusForCaptureCharacteristic(bluetoothGatt, bleLssService);
        addStatusForControlCharacteristic(bluetoothGatt, bleLssService);
        addControlPointForControlCharacteristic(bluetoothGatt, bleLssService);
        addManufacturerNameCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addModelNumberCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addSerialNumberCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addHardwareRevisionCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addFirmwareRevisionCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addSoftwareRevisionCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addSystemIdCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addIeeeCertificationCharacteristic(bluetoothGatt, bleDeviceInformationService);
        addPnpIdCharacteristic(bluetoothGatt, bleDeviceInformationService);
    }

    /**
     * Applies the delay to each wrapper currently registered. Wrappers created later receive it
     * only through the hasSleepTime check in onServicesDiscovered.
     */
    private void setSleepTimeOnCharacteristics(int sleepTime) {
        if (this.characteristics.isEmpty()) {
            return;
        }
        for (IBleCharacteristic iBleCharacteristic : (Collection<IBleCharacteristic>) this.characteristics.values()) {
            if (iBleCharacteristic != null) {
                iBleCharacteristic.getAccessor().setDelayMillis(sleepTime);
            }
        }
    }

    /**
     * The timeout disconnects, and closes directly only when there is no GATT to disconnect, so
     * cleanup happens once even if no disconnect event ever arrives. The flag keeps a late cancel
     * from touching the timer after it has fired.
     */
    private void startConnectWaitTimer() {
        this.connectWaitTimedOut = false;
        this.connectWaitTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                // Keeps the same task from running its body twice; the flag is reset only when a
                // new timer starts.
                if (BleConnection.this.connectWaitTimedOut) {
                    return;
                }
                BleConnection.this.connectWaitTimedOut = true;
                // Set before disconnecting so the onDisconnect fired by closeGatt reports
                // CONNECT_TIMEOUT.
                BleConnection.this.lastError = BleErrorCodes.CONNECT_TIMEOUT;
                boolean hadGatt = BleConnection.this.gatt != null;
                BleConnection.this.disconnect();
                if (!hadGatt) {
                    BleConnection.this.closeGatt();
                }
                BleDebugLog.logDebug(BleConnection.LOG_TAG, "connectWaitTimerTask run");
            }
        };
        // The task runs on the Timer's own thread, so when a GATT exists, disconnect() there
        // blocks that thread for up to 10 s waiting for the disconnected event.
        this.connectWaitTimer.schedule(timerTask, CONNECT_WAIT_TIME.longValue());
        BleDebugLog.logDebug(LOG_TAG, "connectWaitTimerTask start");
    }

    private void startDiscoverWaitTimer() {
        this.discoverWaitTimedOut = false;
        this.discoverWaitTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                if (BleConnection.this.discoverWaitTimedOut) {
                    return;
                }
                BleConnection.this.discoverWaitTimedOut = true;
                // Set before disconnecting so the later onDisconnect reports CONNECT_TIMEOUT, the
                // same code as the connect timeout.
                BleConnection.this.lastError = BleErrorCodes.CONNECT_TIMEOUT;
                // Like the connect timeout with a GATT, this relies on disconnect() waiting, with
                // its own forced close, to finish cleanup.
                BleConnection.this.disconnect();
                BleDebugLog.logDebug(BleConnection.LOG_TAG, "discoverServiceWaitTimerTask run");
            }
        };
        // Fires 20 s after the discovery request unless onServicesDiscovered cancels it first.
        this.discoverWaitTimer.schedule(timerTask, DISCOVER_SERVICE_WAIT_TIME.longValue());
        BleDebugLog.logDebug(LOG_TAG, "discoverServiceWaitTimerTask start");
    }

    /**
     * Events after unregisterConnectCallback are dropped, because every call site checks the
     * listener for null.
     */
    public void registerConnectCallback(BleConnectionCallback bleConnectionCallback) {
        this.connectCallback = bleConnectionCallback;
    }

    /**
     * Stores the value so later connections reuse it, and pushes it to the wrappers already
     * registered.
     */
    public void setSleepTime(int sleepTime) {
        this.sleepTime = Integer.valueOf(sleepTime);
        setSleepTimeOnCharacteristics(sleepTime);
    }

    public void unregisterConnectCallback() {
        this.connectCallback = null;
    }

    /**
     * Starts an asynchronous connection and returns true once the request is issued; the outcome
     * arrives through BleConnectionCallback. It fails at once with ERROR when the adapter is
     * missing or off, and with CANCEL when the calling thread is interrupted. The deep sleep,
     * quick wake-up and coop-wait flags apply to this attempt and are cleared by closeGatt.
     */
    public boolean connect(Context context, BluetoothDevice bluetoothDevice, byte[] authData, boolean isDeepSleep, boolean hasQuickWakeUp, boolean isBtcCoopWait, int retryCount) {
        this.lastError = BleErrorCodes.OK;
        this.isDeepSleep = isDeepSleep;
        this.hasQuickWakeUp = hasQuickWakeUp;
        this.isBtcCoopWait = isBtcCoopWait;
        if (this.bluetoothAdapter != null) {
            if (!this.bluetoothAdapter.isEnabled()) {
                this.lastError = BleErrorCodes.ERROR;
                BleDebugLog.logWarning(LOG_TAG, "Bluetooth not enabled");
                return false;
            } else if (isThreadInterrupted()) {
                this.lastError = BleErrorCodes.CANCEL;
                BleDebugLog.logWarning(LOG_TAG, "connect request cancel");
                return false;
            } else {
                String address = bluetoothDevice.getAddress();
                // A repeat request for the current address first tries to reuse the existing GATT.
                // If that succeeds, a new GATT is still created below and the old one is closed.
                if (!this.deviceAddress.equals("") && address.equals(this.deviceAddress)) {
                    BleDebugLog.logWarning(LOG_TAG, "reconnect request");
                    if (!reconnectExistingGatt()) {
                        return false;
                    }
                }
                synchronized (this.latchLock) {
                    // Cleared so that a disconnect seen during an earlier connection does not make
                    // a later disconnect(true) return without waiting.
                    this.isDisconnected = false;
                }
                // The timeout is armed before connectGatt, so an attempt that never produces a
                // connected event still ends after CONNECT_WAIT_TIME.
                startConnectWaitTimer();
                BleDebugLog.logDebug(LOG_TAG, "Trying to create a new connection.");
                connectGatt(context, bluetoothDevice, retryCount);
                this.deviceAddress = address;
                this.authData = authData;
                // 1 marks the attempt as connecting until the connected event sets 2.
                this.connectionState = 1;
                return true;
            }
        }
        this.lastError = BleErrorCodes.ERROR;
        BleDebugLog.logWarning(LOG_TAG, "BluetoothAdapter not initialized or unspecified address.");
        return false;
    }

    /**
     * Blocks until the disconnected event or the 10 s fallback in awaitConnectionState; without a
     * GATT it returns immediately.
     */
    public void disconnect() {
        disconnectGatt(true);
    }

    public IBleCharacteristic getCharacteristic(BleCharacteristicType bleCharacteristicType) {
        return (IBleCharacteristic) this.characteristics.get(bleCharacteristicType);
    }

    /**
     * Buffer size of the current timing entry, which reflects the connected model only after
     * readServerDeviceName has run.
     */
    public int getDefaultSleepTime() {
        return this.sleepTimeEntry.getBufferSize();
    }

    /**
     * Looks up the entry for any name with the same normalization that readServerDeviceName uses,
     * without changing this connection.
     */
    public int getDefaultSleepTime(String serverName) {
        return TimingConfigRegistry.getTimingConfig(UnderscoreSuffixStripper.beforeUnderscore(serverName)).getBufferSize();
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public BleErrorCodes getLastError() {
        return this.lastError;
    }

    /**
     * ERROR when the device did not expose that characteristic or the map has been cleared;
     * otherwise the wrapper accessor's own error code.
     */
    public BleErrorCodes getLastError(BleCharacteristicType bleCharacteristicType) {
        IBleCharacteristic characteristic = getCharacteristic(bleCharacteristicType);
        if (characteristic == null) {
            return BleErrorCodes.ERROR;
        }
        return characteristic.getAccessor().getErrorCode();
    }

    /**
     * Before setSleepTime or pairing, the current entry's buffer size is returned. After
     * readServerDeviceName stores a default, that stored value is returned, even after
     * disconnecting.
     */
    public int getSleepTime() {
        Integer sleepTime = this.sleepTime;
        return sleepTime != null ? sleepTime.intValue() : getDefaultSleepTime();
    }

    public boolean hasSleepTime() {
        return this.sleepTime != null;
    }

    /**
     * Runs the three first-stage steps in order on the calling thread. A failed name write or name
     * read stores the error and disconnects with waiting. For the time step only CANCEL aborts, so
     * any other failure still ends with PAIRING_STAGE1_COMPLETED. A null progress callback makes
     * the first step return ERROR, so pairing then disconnects.
     */
    public void pairing(BlePairingProgressCallback blePairingProgressCallback, String clientName, boolean forceTimeWrite) {
        BleDebugLog.logDebug(LOG_TAG, "pairing start");
        this.pairingCallback = blePairingProgressCallback;
        BleDebugLog.logDebug(LOG_TAG, "Client Device Name start");
        BleErrorCodes writeClientDeviceName = writeClientDeviceName(clientName);
        BleErrorCodes bleErrorCodes = BleErrorCodes.OK;
        if (writeClientDeviceName != bleErrorCodes) {
            BleDebugLog.logDebug(LOG_TAG, "Client Device Name error");
            this.lastError = writeClientDeviceName;
            disconnect();
            return;
        }
        BleDebugLog.logDebug(LOG_TAG, "Client Device Name end");
        BleDebugLog.logDebug(LOG_TAG, "Server Device Name start");
        BleErrorCodes readServerDeviceName = readServerDeviceName();
        if (readServerDeviceName != bleErrorCodes) {
            BleDebugLog.logDebug(LOG_TAG, "Server Device Name error");
            this.lastError = readServerDeviceName;
            disconnect();
            return;
        }
        BleDebugLog.logDebug(LOG_TAG, "Server Device Name end");
        BleDebugLog.logDebug(LOG_TAG, "Current Time start");
        BleErrorCodes writeCurrentTime = writeCurrentTime(forceTimeWrite);
        if (writeCurrentTime == BleErrorCodes.CANCEL) {
            BleDebugLog.logDebug(LOG_TAG, "Current Time cancel");
            this.lastError = writeCurrentTime;
            disconnect();
            return;
        }
        BleDebugLog.logDebug(LOG_TAG, "Current Time end");
        BleDebugLog.logDebug(LOG_TAG, "pairing end");
        BlePairingProgressCallback blePairingProgressCallback2 = this.pairingCallback;
        if (blePairingProgressCallback2 != null) {
            blePairingProgressCallback2.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_COMPLETED);
        }
    }

    /**
     * Reports START and END around the write. Returns CANCEL on interruption, and ERROR when the
     * progress callback or the wrapper is missing.
     */
    private BleErrorCodes writeClientDeviceName(String clientName) {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        BlePairingProgressCallback blePairingProgressCallback = this.pairingCallback;
        if (blePairingProgressCallback == null) {
            return BleErrorCodes.ERROR;
        }
        blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_CLIENT_DEVICE_NAME_START);
        ClientDeviceNameCharacteristic clientDeviceNameCharacteristic = (ClientDeviceNameCharacteristic) getCharacteristic(BleCharacteristicType.CLIENT_DEVICE_NAME);
        if (clientDeviceNameCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        BleClientDeviceNameData bleClientDeviceNameData = new BleClientDeviceNameData();
        bleClientDeviceNameData.setClientName(clientName);
        clientDeviceNameCharacteristic.write(bleClientDeviceNameData);
        blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_CLIENT_DEVICE_NAME_END);
        return BleErrorCodes.OK;
    }

    /**
     * Besides reading the name, this selects the timing entry for the model: the name is
     * normalized, stored for needsTimeWrite and used to look up sleepTimeEntry. If no sleep time
     * was set, the entry's buffer size becomes the sleep time and is applied to all current
     * wrappers. A null read returns the accessor's error and keeps the previous name and entry.
     */
    private BleErrorCodes readServerDeviceName() {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        BlePairingProgressCallback blePairingProgressCallback = this.pairingCallback;
        if (blePairingProgressCallback == null) {
            return BleErrorCodes.ERROR;
        }
        blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_SERVER_DEVICE_NAME_START);
        ServerDeviceNameCharacteristic serverDeviceNameCharacteristic = (ServerDeviceNameCharacteristic) getCharacteristic(BleCharacteristicType.SERVER_DEVICE_NAME);
        if (serverDeviceNameCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        BleServerDeviceNameData read = serverDeviceNameCharacteristic.read();
        if (read == null) {
            return serverDeviceNameCharacteristic.getAccessor().getErrorCode();
        }
        String serverName = read.getServerName();
        this.deviceName = serverName;
        String beforeUnderscore = UnderscoreSuffixStripper.beforeUnderscore(serverName);
        this.normalizedServerName = beforeUnderscore;
        this.sleepTimeEntry = TimingConfigRegistry.getTimingConfig(beforeUnderscore);
        if (!hasSleepTime()) {
            setSleepTime(getDefaultSleepTime());
        }
        blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_SERVER_DEVICE_NAME_END);
        return BleErrorCodes.OK;
    }

    /**
     * Writes the local time only for listed models or when forced; otherwise it returns OK after
     * reporting START but not END. A write failure returns the accessor's error, which pairing
     * ignores unless it is CANCEL.
     */
    private BleErrorCodes writeCurrentTime(boolean forceTimeWrite) {
        if (isThreadInterrupted()) {
            return BleErrorCodes.CANCEL;
        }
        BlePairingProgressCallback blePairingProgressCallback = this.pairingCallback;
        if (blePairingProgressCallback == null) {
            return BleErrorCodes.ERROR;
        }
        blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_CURRENT_TIME_START);
        CurrentTimeCharacteristic currentTimeCharacteristic = (CurrentTimeCharacteristic) getCharacteristic(BleCharacteristicType.CURRENT_TIME);
        if (currentTimeCharacteristic == null) {
            return BleErrorCodes.ERROR;
        }
        try {
            if (!needsTimeWrite(forceTimeWrite)) {
                BleDebugLog.logDebug(LOG_TAG, "This camera need not write time info.");
                return BleErrorCodes.OK;
            }
            BleDebugLog.logDebug(LOG_TAG, "This camera need write time info.");
            // Calendar.getInstance() gives the current time in the default time zone, which
            // BleCurrentTimeUtility converts before the write.
            if (!currentTimeCharacteristic.write(BleCurrentTimeUtility.convert(Calendar.getInstance()))) {
                return currentTimeCharacteristic.getAccessor().getErrorCode();
            }
            blePairingProgressCallback.onNotifyProgress(BlePairingProgress.PAIRING_STAGE1_CURRENT_TIME_END);
            return BleErrorCodes.OK;
        } catch (NoSuchAlgorithmException e) {
            BleDebugLog.logError(LOG_TAG, "Could not encode camera model.", e);
            return BleErrorCodes.ERROR;
        }
    }
}
