/*
 * Drives one Android BLE GATT connection to a camera and turns the platform's asynchronous
 * callbacks into blocking request calls. Each request method first asks the factor-by-state table
 * through checkState, then starts the GATT operation and calls takeQueue. takeQueue moves the
 * shared state and blocks on one FIFO queue until a gattCallback method reports the outcome
 * through putQueue; the table entry decides both the next state and the integer the caller finally
 * returns. Timers on a HandlerThread disconnect or reset the link when a connect or service
 * discovery stalls, and a broadcast receiver resets it when the adapter begins turning off.
 * Advertisements passed to handleScanResult are filtered, either by LSS support or by a client ID,
 * into two index-aligned lists that reqConnectBLE searches by name, and discovered characteristics
 * are indexed by small integer ids in characteristicMap for reads, writes and change handling.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * BLE connection base class
 */
public class NkLBLEConnectionBase implements NkLBLEInterface
{
    // state and factor
    public static final int         NKL_FACTOR_REQ_CONNECT              = 0;
    public static final int         NKL_FACTOR_RES_CONNECT              = 1;
    public static final int         NKL_FACTOR_RES_CONNECT_FAIL         = 2;
    public static final int         NKL_FACTOR_REQ_DISCONNECT           = 3;
    public static final int         NKL_FACTOR_RES_DISCONNECT           = 4;
    public static final int         NKL_FACTOR_REQ_READ                 = 5;
    public static final int         NKL_FACTOR_RES_READ                 = 6;
    public static final int         NKL_FACTOR_RES_READ_FAIL            = 7;
    public static final int         NKL_FACTOR_REQ_WRITE                = 8;
    public static final int         NKL_FACTOR_REQ_WRITE_ASYNC          = 9;
    public static final int         NKL_FACTOR_RES_WRITE                = 10;
    public static final int         NKL_FACTOR_RES_WRITE_FAIL           = 11;
    public static final int         NKL_FACTOR_REQ_WRITE_DESC           = 12;
    public static final int         NKL_FACTOR_RES_WRITE_DESC           = 13;
    public static final int         NKL_FACTOR_RES_WRITE_DESC_FAIL      = 14;

    /**
     * Row count of stateMachine, one row per factor 0 to 14; any factor passed to updateState or
     * checkState must stay below it or the array lookup throws.
     */
    public static final int         NKL_FACTOR_MAX                      = 15;

    /**
     * States index the columns of stateMachine and are held in currentState; a WAIT_* state means
     * a request is blocked in takeQueue until the matching response factor arrives.
     */
    public static final int         NKL_STATE_DISCONNECT                = 0;
    public static final int         NKL_STATE_WAIT_CONNECT              = 1;
    public static final int         NKL_STATE_CONNECT                   = 2;
    public static final int         NKL_STATE_WAIT_DISCONNECT           = 3;
    public static final int         NKL_STATE_WAIT_READ                 = 4;
    public static final int         NKL_STATE_WAIT_WRITE                = 5;
    public static final int         NKL_STATE_WAIT_WRITE_DESC           = 6;

    /**
     * Column count of the table, and also the next-state marker meaning the transition leaves
     * currentState unchanged, as updateState and takeQueue test for it.
     */
    public static final int         NKL_STATE_MAX                       = 7;

    public static final int         NKL_LSS_CONTROL_SIZE                = 2;
    public static final int         NKL_AUTH_SIZE                       = 17;

    // members
    private Context                 context                             = null;
    /**
     * Column index into stateMachine, changed only by updateState; it starts at 0, which is
     * NKL_STATE_DISCONNECT.
     */
    private int                     currentState                        = 0;
    /**
     * Receives connect-state, scan-list and characteristic-change notifications; it is called from
     * inside the GATT and scan callbacks as well as from resetConnection.
     */
    protected NkLBLECallback        callback                            = null;

    private BluetoothManager        bluetoothManager                    = null;
    protected BluetoothAdapter      bluetoothAdapter                    = null;
    /**
     * Current GATT client, set by reqConnectBLE and set back to null by resetConnection after
     * close, or by onServicesDiscovered when it is handed no gatt.
     */
    BluetoothGatt                   gatt                                = null;

    /**
     * Connection value reported through callback.notifyConnectStateBLE and isConnectStateBLE: 3
     * once the LSS service is found, 4 at start and after any reset or failed discovery. It is
     * kept apart from currentState.
     */
    int                             connectState                        = 4;

    // layer info
    BluetoothGattCharacteristic     authenticationChar                  = null;
    /**
     * Characteristic handles are fetched in onServicesDiscovered; any of them may be null when the
     * peer lacks it, and all are copied into characteristicMap under fixed ids.
     */
    BluetoothGattCharacteristic     powerControlChar                    = null;
    BluetoothGattCharacteristic     clientDeviceNameChar                = null;
    BluetoothGattCharacteristic     serverDeviceNameChar                = null;
    BluetoothGattCharacteristic     connectionConfigChar                = null;
    BluetoothGattCharacteristic     connectionEstablishmentChar         = null;
    BluetoothGattCharacteristic     currentTimeChar                     = null;
    BluetoothGattCharacteristic     locationInfoChar                    = null;
    BluetoothGattCharacteristic     lssControlPointChar                 = null;
    BluetoothGattCharacteristic     lssFeatureChar                      = null;
    BluetoothGattCharacteristic     cableAttachmentChar                 = null;
    BluetoothGattCharacteristic     batteryLevelChar                    = null;
    BluetoothGattCharacteristic     manufactureNameChar                 = null;
    BluetoothGattCharacteristic     modelNumberChar                     = null;
    BluetoothGattCharacteristic     serialNumberChar                    = null;
    BluetoothGattCharacteristic     lssSerialNumberChar                 = null;
    BluetoothGattCharacteristic     hardwareRevisionChar                = null;
    BluetoothGattCharacteristic     firmwareRevisionChar                = null;
    BluetoothGattCharacteristic     softwareRevisionChar                = null;
    BluetoothGattCharacteristic     systemIdChar                        = null;
    BluetoothGattCharacteristic     ieee11073Char                       = null;
    BluetoothGattCharacteristic     pnpIdChar                           = null;
    BluetoothGattCharacteristic     deviceNameChar                      = null;

    /**
     * When non-null this holds exactly 8 bytes copied in reqStartScan, and handleScanResult then
     * switches from name-based to ID-based filtering.
     */
    protected byte[]                clientId                            = null;     // Client ID
    protected boolean               startScanFlag                       = false;    // Scan flag

    // list
    private BluetoothDevice         scannedDevice                       = null;
    /**
     * scanResults and scanNames are kept index-aligned: every add, set and clear in this class
     * touches both, so the name at index i belongs to the device info at index i.
     */
    protected CopyOnWriteArrayList<NkLBTDevInfo>     scanResults        = null;
    protected CopyOnWriteArrayList<String>           scanNames          = null;
    /**
     * Maps ids 0 to 22 to characteristics of the current connection; it is null until the first
     * successful discovery, rebuilt on each one, and its values may be null.
     */
    HashMap<Integer,BluetoothGattCharacteristic> characteristicMap      = null;

    // queue
    private LinkedBlockingQueue<NkLBLEQueueData> queue                  = null;

    // state machine
    private NkLBLEStateMachineData[][] stateMachine                     = new NkLBLEStateMachineData[NKL_FACTOR_MAX][NKL_STATE_MAX];

    /**
     * readData holds the latest change on id 0 and notifyData the latest on id 8; reqReadValue
     * hands either out once and then clears it, so the next read of that id goes to the device.
     */
    ByteBuffer                      readData = null;
    ByteBuffer                      notifyData = null;

    /**
     * Device of the last successful connect, used by handleScanResult to skip its own
     * advertisements while connectState is 3.
     */
    private BluetoothDevice         lastConnectDevice                   = null;
    private String                  lastConnectCmpName                  = null;
    /**
     * Set from the matched scan entry's auto-transfer flag after a successful connect, cleared
     * after a failed one, and exposed through geAutoTransferWait.
     */
    private boolean                 autoTransferWait                    = false;

    /**
     * autoConnectMode and autoTransferSetting widen ID-based scan filtering so that devices
     * advertising deep sleep can still be accepted.
     */
    private boolean                 autoConnectMode                     = false;
    private int                     autoTransferSetting                 = 0;
    /**
     * Mirrors the last link state seen in onConnectionStateChange: true on connected, false on
     * disconnected.
     */
    protected boolean               connected                           = false;
    /**
     * Set when ID-based filtering finds its camera and calls reqEndScan; cleared only through
     * setSelfStopScan.
     */
    private boolean                 selfStopScan                        = false;

    /**
     * Wall-clock milliseconds at which the adapter began turning on, or 0 after it began turning
     * off; written by the adapter-state receiver.
     */
    protected long                  adapterOnTime;

    // GATT callback
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
        {
        // Matches the changed UUID against characteristicMap ids 0 to 22 in ascending order, so if
        // two ids hold the same UUID the lowest wins. Values for id 0 and id 8 are buffered for
        // reqReadValue, any matched id is reported to the callback, and an unmatched UUID is
        // dropped without notice.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            NkLLogUtil.log("BLE", "BluetoothGattCallback.onCharacteristicChanged callback: characteristic = " + characteristic.getUuid());
            // id is read after the loop, so it lives outside it; exist tells a break on a match
            // apart from running past 22.
            int id = 0;
            boolean exist = false;

            // get rawdata
            byte[] value = characteristic.getValue();

            // retrieve UUID
            for(id = 0; id <= 22; id++)
            {
                BluetoothGattCharacteristic mapChar = characteristicMap.get(id);
                if (mapChar != null && mapChar.getUuid().compareTo(characteristic.getUuid()) == 0)
                {
                    String mess = "onCharacteristicChanged " + id;
                    exist = true;
                    break;
                }
            }

            if (exist)
            {
                // store to temporary memory
                if (id == 0)
                {
                    synchronized(this)
                    {
                        // Absolute puts fill the buffer while its position stays 0 and its limit
                        // equals the length, so the relative put in reqReadValue later copies
                        // every byte. Example: a 5-byte value yields position 0, limit 5.
                        readData = ByteBuffer.allocate(value.length);
                        for(int i = 0; i < value.length; i++)
                        {
                            readData.put(i, value[i]);
                        }
                    }
                }
                else if (id == 8)
                {
                    synchronized(this)
                    {
                        // Same buffering for id 8; a new change replaces an unread earlier one
                        // rather than appending to it.
                        notifyData = ByteBuffer.allocate(value.length);
                        for(int i = 0; i < value.length; i++)
                        {
                            notifyData.put(i, value[i]);
                        }
                    }
                }

                // Notify callback function

                ArrayList<Integer> changedList = new ArrayList<Integer>();
                // The listener gets only the id; for ids other than 0 and 8 the value is not kept,
                // so reqReadValue fetches it from the device.
                changedList.add(id);
                callback.notifyReceiveBLE(changedList);
            }
        }


            // Completes a blocking reqReadValue: a non-empty value on success is wrapped, not
            // copied, into the item as RES_READ, while an empty value or a failed status becomes
            // RES_READ_FAIL. From WAIT_READ these give 0 and 1; every other state gives 5, so
            // nothing is queued.
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onCharacteristicRead callback: characteristic = " + characteristic.getUuid() + ", status = " + status);
                UUID uuid;

                String mess = "onCharacteristicRead" + status;
                byte[] value;

                if(status == BluetoothGatt.GATT_SUCCESS)
                {
                    // read success
                    value = characteristic.getValue();
                    uuid = characteristic.getUuid();

                    // An empty value counts as a failure, so a device read never succeeds with
                    // zero bytes.
                    if (value.length == 0) {
                        mess = "Err " + uuid;
                        // an empty value is treated as a read failure
                        NkLBLEQueueData  queueData = new NkLBLEQueueData();
                        putQueue(NKL_FACTOR_RES_READ_FAIL, queueData);
                    } else {
                        mess = "Suc " + uuid;
                        for(int i : value)
                        {
                            mess = "val = 0x" + Integer.toHexString((i & 0xFF));
                        }
                        NkLBLEQueueData  queueData = new NkLBLEQueueData(ByteBuffer.wrap(value));
                        putQueue(NKL_FACTOR_RES_READ, queueData);
                    }
                } else {
                    // read failure
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_READ_FAIL, queueData);
                }
            }

            // Completes a blocking reqWriteValue: success becomes RES_WRITE and failure
            // RES_WRITE_FAIL, giving 0 and 1 from WAIT_WRITE. After reqWriteValueAsync the state
            // is still CONNECT, whose entries give 5, so the outcome is dropped without touching
            // the queue.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onCharacteristicWrite callback: characteristic = " + characteristic.getUuid() + ", status = " + status);
                if(status == BluetoothGatt.GATT_SUCCESS)
                {
                    // write success
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_WRITE, queueData);
                } else {
                    // write failure
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_WRITE_FAIL, queueData);
                }
            }

            // Stopping the timer first cancels the CONNECT_GATT timeout; on connect a fresh
            // 10-second DISCOVER_SERVICE timer guards discoverServices. Any disconnect, whether
            // requested, unsolicited or a failed connect, goes through resetConnection, whose
            // RES_DISCONNECT lets the table decide whom to wake. Intermediate states only cancel
            // the pending timer.
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onConnectionStateChange callback: status = " + status + ", newState = " + newState);
                stopTimeoutTimer();

                boolean ret;

                if(newState == BluetoothProfile.STATE_CONNECTED)
                {
                    // CONNECT SUCCESS
                    connected = true;
                    timeoutHandler.startTimer(TimeoutHandler.DISCOVER_SERVICE);
                    ret = gatt.discoverServices();
                    NkLLogUtil.log("BLE", "BluetoothGatt.discoverServices call", ret ? " Success" : " Error");
                } else if(newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // DISCONNECT OR CONNECT FAIL
                    connected = false;
                    resetConnection();
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onDescriptorRead callback: descriptor = " + descriptor.getUuid() + ", status = " + status);
                super.onDescriptorRead(gatt, descriptor, status);
            }

            // Completes reqNotification or reqIndication: RES_WRITE_DESC gives 0 and
            // RES_WRITE_DESC_FAIL gives 1 from WAIT_WRITE_DESC; in any other state both give 5 and
            // are dropped.
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onDescriptorWrite callback: descriptor = " + descriptor.getUuid() + ", status = " + status);

                if(status == BluetoothGatt.GATT_SUCCESS)
                {
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_WRITE_DESC, queueData);
                } else {
                    // descriptor write failure
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_WRITE_DESC_FAIL, queueData);
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onReadRemoteRssi callback: rssi = " + rssi + ", status = " + status);
            }

            // Last step of a connect: cancels the discovery timeout, records the optional
            // device-information and device-name characteristics, then requires the LSS service.
            // With LSS it rebuilds characteristicMap, reports connectState 3 and queues
            // RES_CONNECT, which moves WAIT_CONNECT to CONNECT with 0 and wakes reqConnectBLE.
            // Without LSS, or on a failed status, it disconnects, and the later disconnect
            // callback delivers 1 to the caller.
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status)
            {
                NkLLogUtil.log("BLE", "BluetoothGattCallback.onServicesDiscovered callback: status = " + status);
                stopTimeoutTimer();
                BluetoothGattService service;

                if (status == BluetoothGatt.GATT_SUCCESS && gatt != null)
                {
                    // get DEVICE INFO Service
                    service = gatt.getService(NkLBLEConst.NKL_DEVICE_INFO_UUID);
                    NkLLogUtil.log("BLE", "BluetoothGatt.getService call: DEVICE_INFO", service != null ? " Success" : " Error");
                    // The device-information service is optional; each getCharacteristic here may
                    // return null.
                    if(service != null)
                    {
                        NkLLogUtil.log("BLE", "characteristics (of DEVICE_INFO service) start");
                        List<BluetoothGattCharacteristic> char_list = service.getCharacteristics();
                        Iterator<BluetoothGattCharacteristic> iter = char_list.iterator();
                        while(iter.hasNext())
                        {
                            String mess = "    " + NkLBLEConst.characteristicUUIDToString(iter.next().getUuid());
                            NkLLogUtil.log("BLE", mess);
                        }
                        NkLLogUtil.log("BLE", "characteristics (of DEVICE_INFO service) end");

                        // get each characteristic
                        manufactureNameChar = service.getCharacteristic(NkLBLEConst.NKL_MANUFACTURE_NAME_UUID);
                        modelNumberChar = service.getCharacteristic(NkLBLEConst.NKL_MODEL_NUMBER_UUID);
                        serialNumberChar = service.getCharacteristic(NkLBLEConst.NKL_SERIAL_NUMBER_UUID);
                        hardwareRevisionChar = service.getCharacteristic(NkLBLEConst.NKL_HARDWARE_REVISION_UUID);
                        firmwareRevisionChar = service.getCharacteristic(NkLBLEConst.NKL_FIRMWARE_REVISION_UUID);
                        softwareRevisionChar = service.getCharacteristic(NkLBLEConst.NKL_SOFTWARE_REVISION_UUID);
                        systemIdChar = service.getCharacteristic(NkLBLEConst.NKL_SYSTEM_ID_UUID);
                        ieee11073Char = service.getCharacteristic(NkLBLEConst.NKL_IEEE_11073_UUID);
                        pnpIdChar = service.getCharacteristic(NkLBLEConst.NKL_PNP_ID_UUID);
                    }

                    service = gatt.getService(NkLBLEConst.NKL_GENERIC_ACCESS_UUID);
                    if(service != null)
                    {
                        deviceNameChar = service.getCharacteristic(NkLBLEConst.NKL_DEVICE_NAME_UUID);
                    }

                    // get LSS Service
                    service = gatt.getService(NkLBLEConst.NKL_LSS_UUID);
                    NkLLogUtil.log("BLE", "BluetoothGatt.getService call: LSS", service != null ? " Success" : " Error");
                    // check LSS service
                    if (service == null)
                    {
                        // Without LSS the link is dropped; onConnectionStateChange then resets it
                        // and the waiting reqConnectBLE receives 1 from the WAIT_CONNECT entry.
                        gatt.disconnect();
                        NkLLogUtil.log("BLE", "BluetoothGatt.disconnect call");
                    } else {
                        NkLLogUtil.log("BLE", "characteristics (of LSS service) start");
                        List<BluetoothGattCharacteristic> char_list = service.getCharacteristics();
                        Iterator<BluetoothGattCharacteristic> iter = char_list.iterator();
                        while(iter.hasNext())
                        {
                            String mess = "    " + NkLBLEConst.characteristicUUIDToString(iter.next().getUuid());
                            NkLLogUtil.log("BLE", mess);
                        }
                        NkLLogUtil.log("BLE", "characteristics (of LSS service) end");

                        // Both change buffers are emptied for the new connection, so reqReadValue
                        // cannot hand out data buffered before this discovery.
                        readData = null;
                        // get each LSS characteristic
                        authenticationChar = service.getCharacteristic(NkLBLEConst.NKL_AUTHENTICATION_UUID);
                        powerControlChar = service.getCharacteristic(NkLBLEConst.NKL_POWER_CONTROL_UUID);
                        clientDeviceNameChar = service.getCharacteristic(NkLBLEConst.NKL_CLIENT_DEVICE_NAME_UUID);
                        serverDeviceNameChar = service.getCharacteristic(NkLBLEConst.NKL_SERVER_DEVICE_NAME_UUID);
                        connectionConfigChar = service.getCharacteristic(NkLBLEConst.NKL_CONNECTION_CONFIGURATION_UUID);
                        connectionEstablishmentChar = service.getCharacteristic(NkLBLEConst.NKL_CONNECTION_ESTABLISHMENT_UUID);
                        currentTimeChar = service.getCharacteristic(NkLBLEConst.NKL_CURRENT_TIME_UUID);
                        locationInfoChar = service.getCharacteristic(NkLBLEConst.NKL_LOCATION_INFORMATION_UUID);
                        notifyData = null;
                        lssControlPointChar = service.getCharacteristic(NkLBLEConst.NKL_LSS_CONTROL_POINT_UUID);
                        lssFeatureChar = service.getCharacteristic(NkLBLEConst.NKL_LSS_FEATURE_UUID);
                        cableAttachmentChar = service.getCharacteristic(NkLBLEConst.NKL_CABLE_ATTATCHMENT_UUID);
                        batteryLevelChar = service.getCharacteristic(NkLBLEConst.NKL_BATTERY_LEVEL_UUID);
                        lssSerialNumberChar = service.getCharacteristic(NkLBLEConst.NKL_LSS_SERIAL_NUMBER_UUID);

                        // add each characteristic to map
                        characteristicMap = new HashMap<>();
                        characteristicMap.put(0, authenticationChar);
                        characteristicMap.put(1, powerControlChar);
                        characteristicMap.put(2, clientDeviceNameChar);
                        characteristicMap.put(3, serverDeviceNameChar);
                        characteristicMap.put(4, connectionConfigChar);
                        characteristicMap.put(5, connectionEstablishmentChar);
                        characteristicMap.put(6, currentTimeChar);
                        characteristicMap.put(7, locationInfoChar);
                        characteristicMap.put(8, lssControlPointChar);
                        characteristicMap.put(9, lssFeatureChar);
                        characteristicMap.put(10, cableAttachmentChar);
                        characteristicMap.put(11, batteryLevelChar);
                        characteristicMap.put(21, lssSerialNumberChar);
                        characteristicMap.put(12, manufactureNameChar);
                        characteristicMap.put(13, modelNumberChar);
                        characteristicMap.put(14, serialNumberChar);
                        characteristicMap.put(15, hardwareRevisionChar);
                        characteristicMap.put(16, firmwareRevisionChar);
                        characteristicMap.put(17, softwareRevisionChar);
                        characteristicMap.put(18, systemIdChar);
                        characteristicMap.put(19, ieee11073Char);
                        characteristicMap.put(20, pnpIdChar);
                        characteristicMap.put(22, deviceNameChar);

                        // connection success
                        connectState = 3;
                        callback.notifyConnectStateBLE(3);

                        // send to queue
                        NkLBLEQueueData  queueData = new NkLBLEQueueData();
                        putQueue(NKL_FACTOR_RES_CONNECT, queueData);
                    }
                } else if (gatt == null) {
                    // The parameter gatt hides the field, so the outer instance is named to clear
                    // the field. RES_CONNECT_FAIL from WAIT_CONNECT then moves to DISCONNECT with
                    // 1.
                    NkLBLEConnectionBase.this.gatt = null;
                    connectState = 4;
                    callback.notifyConnectStateBLE(4);
                    // send to queue
                    NkLBLEQueueData  queueData = new NkLBLEQueueData();
                    putQueue(NKL_FACTOR_RES_CONNECT_FAIL, queueData);
                } else {
                    // On a failed discovery status the link is dropped, and the resulting
                    // disconnect callback reports the failure to the waiting caller.
                    gatt.disconnect();
                }
            }
        };

    // callback of scan
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        // Runs for each advertisement while a scan started with this callback is active, as in
        // getDeviceName; every filtering decision is left to handleScanResult.
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord)
        {
            NkLBTDevInfo devInfo = new NkLBTDevInfo(device, rssi, scanRecord);

            // check scan information
            handleScanResult(devInfo);
        }
    };

    /**
     * Posts delayed messages on its own looper and, when one fires, gives up on the GATT step it
     * guards: CONNECT_GATT resets the connection directly, while the other types call disconnect
     * so that the disconnect callback performs the reset. startTimer clears every pending timer
     * first, so at most one timeout is pending at a time.
     */
    class TimeoutHandler extends Handler {

        /**
         * Message what values; CONNECT_GATT waits 30 seconds and the others 10.
         */
        public static final int CONNECT_GATT   = 1;
        public static final int DISCOVER_SERVICE = 2;
        public static final int READ_CHAR = 3;
        public static final int WRITE_CHAR = 4;

        /**
         * Outer connection whose gatt and resetConnection the handler acts on.
         */
        private NkLBLEConnectionBase owner;

        /**
         * The looper must belong to a started thread; the constructor passes timeoutThread's
         * looper.
         */
        public TimeoutHandler(Looper looper){
            super(looper);
            owner = NkLBLEConnectionBase.this;
        }

        // remove all timer message
        private void removeAllTimers(){
            // remove CONNECT_GATT timeout message
            removeMessages(CONNECT_GATT);
            // remove DISCOVER_SERVICE timeout message
            removeMessages(DISCOVER_SERVICE);
            // remove READ_CHAR timeout message
            removeMessages(READ_CHAR);
            // remove WRITE_CHAR timeout message
            removeMessages(WRITE_CHAR);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // No callback arrived after connectGatt: the GATT is closed and RES_DISCONNECT
                // queued, which wakes reqConnectBLE in WAIT_CONNECT with 1.
                case CONNECT_GATT:
                    // cancel onConnectionStateChange callback wait.
                    owner.resetConnection();
                    break;
                // disconnect only asks the stack; the state change and queue item come later from
                // onConnectionStateChange.
                case DISCOVER_SERVICE:
                    // cancel onServicesDiscovered callback wait.
                    if (owner.gatt != null) {
                        owner.gatt.disconnect();
                    }
                    break;
                case READ_CHAR:
                    // cancel onCharacteristicRead callback wait.
                    if (owner.gatt != null) {
                        owner.gatt.disconnect();
                    }
                    break;
                case WRITE_CHAR:
                    // cancel onCharacteristicWrite callback wait.
                    if (owner.gatt != null) {
                        owner.gatt.disconnect();
                    }
                    break;
                // Unknown what values are ignored.
                default:
                    String mess = "TimeoutHandler error. unknown timer is expired timer=" + msg.what;
                    break;
            }
        }

        /**
         * Start timer message
         * @param type timer type
         */
        public void startTimer(int type){
            // Example: CONNECT_GATT sets 30000 and falls through to the shared posting code, so it
            // waits 30 s; DISCOVER_SERVICE keeps the default 10000 ms.
            int timeout = 10000;
            String mess = "TimeoutHandler startTimer() type=" + type;
            // Removing first makes a new timer replace any pending one rather than run beside it.
            removeAllTimers();
            switch (type){
                case CONNECT_GATT:
                    timeout = 30000;
                case DISCOVER_SERVICE:
                case READ_CHAR:
                case WRITE_CHAR:
                    Message msg = obtainMessage();
                    msg.what = type;
                    sendMessageDelayed(msg, timeout);
                    break;
                // An unknown type posts nothing but has still cleared the existing timers.
                default:
                    break;
            }
        }
        /**
        * Stop all timer message
        */
        public void stopTimer(){
            removeAllTimers();
        }
    }

    // Timeout message
    private HandlerThread timeoutThread = null;
    /**
     * Timers fire on timeoutThread, not on the caller's thread, so a caller blocked in takeQueue
     * can still be released by a CONNECT_GATT reset.
     */
    private TimeoutHandler timeoutHandler = null;


	/**
	 * BLE Constructor
	 *
     * @param context
     * @param callback
	 */
    public NkLBLEConnectionBase(
            Context context,
            NkLBLECallback callback)
    {
        // save context and callback
        this.context = context;
        // The table below fills every one of the 15 by 7 entries; each pairs a next state, or
        // NKL_STATE_MAX to stay, with the result the caller sees. Results 0 and 5 let a request
        // proceed, and 5 also tells putQueue not to queue a response.
        this.callback = callback;

        // NKL_STATE_MAX as next state keeps the current state

        // set slot to NKL_FACTOR_REQ_CONNECT
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_WAIT_CONNECT, 5);
        // A connect while connecting, disconnecting or mid-operation returns 2 without touching
        // the link; while connected the result is 3.
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 3);
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_CONNECT][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_RES_CONNECT
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 5);
        // RES_CONNECT in WAIT_CONNECT is the only entry that completes a connect with 0; in
        // WAIT_DISCONNECT it returns to CONNECT with 1, so the waiting disconnect reports failure.
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 0);
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 1);
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_CONNECT][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);

        // set slot to NKL_FACTOR_RES_CONNECT_FAIL
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        // A connect failure wakes the connecting caller with 1, ends a pending disconnect with 0,
        // and fails a pending read or write with 1.
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 5);
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 0);
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_CONNECT_FAIL][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);

        // set slot to NKL_FACTOR_REQ_DISCONNECT
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 4);
        // Disconnect is accepted only from CONNECT, with 5 and a move to WAIT_DISCONNECT; when
        // already disconnected the result is 4, and waiting states give 2.
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_WAIT_DISCONNECT, 5);
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_DISCONNECT][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_RES_DISCONNECT
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        // An unsolicited drop gives 1 to whoever waits in a WAIT_* state and 0 in WAIT_DISCONNECT;
        // from CONNECT the state falls to DISCONNECT with 5, so nothing is queued.
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 5);
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 0);
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);
        stateMachine[NKL_FACTOR_RES_DISCONNECT][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_DISCONNECT, 1);

        // set slot to NKL_FACTOR_REQ_READ
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 1);
        // Read, write and descriptor-write requests share one pattern: 1 when disconnected, 2
        // while another operation is pending, and 5 from CONNECT with a move to their own WAIT
        // state.
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_WAIT_READ, 5);
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_READ][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_RES_READ
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        // Only the matching WAIT state accepts a response; everywhere else 5 drops it, which
        // discards late callbacks after a reset or disconnect.
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 0);
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);

        // set slot to NKL_FACTOR_RES_READ_FAIL
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 1);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_READ_FAIL][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);

        // set slot to NKL_FACTOR_REQ_WRITE
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 1);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_WAIT_WRITE, 5);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_REQ_WRITE_ASYNC
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 1);
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        // An async write never enters a WAIT state: 0 from CONNECT with no state change makes
        // takeQueue return at once, and the later RES_WRITE then meets the CONNECT entry with 5
        // and is dropped.
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 0);
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_ASYNC][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_RES_WRITE
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 0);
        stateMachine[NKL_FACTOR_RES_WRITE][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);

        // set slot to NKL_FACTOR_RES_WRITE_FAIL
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 1);
        stateMachine[NKL_FACTOR_RES_WRITE_FAIL][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);

        // set slot to NKL_FACTOR_REQ_WRITE_DESC
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 1);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_WAIT_WRITE_DESC, 5);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);
        stateMachine[NKL_FACTOR_REQ_WRITE_DESC][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_MAX, 2);

        // set slot to NKL_FACTOR_RES_WRITE_DESC
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 0);

        // set slot to NKL_FACTOR_RES_WRITE_DESC_FAIL
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_WAIT_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_CONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_WAIT_DISCONNECT] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_WAIT_READ] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_WAIT_WRITE] = new NkLBLEStateMachineData(NKL_STATE_MAX, 5);
        stateMachine[NKL_FACTOR_RES_WRITE_DESC_FAIL][NKL_STATE_WAIT_WRITE_DESC] = new NkLBLEStateMachineData(NKL_STATE_CONNECT, 1);

        // create queue
        if (queue == null)
        {
            // One FIFO carries every response, and a blocked take gets whatever is at the head;
            // responses are matched to waiters only by order, and the 2 results in WAIT states
            // turn away a second request while one is pending.
            queue = new LinkedBlockingQueue<NkLBLEQueueData>();
        }

        // create scan list
        if (scanResults == null)
        {
            scanResults = new CopyOnWriteArrayList<>();
        }
        if (scanNames == null)
        {
            scanNames = new CopyOnWriteArrayList<>();
        }

        // bluetoothAdapter stays null when no Bluetooth manager is available.
        if (bluetoothManager == null)
        {
            bluetoothManager = (BluetoothManager)this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothAdapter == null)
        {
            if (bluetoothManager != null)
            {
                bluetoothAdapter =  bluetoothManager.getAdapter();
            }
        }

        // The thread is started before its looper is read, since getLooper only yields a looper
        // for a started thread.
        timeoutThread = new HandlerThread("TimeoutHandlerThread");
        timeoutThread.start();
        timeoutHandler = new TimeoutHandler(timeoutThread.getLooper());

        /**
         *  Bluetooth State Change Listner
         */
        BroadcastReceiver BTStateReceiver = new BroadcastReceiver() {
            // Receives ACTION_STATE_CHANGED broadcasts for as long as it stays registered.
            private NkLBLEConnectionBase owner = NkLBLEConnectionBase.this;

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                int state = extras.getInt(BluetoothAdapter.EXTRA_STATE);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        owner.adapterOnTime = System.currentTimeMillis();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // Turning off resets the link, which closes the GATT, reports 4 and wakes
                        // any blocked request through RES_DISCONNECT.
                        owner.resetConnection();
                        owner.adapterOnTime = 0;
                        break;
                    case  BluetoothAdapter.STATE_OFF:
                    default:
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        this.context.getApplicationContext().registerReceiver(BTStateReceiver, filter);
    }

    /**
     * update current state
     * @param factor NKL_FACTOR_XXXX
     */
    private synchronized NkLBLEStateMachineData updateState(int factor) {
        String mess;
        mess = "update factor=" + factor + " state=" + currentState;

        // Example: REQ_READ (5) in CONNECT (2) reads the entry (WAIT_READ, 5), so currentState
        // becomes 4 and 5 goes back to the caller. The method is synchronized, so the read and the
        // move happen as one step.
        NkLBLEStateMachineData result = stateMachine[factor][currentState];
        int next = result.getNextState();
        int ret = result.getResult();
        mess = "nextState=" + next + " result=" + ret;

        // NKL_STATE_MAX leaves the state alone; the entry is still returned for its result.
        if(NKL_STATE_MAX != next)
        {
            currentState = next;
        }

        return result;
    }

    /**
     * Synchronized like getLastConnectBTDevice, so a reader on another thread sees the latest
     * device.
     */
    private synchronized void setConnectedDevice(BluetoothDevice device) {
        this.lastConnectDevice = device;
    }

    /**
     * check current state
     * @param factor NKL_FACTOR_XXXX
     */
    private synchronized int checkState(int factor) {
        String mess;
        mess = "check factor=" + factor + " state=" + currentState;
        // Peeks at the result the factor would get without moving the state; request methods use
        // it to refuse early and only move the state later through takeQueue.
        return stateMachine[factor][currentState].getResult();
    }

    /**
     * Reset Connection
     */
    private synchronized void resetConnection()
    {
        // Shared by every teardown path: the disconnect callback, the CONNECT_GATT timeout and the
        // adapter turning off. After close the field is null, so the next reqConnectBLE creates a
        // new client through connectGatt.
        if (gatt != null)
        {
            gatt.close();
            NkLLogUtil.log("BLE", "BluetoothGatt.close call");
        }
        gatt = null;
        connectState = 4;
        callback.notifyConnectStateBLE(4);
        // notify the disconnection to the state machine
        NkLBLEQueueData queueData = new NkLBLEQueueData();
        // RES_DISCONNECT is queued only from a WAIT_* state, where its result is not 5; from
        // DISCONNECT or CONNECT it only sets the state.
        putQueue(NKL_FACTOR_RES_DISCONNECT, queueData);
    }

    private synchronized String getLastConnectCmpName() {
        return lastConnectCmpName;
    }


    /**
     * stop timeout timer
     */
    final void stopTimeoutTimer()
    {
        // Clears every pending timeout, whichever step it guards.
        timeoutHandler.stopTimer();
    }

    /**
     * BLE device scan callback
     * @param devInfo  scanned device information
     */

    protected void handleScanResult(NkLBTDevInfo devInfo) {
        // Two filtering modes: without a client ID it collects LSS-capable devices without
        // manufacturer data and merges repeats by name; with one it keeps devices whose ID matches
        // in bytes 0 to 3 and, once a named match is in the list, calls reqEndScan and sets
        // selfStopScan. notifyScanList fires for devices accepted as new, not for merges of known
        // ones.
        boolean beNotified = false;
        if (clientId == null)
        {
            // 自動接続処理で事前追加したデバイスと同じアドレスのデバイスは無視する
            if (isConnectStateBLE() == 3) {
                // While connected, advertisements from the device just connected are skipped so it
                // is not listed again.
                BluetoothDevice dev = getLastConnectBTDevice();
                if (dev != null && dev.getAddress().equals(devInfo.getAddress())) {
                    return ;
                }
            }
            // LSS SupportとManufacture Data以外のフィルタリング
            if (devInfo.isLssSupport())
            {
                // スレッド間での変更によるマルチスレッドアクセスを考慮して同期をとる
                synchronized (this)
                {
                    // Holding the lock across the search and the add keeps two concurrent calls of
                    // this branch from both adding one name.
                    NkLBTDevInfo trgDev = null;
                    if (!devInfo.getIsManufactureDataExists())
                    {
                        boolean foundScanDev = false;
                        int index;
                        // Devices are matched by name, not address; this class adds only named
                        // devices, so stored names are non-null.
                        for (index = 0; index < scanResults.size(); index++)
                        {
                            trgDev = scanResults.get(index);
                            if (trgDev.getName().equals(devInfo.getName()))
                            {
                                foundScanDev = true;
                                break;
                            }
                        }
                        String devName = devInfo.getName();
                        if (!foundScanDev)
                        {
                            // リストに新しく追加
                            if (devName != null) {
                                scanResults.add(devInfo);
                                scanNames.add(devName);
                                beNotified = true;
                            }
                        }
                        else
                        {
                            // A repeat is merged into the stored entry, which is written back at
                            // the same index with its possibly updated name; no notification
                            // follows.
                            trgDev.merge(devInfo);
                            String mess = "replace:" + index;
                            // 既存要素を置き換え
                            scanResults.set(index, trgDev);
                            scanNames.set(index, trgDev.getName());
                        }
                    }
                }
            }
        } else {
            // Client ID check
            String mess = "*****----->>>>> mForceAutoConnect = " + autoConnectMode ;
            // Reduced, the condition accepts a device that carries a client ID and is either
            // awake, or seen in auto-connect mode, or advertising auto transfer. Example: a
            // deep-sleeping device passes only when autoConnectMode or isAutoTransfer is true.
            if (((devInfo.getClientID() != null) && (!autoConnectMode) && (devInfo.isDeepSleep()==false)) ||
                    ((devInfo.getClientID() != null) && (autoConnectMode || devInfo.isAutoTransfer())))
            {
                // compare IDs
                byte[] mClientID = new byte[devInfo.getClientID().length];
                // Both arrays take the device ID's length; with an 8-byte ID, bytes 4 to 7 are
                // zeroed in both copies, so only bytes 0 to 3 decide. Example: own 01 02 03 04 AA
                // BB CC DD and device 01 02 03 04 11 22 33 44 both become 01 02 03 04 00 00 00 00
                // and match.
                byte[] devInfoID = new byte[devInfo.getClientID().length];

                System.arraycopy(devInfo.getClientID(), 0, devInfoID, 0, devInfo.getClientID().length);
                for(int i = 0; i < mClientID.length; i++)
                {
                    if (i < 4 || i >= 8)
                    {
                        mClientID[i] = clientId[i];
                     } else {
                        // bytes 4 to 7 are excluded from the comparison
                        mClientID[i] = 0;
                        devInfoID[i] = 0;
                    }
                }
                if (Arrays.equals(mClientID, devInfoID))
                {
                    // A matched deep-sleeping device is not appended unless auto-connect mode or a
                    // non-zero auto-transfer setting asks for it; it can still refresh the device
                    // of a listed entry with the same name.
                    boolean newSearch = true;
                    // ディープスリープは自動接続モードでもオートトランスファ設定でもなければリスト追加しない
                    if (devInfo.isDeepSleep() && (!autoConnectMode) && (getAutoTransferSetting() == 0))
                    {
                        newSearch = false;
                    }
                    beNotified = newSearch;

                    mess = "mClientID 0x" + Integer.toHexString((clientId[0] & 0xFF));
                    mess = "devInfoID 0x" + Integer.toHexString((devInfo.getClientID()[0] & 0xFF));
                    mess = "mClientID 0x" + Integer.toHexString((clientId[1] & 0xFF));
                    mess = "devInfoID 0x" + Integer.toHexString((devInfo.getClientID()[1] & 0xFF));
                    mess = "mClientID 0x" + Integer.toHexString((clientId[2] & 0xFF));
                    mess = "devInfoID 0x" + Integer.toHexString((devInfo.getClientID()[2] & 0xFF));
                    mess = "mClientID 0x" + Integer.toHexString((clientId[3] & 0xFF));
                    mess = "devInfoID 0x" + Integer.toHexString((devInfo.getClientID()[3] & 0xFF));

                    // add to list
                    if (devInfo.getName() != null)
                    {
                        if (newSearch)
                        {
                            synchronized (this)
                            {
                                scanResults.add(devInfo);
                                scanNames.add(devInfo.getName());
                            }
                        }

                        // 同じ名前のカメラのデバイス情報を更新する
                        int replaceIndex = 0;
                        String devName = devInfo.getName();
                        // The first entry with this name, which exists whenever the device was
                        // just appended, gets the freshly scanned BluetoothDevice; finding it ends
                        // the scan through reqEndScan and sets selfStopScan.
                        for (replaceIndex = 0; replaceIndex < scanResults.size(); replaceIndex++)
                        {
                            NkLBTDevInfo trgDev = scanResults.get(replaceIndex);
                            String existName = trgDev.getName();
                            mess = "ListDevName" + existName;
                            mess = "FoundDevName" + devName;
                            if (devName.equals(existName))
                            {
                                trgDev.setDevice(devInfo.getDevice());

                                //同じカメラがあれば、スキャン停止させる
                                reqEndScan();
                                selfStopScan = true;
                                break;
                            }
                        }
                    }
                } else {
                    String clientId = new String(this.clientId);
                    String devClientId = new String(devInfo.getClientID());
                    mess = "ClientID:" + clientId;
                    mess = "DevName:" + devClientId;
                    mess = "GetCmpName:" + devInfo.getCmpName();
                    mess = "GetLastConnectCmpName:" + getLastConnectCmpName();
                }
            }
        }
        // Notify
        if (beNotified)
        {
            // Notification runs outside the lock, after the lists are settled for this
            // advertisement.
            callback.notifyScanList();
        }
    }



    /**
     * get connecting device information
     *
     * @return last connected BLE device information (BluetoothDevice)
     */
    @Override
    public synchronized BluetoothDevice getLastConnectBTDevice() {
        return lastConnectDevice;
    }


    /**
     * get BLE connection state
     *
     * @return Connect State value
     */
    @Override
    public int isConnectStateBLE()
    {
        // Returns connectState, 3 or 4 in this class, not the state-machine state.
        return connectState;
    }


    /**
     * whether the scan was stopped after finding the camera
     *
     * @return self stop scan state
     */
    @Override
    public boolean isSelfStopScan() {
        return selfStopScan;
    }



    /**
     * put BLE state machine information
     *
     * @param factor NKL_FACTOR_REQ_CONNECT or NKL_FACTOR_RES_CONNECT or NKL_FACTOR_RES_CONNECT_FAIL or NKL_FACTOR_REQ_DISCONNECT or NKL_FACTOR_RES_DISCONNECT or NKL_FACTOR_REQ_READ or NKL_FACTOR_RES_READ or NKL_FACTOR_RES_READ_FAIL or NKL_FACTOR_REQ_WRITE or NKL_FACTOR_RES_WRITE or NKL_FACTOR_RES_WRITE_FAIL or NKL_FACTOR_REQ_WRITE_DESC or NKL_FACTOR_RES_WRITE_DESC or NKL_FACTOR_RES_WRITE_DESC_FAIL
     */
    public void putQueue(int factor, NkLBLEQueueData queueData)
    {

        // update state
        NkLBLEStateMachineData result = updateState(factor);

        // Every response callback comes through here: the state moves first, then the item is
        // stamped with the table's result and queued, unless that result is 5. Example: RES_WRITE
        // in WAIT_WRITE gives (CONNECT, 0) and wakes reqWriteValue with 0; the same factor in
        // CONNECT gives 5 and nothing is queued.
        int ret = result.getResult();
        if (ret != 5)
        {
            queueData.setResult(ret);
            try
            {
                // The queue is an unbounded LinkedBlockingQueue, so put does not wait for space; a
                // failure is logged and the item is lost.
                queue.put(queueData);
            } catch (InterruptedException | NullPointerException e)
            {
                NkLExceptionUtil.log("BLE Base:", e);
            }
        }
    }

    // request connect
    @Override
    public int reqConnectBLE(String deviceName)
    {
        // Blocking connect by name. The device comes from the scan list, else from scannedDevice
        // left by getDeviceName. Returns 0 after discovery plus notification and indication setup;
        // 1 when no device is found, connectGatt fails, the wait is interrupted or the link drops;
        // 2 or 3 from the table when busy or connected; and 3 when the existing GATT reconnects
        // without waiting.
        BluetoothDevice dev = null;
        int index;
        NkLBTDevInfo hitInfo = null;
        boolean hitFlg = false;
        // Linear search by exact name; the first matching entry wins.
        for(index = 0; index < scanResults.size(); index++)
        {
            hitInfo = scanResults.get(index);
            if (deviceName.equals(hitInfo.getName()))
            {
                hitFlg = true;
                String mess = "hit scan dev:" + index;
                break;
            }
        }
        if (hitFlg)
        {
            dev = hitInfo.getDevice();
        }
        if ((dev == null) && (scannedDevice != null) && (deviceName.equals(scannedDevice.getName())))
        {
            dev = scannedDevice;
        }
        String mess = "reqConnectBLE dev:" + dev;

        // check current state
        int ret = checkState(NKL_FACTOR_REQ_CONNECT);

        NkLBLEQueueData queueData;
        boolean result;

        // checkState does not move the state; only takeQueue below does, and only when a new GATT
        // is created.
        if((ret == 5) || (ret == 0))
        {
            if (dev != null)
            {
                // Compares object identity with the existing GATT's device; on a match the old
                // client reconnects and 3 is returned at once, without waiting or moving the
                // state.
                if ((gatt != null) && (dev == gatt.getDevice()))
                {
                    ret = 3;
                    result = gatt.connect();
                    NkLLogUtil.log("BLE", "BluetoothGatt.connect call", result ? " Success" : " Error");
                } else {
                    ret = 1;
                }
                if(ret != 3)
                {
                    gatt = dev.connectGatt(this.context, false, gattCallback);
                    NkLLogUtil.log("BLE", "BluetoothDevice.connectGatt call", (gatt != null) ? " Success" : " Error");

                    // The 30-second CONNECT_GATT timer is armed only once connectGatt returned a
                    // client, and any onConnectionStateChange cancels it.
                    if (gatt != null) {
                        timeoutHandler.startTimer(TimeoutHandler.CONNECT_GATT);
                        // Moves DISCONNECT to WAIT_CONNECT and blocks until RES_CONNECT (0), a
                        // disconnect (1) or RES_CONNECT_FAIL (1) is queued. Example: with no
                        // connection callback within 30 s, CONNECT_GATT resets the link and 1
                        // arrives here.
                        queueData = takeQueue(NKL_FACTOR_REQ_CONNECT);
                        if (queueData != null)
                        {
                            ret = queueData.getResult();
                            if(ret == 0)
                            {
                                // Notification on the control point is set up before indication on
                                // authentication; each call blocks for its own descriptor write,
                                // so only one GATT operation is in flight.
                                reqNotification();
                                reqIndication();

                                setConnectedDevice((BluetoothDevice)null);
                                setConnectedDevice(dev);
                            }
                        }
                    }
                }
            } else
            {
                ret = 1;
            }
        }

        // Only a 0 result records the name and the matched entry's auto-transfer flag.
        if (ret == 0)
        {
            setLastConnectCmpName(deviceName);
            if (hitFlg)
            {
                autoTransferWait = hitInfo.isAutoTransfer();
            }
        } else {
            // hitInfo still holds the last entry searched even when no name matched, so a failure
            // clears the flag whenever the scan list was non-empty.
            if(hitInfo != null) {
                autoTransferWait = false;
            }
        }

        return ret;
    }

    @Override
    public synchronized void seAutoTransferWait(boolean nWait) {
        autoTransferWait = nWait;
    }

    @Override
    public synchronized boolean geAutoTransferWait() {
        return autoTransferWait;
    }


    @Override
    public void setAutoConnectMode(boolean nMode) {
        autoConnectMode = nMode;
    }

    /**
     * Read by handleScanResult: 0 keeps deep-sleeping ID matches out of the list unless
     * autoConnectMode is set.
     */
    @Override
    public void setAutoTransferSetting(int nSetting) {
        autoTransferSetting = nSetting;
    }

    @Override
    public int getAutoTransferSetting() {
        return autoTransferSetting;
    }

    @Override
    public void setSelfStopScan(boolean nSelfStop) {
        selfStopScan = nSelfStop;
    }



    @Override
    public synchronized void setLastConnectCmpName(String cmpName)
    {
        this.lastConnectCmpName = cmpName;
    }

    /**
     * Resolves a name for an address by scanning up to 100 rounds of 100 ms, about 10 seconds, and
     * polling getRemoteDevice each round; it returns once the name is non-null, or null after the
     * last round. The running scan also feeds handleScanResult, and the device looked up is left
     * in scannedDevice for reqConnectBLE.
     */
    @Override
    public String getDeviceName(String address) {
        BluetoothDevice tmpDevice = null;
        boolean isScan = false;
        String devName = null;

        boolean ret;
        // Cleared first so that only a device looked up by this call can be left for
        // reqConnectBLE.
        scannedDevice = null;

        // The scan lists are emptied too, so entries gathered during this scan start from nothing.
        reqScanListClear();

        // 100回(10s)スキャンする。
        // devNameが取得できた段階で抜ける。
        for (int i=0; i<100; i++)
        {
            // The check runs at the top of the next round, so a name found in round n stops the
            // scan in round n+1 before another sleep.
            if (devName != null)
            {
                bluetoothAdapter.stopLeScan(leScanCallback);
                NkLLogUtil.log("BLE", "BluetoothAdapter.stopLeScan call");
                break;
            }
            // The scan is started once and kept running across rounds.
            if(!isScan)
            {
                ret = bluetoothAdapter.startLeScan(leScanCallback);
                NkLLogUtil.log("BLE", "BluetoothAdapter.startLeScan call", ret ? " Success" : " Error");
                isScan = true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e)
            {
                NkLExceptionUtil.log("BLE Base:", e);
            }
            if (bluetoothAdapter != null)
            {
                try {
                    // A malformed address throws IllegalArgumentException, which is logged; every
                    // round then fails the same way and null comes back after about 10 s.
                    tmpDevice = bluetoothAdapter.getRemoteDevice(address);
                } catch (IllegalArgumentException e)
                {

                    NkLExceptionUtil.log("BLE Base:", e);
                }
            }
            // getRemoteDevice yields an object for any valid address, so the loop in effect waits
            // for the stack to learn that device's name.
            if (tmpDevice != null)
            {
                scannedDevice = tmpDevice;
                devName = tmpDevice.getName();
            }
        }
        // Reached after a break as well, so in that case stopLeScan is called a second time.
        bluetoothAdapter.stopLeScan(leScanCallback);
        NkLLogUtil.log("BLE", "BluetoothAdapter.stopLeScan call");
        String mess = "devName:" + devName;
        return devName;
    }

    /**
     * Enables indications on the authentication characteristic: the local notification flag is
     * set, then the client configuration descriptor is written with the indication value. It
     * blocks in WAIT_WRITE_DESC only when both steps started.
     */
    @Override
    public void reqIndication()
    {
        int ret = checkState(NKL_FACTOR_REQ_WRITE_DESC);

        NkLBLEQueueData queueData;
        boolean result = false;
        // Only CONNECT yields 5 for this factor; disconnected (1) or busy (2) returns without
        // doing anything.
        if((ret == 0) || (ret == 5))
        {
            if (gatt != null && authenticationChar != null) {
                // set notification
                result = gatt.setCharacteristicNotification(authenticationChar, true);
                NkLLogUtil.log("BLE", "BluetoothGatt.setCharacteristicNotification call: characteristic = AUTHENTICATION, enable = true", result ? " Success" : " Error");

                // set indication
                BluetoothGattDescriptor descriptor = authenticationChar.getDescriptor(NkLBLEConst.NKL_CLIENT_CHARACTERISTIC_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    if (gatt != null) {
                        boolean written = gatt.writeDescriptor(descriptor);
                        NkLLogUtil.log("BLE", "BluetoothGatt.writeDescriptor call: descriptor = " + descriptor.getUuid(), written ? " Success" : " Error");
                        // waits for the descriptor write when the notification was enabled and the write started
                        if (result && written) {
                            // Moves CONNECT to WAIT_WRITE_DESC and blocks until onDescriptorWrite
                            // queues its result; if either step failed, no wait happens and the
                            // state stays CONNECT.
                            queueData = takeQueue(NKL_FACTOR_REQ_WRITE_DESC);
                            if (queueData != null) {
                                ret = queueData.getResult();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request notification
     */
    @Override
    public void reqNotification()
    {
        // Same steps as reqIndication, for the control-point characteristic with the notification
        // value; changes it sends are then buffered as notifyData by onCharacteristicChanged.
        int ret = checkState(NKL_FACTOR_REQ_WRITE_DESC);

        NkLBLEQueueData queueData;
        boolean result = false;
        if((ret == 0) || (ret == 5))
        {
            if (gatt != null && lssControlPointChar != null) {
                // set notification
                result = gatt.setCharacteristicNotification(lssControlPointChar, true);
                NkLLogUtil.log("BLE", "BluetoothGatt.setCharacteristicNotification call: characteristic = LSS_CONTROL_POINT, enable = true", result ? " Success" : " Error");

                // set notification
                BluetoothGattDescriptor descriptor = lssControlPointChar.getDescriptor(NkLBLEConst.NKL_CLIENT_CHARACTERISTIC_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean written = gatt.writeDescriptor(descriptor);
                    NkLLogUtil.log("BLE", "BluetoothGatt.writeDescriptor call: descriptor = " + descriptor.getUuid(), written ? " Success" : " Error");
                    // waits for the descriptor write when the notification was enabled and the write started
                    if(result && written)
                    {
                        queueData = takeQueue(NKL_FACTOR_REQ_WRITE_DESC);
                        if(queueData != null)
                        {
                            ret = queueData.getResult();
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocking disconnect. Returns 4 when already disconnected or when there is no GATT, 2 while
     * another operation is pending, 0 once the disconnect callback completes it, and 1 if the wait
     * is interrupted or discovery finishes meanwhile.
     */
    @Override
    public int reqDisconnectBLE()
    {
        // check current state
        int ret = checkState(NKL_FACTOR_REQ_DISCONNECT);

        NkLBLEQueueData queueData;

        if((ret == 5) || (ret == 0))
        {
            // With no GATT in a state that allows the request, 4 is returned without changing the
            // state.
            if (gatt == null)
            {
                ret = 4;
            } else {
                gatt.disconnect();
                NkLLogUtil.log("BLE", "BluetoothGatt.disconnect");
                ret = 1;

                // Moves CONNECT to WAIT_DISCONNECT; resetConnection in the disconnect callback
                // queues RES_DISCONNECT, which returns to DISCONNECT with 0.
                queueData = takeQueue(NKL_FACTOR_REQ_DISCONNECT);

                if(queueData != null)
                {
                    ret = queueData.getResult();
                    String mess = "reqDisconnectBLE ret=" + ret;
                    // Buffered change data is dropped only after a completed wait.
                    readData = null;
                    notifyData = null;
                }
            }

        }
        return ret;
    }



    /**
     * Does nothing in this class; handleScanResult calls it when an ID match is in the list.
     */
    @Override
    public void reqEndScan()
    {

    }

    /**
     * Returns a copy, so later scan updates do not alter the caller's list.
     */
    @Override
    public synchronized ArrayList<String> reqGetScanList()
    {
        ArrayList<String> ret = null;

        if (scanNames == null)
        {
            ret = null;
        } else {
            ret = new ArrayList<String>();
            ret.addAll(scanNames);
        }

        return ret;
    }

    /**
     * Blocking read by characteristic id into read_data. For ids 0 and 8 a value buffered by
     * onCharacteristicChanged is returned once without a device read; otherwise the mapped
     * characteristic is read and the call waits in WAIT_READ. Returns 0 with read_data flipped and
     * little-endian; 1 when disconnected, unmapped, not started, failed or interrupted; 2 while
     * another operation is pending.
     */
    @Override
    public int reqReadValue(int id, ByteBuffer read_data)
    {
        NkLBLEQueueData queueData;
        int result;
        String mess = "reqReadValue" + id;
        // check current state
        result = checkState(NKL_FACTOR_REQ_READ);

        // Buffered data is handed out only while connected, because other states give 1 or 2.
        if((result == 0) || (result == 5)){
            // check the stored data in an authentication area
            if (id == 0) {
                synchronized(this) {
                    // read_data needs room for the buffered bytes, or put throws
                    // BufferOverflowException. Example: 5 buffered bytes put into an empty 20-byte
                    // buffer leave position 0 and limit 5 after flip.
                    if (readData != null) {
                        // stored data
                        read_data.put(readData);
                        read_data.flip();
                        read_data.order(ByteOrder.LITTLE_ENDIAN);
                        readData = null;
                        NkLLogUtil.log("BLE", "read characteristic: " + NkLBLEConst.characteristicIDToString(id), " Success");
                        return 0;
                    }
                }
            }
            // control code
            if (id == 8) {
                synchronized(this) {
                    if (notifyData != null) {
                        // stored data
                        read_data.put(notifyData);
                        read_data.flip();
                        read_data.order(ByteOrder.LITTLE_ENDIAN);
                        notifyData = null;
                        NkLLogUtil.log("BLE", "read characteristic: " + NkLBLEConst.characteristicIDToString(id), " Success");
                        return 0;
                    }
                }
            }
            // From here 1 is the result of every path that does not reach a queued result.
            result = 1;
            if (gatt != null)
            {
                // get characteristic
                BluetoothGattCharacteristic char_value = characteristicMap.get(id);
                if (char_value != null)
                {
                    boolean ret = gatt.readCharacteristic(char_value);
                    NkLLogUtil.log("BLE", "BluetoothGatt.readCharacteristic call", ret ? " Success" : " Error");
                    if (ret)
                    {
                        // Moves CONNECT to WAIT_READ; RES_READ wakes it with 0, and RES_READ_FAIL
                        // or a disconnect with 1.
                        queueData = takeQueue(NKL_FACTOR_REQ_READ);
                        if (queueData != null) {
                            result = queueData.getResult();
                            // Only a 0 result arrives with read data, so the copy is skipped on 1.
                            if (result != 1) {
                                read_data.put(queueData.getReadData());  // Get Read Value
                                read_data.flip();
                                read_data.order(ByteOrder.LITTLE_ENDIAN);
                            }
                        }
                    }
                } else {
                    mess = "reqReadValue id = " + id + "null";
                }
            }
        }

        NkLLogUtil.log("BLE", "read characteristic: " + NkLBLEConst.characteristicIDToString(id), (result == 0) ? " Success" : " Error");
        return result;
    }

    @Override
    public void reqScanListClear()
    {
        // Both lists are cleared together to keep their indexes aligned.
        scanResults.clear();
        scanNames.clear();
    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void reqStartScan()
    {

    }

    /**
     * Prepares filtering for a new scan without starting radio scanning: a client ID of exactly 8
     * bytes is copied, and any other length or null leaves clientId null, which selects name-based
     * filtering in handleScanResult. Example: a 6-byte ID gives null, so no ID comparison is made.
     */
    @Override
    public void reqStartScan(final byte[] clientId,final boolean reconnect)
    {
        if(clientId==null){
            this.clientId=null;
        }else{
            this.clientId=new byte[8];
            if(clientId.length==this.clientId.length){
                System.arraycopy(clientId, 0, this.clientId, 0, this.clientId.length);
            }else{
                this.clientId=null;
            }
        }
        this.startScanFlag=reconnect;
        scanResults.clear();
        scanNames.clear();
    }
    @Override
    public void setScanMode(int nMode)
    {

    }
    /**
     * Blocking write of write_data to the characteristic with this id. The whole backing array is
     * sent whatever the buffer's position and limit, so write_data must be array-backed. Returns 0
     * or 1 from the write callback via WAIT_WRITE; 1 when disconnected, unmapped, given null data,
     * not started or interrupted; 2 while busy.
     */
    @Override
    public int reqWriteValue(int id, ByteBuffer write_data)
    {
        NkLBLEQueueData queueData;
        int result;

        String mess = "reqWriteValue" + id;
        // check current state
        result = checkState(NKL_FACTOR_REQ_WRITE);

        if((result == 0) || (result == 5)) {
            // check connection
            result = 1;
            if ((gatt != null) && (write_data != null))
            {
                // get characteristic
                BluetoothGattCharacteristic char_value = characteristicMap.get(id);

                if (char_value != null) {
                    // write value
                    char_value.setValue(write_data.array());

                    boolean ret = gatt.writeCharacteristic(char_value);
                    NkLLogUtil.log("BLE", "BluetoothGatt.writeCharacteristic call", ret ? " Success" : " Error");
                    if (ret)
                    {
                        // write success
                        queueData = takeQueue(NKL_FACTOR_REQ_WRITE);
                        // takeQueue has moved CONNECT to WAIT_WRITE and waited for RES_WRITE (0),
                        // RES_WRITE_FAIL (1) or a disconnect (1); null means the wait was
                        // interrupted and 1 stands.
                        if (queueData != null) {
                            result = queueData.getResult();
                        }
                    }
                } else {
                    mess = "reqWriteValue id = " + id + "null";
                }
            }
        }

        NkLLogUtil.log("BLE", "write characteristic: " + NkLBLEConst.characteristicIDToString(id), (result == 0) ? " Success" : " Error");
        return result;
    }

    /**
     * Same write as reqWriteValue but returns 0 once writeCharacteristic starts: REQ_WRITE_ASYNC
     * in CONNECT keeps the state, so takeQueue does not wait, and the later RES_WRITE finds
     * CONNECT and is dropped. A failed write is not reported to this caller.
     */
    @Override
    public int reqWriteValueAsync(int id, ByteBuffer write_data)
    {
        NkLBLEQueueData queueData;
        int result;

        String mess = "reqWriteValueAsync" + id;
        // check current state
        result = checkState(NKL_FACTOR_REQ_WRITE_ASYNC);

        if((result == 0) || (result == 5)){
            // check connection
            result = 1;
            if ((gatt != null) && (write_data != null))
            {
                // get characteristic
                BluetoothGattCharacteristic char_value = characteristicMap.get(id);

                if (char_value != null) {
                    // write value
                    char_value.setValue(write_data.array());

                    boolean ret = gatt.writeCharacteristic(char_value);
                    NkLLogUtil.log("BLE", "BluetoothGatt.writeCharacteristic call", ret ? " Success" : " Error");
                    if (ret)
                    {
                        // write success
                        queueData = takeQueue(NKL_FACTOR_REQ_WRITE_ASYNC);
                        // takeQueue returned a fresh item holding 0 without touching the queue.
                        if (queueData != null) {
                            result = queueData.getResult();
                        }
                    }
                } else {
                    mess = "reqWriteValueAsync id = " + id + "null";
                }
            }
        }

        return result;
    }


    /**
     * take BLE data
     *
     * @param factor NKL_FACTOR_REQ_CONNECT or NKL_FACTOR_RES_CONNECT or NKL_FACTOR_RES_CONNECT_FAIL or NKL_FACTOR_REQ_DISCONNECT or NKL_FACTOR_RES_DISCONNECT or NKL_FACTOR_REQ_READ or NKL_FACTOR_RES_READ or NKL_FACTOR_RES_READ_FAIL or NKL_FACTOR_REQ_WRITE or NKL_FACTOR_RES_WRITE or NKL_FACTOR_RES_WRITE_FAIL or NKL_FACTOR_REQ_WRITE_DESC or NKL_FACTOR_RES_WRITE_DESC or NKL_FACTOR_RES_WRITE_DESC_FAIL
     */
    public NkLBLEQueueData takeQueue(int factor)
    {
        // Waiting half of the handshake with putQueue. Example: REQ_WRITE in CONNECT gives
        // (WAIT_WRITE, 5), so the state moves and the call blocks for the next queued item;
        // REQ_WRITE_ASYNC in CONNECT gives (MAX, 0), so a new item holding 0 comes back at once.
        NkLBLEQueueData queueData = null;

        // update state
        NkLBLEStateMachineData result = updateState(factor);

        int next = result.getNextState();
        int ret = result.getResult();

        // take has no time limit; release comes from a queued response, a reset that queues
        // RES_DISCONNECT, or an interrupt.
        if(next != NKL_STATE_MAX)
        {
            try
            {
                queueData = queue.take();
            }catch(Exception e)
            {
                NkLExceptionUtil.log("BLE Base:", e);
            }
        } else {
            // no state transition: answer at once with the result
            queueData = new NkLBLEQueueData(ret);
        }

        // null only when take was interrupted or failed; callers then keep their default result.
        return queueData;
    }

}
