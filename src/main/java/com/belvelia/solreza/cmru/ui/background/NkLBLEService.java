/*
 * Drives the phone side of a BLE link to a camera. Each read or write method passes a
 * characteristic index and either a 512-byte buffer or a raw payload to the NkLBLEInterface
 * created in the constructor, wraps the result in a parser object and caches it in a field that
 * the matching getters expose. initLsSecurity must run first: it initialises the LsSec module and
 * creates the client ID persisted in the "admiral" preferences. Higher-level procedures combine
 * the single reads and writes. procControlPoint answers camera requests, procCurrentTime and
 * procLocationInfo push the clock and GPS data, procConnectionEstablishment decrypts and applies
 * the Wi-Fi or Bluetooth settings, and procReScanConnection matches rescanned devices against the
 * saved camera name. Outcomes go back to LSBackgroundService as messages or broadcasts.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEAuthentication;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEBatteryLevel;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEClientDeviceName;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEConnectionConfiguration;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEConnectionEstablishment;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLECreator;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEFirmwareRevision;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEHardwareRevision;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEInterface;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELSSControlPoint;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELSSCurrentTime;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELSSFeature;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELocationInformation;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEManufactureName;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEModelNumber;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEPowerControl;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLESerialNumber;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEServierDeviceName;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLESoftwareRevision;
import com.belvelia.solreza.cmru.communication.camera.wifi.WiFiConnectionTime;
import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Extends NkLBaseSubService and also keeps the main service as backgroundService, which is used
 * for preferences, settings and messages.
 */
public class NkLBLEService extends NkLBaseSubService {
    /**
     * Authentication timeout in milliseconds: 10 * 1000 gives 10 seconds.
     */
    public static final long NKL_AUTH_TIME_OUT = 10 * 1000;
    private NkLBLEInterface bleInterface;
    private NkLBLEFirmwareRevision firmwareRevision;
    private NkLBLEHardwareRevision hardwareRevision;
    private NkLBLEManufactureName manufactureName;
    private NkLBLEModelNumber modelNumber;
    private NkLBLESerialNumber serialNumber;
    private NkLBLESoftwareRevision softwareRevision;
    private NkLBLEAuthentication authentication;
    private NkLBLEConnectionConfiguration connectionConfiguration;
    private NkLBLEConnectionEstablishment establishment;
    private NkLBLEPowerControl powerControl;
    private NkLBLELSSFeature lssFeature;
    private NkLBLELSSControlPoint lssControlPoint;
    private NkLBLEServierDeviceName serverDeviceName;
    private NkLBLEClientDeviceName clientDeviceName;
    private NkLBLEBatteryLevel batteryLevel;

    /**
     * Set from characteristic 22 by readGenericDeviceName; it is null until a read succeeds, and a
     * failed read clears it back to null.
     */
    private String genericDeviceName;
    /**
     * Fixed-size buffers of 8, 32, 64 and 8 bytes. The setters below copy into them only when the
     * incoming array has exactly the same length; any other length leaves the old contents in
     * place.
     */
    private byte[] deviceID = new byte[8];
    private byte[] ssid = new byte[32];
    private byte[] password = new byte[64];
    /**
     * Rebuilt by initLsSecurity and replaced by a fresh 8-byte array on every getClientID call.
     */
    private byte[] clientID = null;
    private byte[] clientNonce = new byte[8];
    /**
     * Stays at Integer.MAX_VALUE until procConnectionEstablishment reads a Bluetooth configuration
     * and stores its SPP limit.
     */
    private int sppMaxDataLength = Integer.MAX_VALUE;
    private byte security;
    private byte[] serverName;
    private String connectingDevName;
    /**
     * Holds the start time that was passed to LsSec init; it is accessed only through the
     * synchronized setSeed and getSeed.
     */
    private int seed = 0;
    /**
     * Sixteen-byte map datum copied into every location record built by procLocationInfo: the
     * ASCII text WGS-84 followed by NUL padding.
     */
    static final byte[] mapDatum = new byte[] {
            (byte) 'W',
            (byte) 'G',
            (byte) 'S',
            (byte) '-',
            (byte) '8',
            (byte) '4',
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 0,
    };

    /**
     * Latest location record. procLocationInfo's listener, writeLocationInformation and
     * readLocationInfo replace it, and getLatestLocationInfo returns it.
     */
    NkLBLELocationInformation locationInformation;
    private byte ptpConnectionBTConfig;
    /**
     * Copy of the level from the last successful readBatteryLevel.
     */
    private byte leastBatteryLevel;
    private ArrayList<String> leastScanList;
    private boolean autoTransferWait = false; /* Auto Transfer処理をしていたかどうか？(true → 実行中) */
    private boolean cameraPtpConnectWait = false; /* Camera Connect処理をしていたかどうか？(true (or) false) */
    private NkLBLEServiceCallback callback;

    private String cameraName;
    private String cameraNameSerialNum;
    public LocationManager mLocationManager = null;
    public LocationListener listener = null;
    public Handler mTimeoutHandler = new Handler();

    public LinkedBlockingQueue<Integer> mCameraNameQueue = new LinkedBlockingQueue<Integer>();
    /**
     * Exists only while procReScanConnection runs and is null before and after. Each Integer put
     * into it wakes one pass of that loop, and any non-zero value ends the loop.
     */
    public LinkedBlockingQueue<Integer> mReScanStateQueue = null;
    public BluetoothDevice mPairedDev = null;
    /**
     * Set to true by procReScanConnection when a connected device's name matches the saved camera
     * name; it is reset at the start of every pass.
     */
    public boolean reScanResultFlag = false;

    LSBackgroundService backgroundService;

    /**
     * The callback is created with this instance before the interface, so the interface returned
     * by NkLBLECreator can report events back into this service.
     */
    public NkLBLEService(LSBackgroundService mainServie, NkLServiceEventTableID id, int stringID) {
        super(mainServie, id, stringID);
        backgroundService = mainServie;
        callback = new NkLBLEServiceCallback(this);
        bleInterface = NkLBLECreator.getBLEInterface(mainServie, callback);
    }

    /** 初期化処理 (LsSecの初期化とクライアントIDの準備) */
    public void initLsSecurity() {
        // Current time in milliseconds, truncated to an int. The same value starts LsSec and is
        // stored as the seed at the end.
        int now = (int) System.currentTimeMillis(); /* 開始時間 */
        NkLLsSecCreator.getjniLsSec().init(now, false);

        NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
        long tempClientID = pref.getLong("key_client_id", 0);

        // A stored ID of 0 means none exists yet, so a new one is generated and persisted; any
        // other stored value is reused as is.
        if (tempClientID == 0) {
            NkLPreferences.Editor edit = pref.edit();
            SecureRandom rand = new SecureRandom();
            ByteBuffer bb = ByteBuffer.allocate(8);
            tempClientID = rand.nextLong();

            // The random long is laid out big-endian in 8 bytes, so index 7 holds its least
            // significant byte.
            clientID = bb.putLong(tempClientID).array();

            // Only the last index passes the test, so this zeroes byte 7. The persisted ID
            // therefore always ends in a zero byte; for example, a long ending in 0x9F is stored
            // ending in 0x00.
            for (int i = 0; i < clientID.length; i++) {
                if (i == (clientID.length - 1)) {
                    clientID[i] = 0;
                }
            }
            // Reading the modified bytes back yields the long that is persisted, so later
            // getClientID calls reproduce exactly these bytes.
            bb = ByteBuffer.wrap(clientID);

            long newClientID = bb.getLong();

            edit.putLong("key_client_id", newClientID);
            edit.apply();

        } else {
            // An existing ID is expanded to its big-endian bytes; the first allocation is
            // immediately replaced.
            clientID = new byte[8];
            clientID = ByteBuffer.allocate(8).putLong(tempClientID).array();
        }

        setSeed(now);
    }

    private synchronized void setSeed(int tempSeed) {
        seed = tempSeed;
    }

    public synchronized int getSeed() {
        return seed;
    }

    public byte[] getDeviceID() {
        return deviceID;
    }

    public byte getSecurity() {
        return security;
    }

    public byte[] getSSID() {
        return ssid;
    }

    public byte[] getPassword() {
        return password;
    }

    /**
     * Builds the ID from preferences on every call instead of returning the cached field, so it
     * always reflects what initLsSecurity persisted. When nothing is stored, the result is 8 zero
     * bytes.
     */
    public byte[] getClientID() {
        clientID = new byte[8];
        NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
        long tempClientID = pref.getLong("key_client_id", 0);
        if (tempClientID != 0) {
            for (int i = 0; i < clientID.length; i++) {
                // The shift is 64 - 8*(i+1), so i=0 takes bits 56-63 and i=7 takes bits 0-7. This
                // gives the same big-endian order as ByteBuffer.putLong in initLsSecurity.
                clientID[i] = (byte) (tempClientID >> ((clientID.length * 8)
                        - (clientID.length * (i + 1))));
            }
        }
        return clientID;
    }

    public byte[] getClientNonce() {
        return clientNonce;
    }

    public byte[] getServerName() {
        return serverName;
    }

    public int getSppMaxDataLength() {
        return sppMaxDataLength;
    }

    public byte getPTPConnectionBTConfig() {
        return ptpConnectionBTConfig;
    }

    /**
     * Reads the last paired name from settings on each call and caches it in the field.
     */
    public String getConnectingDevName() {
        connectingDevName = backgroundService.getSettingValueString("key_camera_pairing_last_name");
        return connectingDevName;
    }

    /**
     * Copies rather than keeps the caller's array; a length other than 8 leaves the stored ID
     * unchanged without any error.
     */
    public void setDeviceID(byte[] deviceID) {
        // デバイスIDセット
        if (this.deviceID.length == deviceID.length) {
            System.arraycopy(deviceID, 0, this.deviceID, 0, deviceID.length);
        }
    }

    public void setSecurity(byte security) {
        this.security = security;
    }

    public void setSSID(byte[] ssid) {
        // Only a 32-byte array is copied; other lengths leave the SSID unchanged.
        if (this.ssid.length == ssid.length) {
            System.arraycopy(ssid, 0, this.ssid, 0, ssid.length);
        }
    }

    public void setPassword(byte[] password) {
        // Only a 64-byte array is copied; other lengths leave the password unchanged.
        if (this.password.length == password.length) {
            System.arraycopy(password, 0, this.password, 0, password.length);
        }
    }

    public void setClientNonce(byte[] clientNonce) {
        // Only an 8-byte array is copied; other lengths leave the nonce unchanged.
        if (this.clientNonce.length == clientNonce.length) {
            System.arraycopy(clientNonce, 0, this.clientNonce, 0, clientNonce.length);
        }
    }

    /**
     * Keeps the caller's array itself, unlike the copying setters above.
     */
    public void setServerName(byte[] serverName) {
        this.serverName = serverName;
    }

    public void setSppMaxDataLength(int sppMaxDataLength) {
        this.sppMaxDataLength = sppMaxDataLength;
    }

    public void setPTPConnectionBTConfig(byte ptpConnectionBTConfig) {
        this.ptpConnectionBTConfig = ptpConnectionBTConfig;
    }

    public synchronized void setLeastScanList(ArrayList<String> leastScanList) {
        this.leastScanList = leastScanList;
    }

    public synchronized ArrayList<String> getLeastScanList() {
        // Never returns null. Before any list is set, an empty new list is returned, which
        // procReScanConnection then iterates zero times.
        if (leastScanList == null) {
            return new ArrayList<String>();
        }
        return leastScanList;
    }

    public synchronized int getLeastBetteryLevel() {
        return leastBatteryLevel;
    }

    public void setScanMode(int scanMode) {
        getBLEInterface().setScanMode(scanMode);
    }

    public void setAutoConnectMode(boolean modeFlag) {
        bleInterface.setAutoConnectMode(modeFlag);
    }

    /** ＜BLE処理＞オンペアリング(認証) */
    public int writeAuthentication(int authenticationStage, byte[] nonce, byte[] deviceID) {

        // A new authentication object is built on each call and kept, so getAuthentication returns
        // what was last sent. Unlike the other writes, this one goes through the asynchronous
        // request on characteristic 0.
        authentication = new NkLBLEAuthentication();
        authentication.mAuthenticationStage = (byte) authenticationStage;
        authentication.mNonce = nonce;
        authentication.mDeviceID = deviceID;

        return bleInterface.reqWriteValueAsync(0, authentication.getRawData());
    }

    public NkLBLEAuthentication getAuthentication() {
        return authentication;
    }

    /**
     * This getter and the other revision, number and name getters below return null until their
     * matching read method has run.
     */
    public String getFirmwareRevision() {
        if (firmwareRevision != null) {
            return firmwareRevision.mFirmwareRevStr;
        }

        return null;
    }

    public String getHardwareRevision() {
        if (hardwareRevision != null) {
            return hardwareRevision.mHardwareRevStr;
        }

        return null;
    }

    public String getSerialNumber() {
        if (serialNumber != null) {
            return serialNumber.mSerialNumberStr;
        }

        return null;
    }

    public String getModelNumber() {
        if (modelNumber != null) {
            return modelNumber.mModelNumberStr;
        }

        return null;
    }

    public String getManufactureName() {
        if (manufactureName != null) {
            return manufactureName.mManufactureNameStr;
        }

        return null;
    }

    public String getSoftwareRevision() {
        if (softwareRevision != null) {
            return softwareRevision.mSoftwareRevStr;
        }

        return null;
    }

    /** カメラへ送るクライアントデバイス名を作成する (32バイト、残りはNUL埋め) */
    public byte[] createClientName() {
        // The counter starts at 1 whenever the saved date is not today.
        int count = 1;
        Calendar now = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyyMMdd_").format(now.getTime());
        NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
        // The saved date is stored without the trailing underscore, so one is appended before
        // comparing it with today's yyyyMMdd_ string.
        if (date.equals(pref.getString("key_camera_pairing_last_date", "") + "_")) {
            // On the same day, the counter stored in settings is used as is; this method neither
            // increments it nor updates the saved date.
            count = backgroundService.getSettingValue("key_camera_pairing_count");
        } else {
            NkLPreferences.Editor edit = pref.edit();
            edit.putInt("key_camera_pairing_count", 1);
            edit.apply();
        }
        // The result is Android_ followed by the date, an underscore and the counter; for example,
        // count 3 gives Android_yyyyMMdd_3 with today's digits. The bytes use the platform default
        // charset.
        byte[] nameBytes = ("Android_" + date + count).getBytes();
        // The name is copied into a fixed 32-byte buffer whose unused tail stays zero; a name
        // longer than 32 bytes would make arraycopy throw.
        byte[] name = new byte[32];
        System.arraycopy(nameBytes, 0, name, 0, nameBytes.length);
        for (int i = nameBytes.length; i < name.length; i++) {
            name[i] = 0;
        }
        return name;
    }

    /** ＜BLE処理＞カメラリストセットアップ情報 */
    public int writeClientDeviceName(byte[] clientDeviceName) {
        // Kept in the field and written synchronously to characteristic 2; the interface's status
        // code is returned unchanged.
        this.clientDeviceName = new NkLBLEClientDeviceName(clientDeviceName);
        return bleInterface.reqWriteValue(2, this.clientDeviceName.getRawData());
    }

    /** BTペアリング結果をブロードキャストする */
    public void sendBroadcastBTPairing(int connectStatus) {
        // The extras carry the message ID constant and the pairing status for receivers of the
        // service_res_bt_pairing action.
        Intent intent = new Intent("service_res_bt_pairing");
        intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_BT_PAIRING);
        intent.putExtra("service_key_ret", connectStatus);
        mMainServie.sendBroadcast(intent);
    }

    public void setCameraNameSerialNum(String name) {
        cameraNameSerialNum = name;
    }

    public void setCameraName(String name) {
        cameraName = name;
    }

    public String getCameraNameSerialNum() {
        // A null name is reported as an empty string, so callers can compare or concatenate
        // without a null check.
        if (cameraNameSerialNum == null) {
            return "";
        }
        return cameraNameSerialNum;
    }

    public String getCameraName() {
        if (cameraName == null) {
            return "";
        }
        return cameraName;
    }

    /** ＜BLE処理＞接続設定情報 */
    public NkLBLEConnectionConfiguration getConnectionConfiguration() {
        // When no configuration has been read, a fresh default object is returned instead of null;
        // it is not stored.
        if (connectionConfiguration == null) {
            return new NkLBLEConnectionConfiguration();
        }
        return connectionConfiguration;
    }

    public int readAuthentication() {
        // Each read allocates a 512-byte buffer for the interface to fill. The parser is built
        // from it even when ret reports a failure.
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(0, dir);
        authentication = new NkLBLEAuthentication(dir);
        return ret;

    }

    public int readGenericDeviceName() {

        // Cleared first, so a failed read leaves null rather than the previous name.
        genericDeviceName = null;

        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(22, dir);
        byte nameBytes[] = dir.array();
        if (ret == 0) {
            int i;
            // Finds the first NUL; the name is the bytes before it, or all 512 bytes when none
            // occurs.
            for (i = 0; i < nameBytes.length && nameBytes[i] != 0; i++) {
            }
            String code = "UTF-8";
            byte[] tmp = new byte[i];
            System.arraycopy(nameBytes, 0, tmp, 0, tmp.length);

            try {
                genericDeviceName = new String(tmp, code);
            } catch (UnsupportedEncodingException e) {
                NkLExceptionUtil.log("NkLBLEService", e, "notGetDeviceName");
                // A decoding failure is reported as 1, so callers treat it like a failed read.
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * Parses the name the same way as readGenericDeviceName and also persists it under
     * key_camera_name_characteristic, the value procReScanConnection compares rescanned devices
     * against.
     */
    public int saveGenericDeviceName() {

        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(22, dir);
        byte nameBytes[] = dir.array();
        if (ret == 0) {
            int i;
            for (i = 0; i < nameBytes.length && nameBytes[i] != 0; i++) {
            }
            String code = "UTF-8";
            byte[] tmp = new byte[i];
            System.arraycopy(nameBytes, 0, tmp, 0, tmp.length);

            try {
                genericDeviceName = new String(tmp, code);
                NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
                NkLPreferences.Editor edit = pref.edit();
                edit.putString("key_camera_name_characteristic", genericDeviceName);
                edit.apply();

            } catch (UnsupportedEncodingException e) {
                NkLExceptionUtil.log("NkLBLEService", e);
            }
        }
        return ret;
    }

    public int readBatteryLevel() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = bleInterface.reqReadValue(11, dir);

        // Only a successful read replaces the cached object, so leastBatteryLevel keeps its
        // previous value after a failure.
        if (ret == 0) {
            synchronized (this) {
                batteryLevel = new NkLBLEBatteryLevel(dir);
            }

            leastBatteryLevel = batteryLevel.mLevel;
        }

        return ret;

    }

    public NkLBLELSSControlPoint getLssControlPoint() {

        return lssControlPoint;
    }

    /** ＜BLE処理＞Control Point(LSSの制御) */
    public int clearLssControlPoint() {
        // A default-constructed control point is written to characteristic 8 to reset the camera's
        // request flags.
        NkLBLELSSControlPoint cp = new NkLBLELSSControlPoint();
        return bleInterface.reqWriteValue(8, cp.getRawData());
    }

    public NkLBLEPowerControl getPowerControl() {
        // Like the configuration getter, returns a default object when nothing has been read or
        // written yet.
        if (powerControl == null) {
            return new NkLBLEPowerControl();
        }

        return powerControl;
    }

    /**
     * The mode is narrowed to a byte before it is written to characteristic 1.
     */
    public int writePowerControl(int powerControlMode) {
        powerControl = new NkLBLEPowerControl();
        powerControl.mPowerControl = (byte) powerControlMode;
        return bleInterface.reqWriteValue(1, powerControl.getRawData());
    }

    public NkLBLEInterface getBLEInterface() {
        return bleInterface;
    }

    public BluetoothDevice getBTDevice() {
        return mPairedDev;
    }

    public void setBTDevice(BluetoothDevice dev) {
        mPairedDev = dev;
    }

    /**
     * Returns false when the device has no Bluetooth adapter as well as when the adapter is
     * switched off.
     */
    public boolean isBluetoothEnable() {
        boolean blueToothSetting = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                blueToothSetting = true;
            }
        }
        return blueToothSetting;
    }

    /**
     * Runs a blocking loop on the caller's thread. Each value taken from mReScanStateQueue
     * triggers one pass that tries every name in the latest scan list. The loop ends on a non-zero
     * value, on a name match, or when auto-connect is off while the BLE state is not 0.
     */
    public void procReScanConnection() {
        String findName = "";
        mReScanStateQueue = new LinkedBlockingQueue<Integer>();
        reScanResultFlag = false;
        boolean failSave = false;
        scanLoop:
        while (true) {
            reScanResultFlag = false;
            int state = 0;
            try {
                // An interrupt leaves state at 0, so it is handled like a request for another
                // pass.
                state = mReScanStateQueue.take();
            } catch (InterruptedException e) {
                NkLExceptionUtil.log("NkLBLEServiceEventTbl", e, "take ReConnectScan failed");
            }

            if (state != 0) {
                break;
            }

            // When auto-connect is off and the BLE state is anything but 0, the loop stops and
            // takes the failure path below.
            if (backgroundService.mIsAutoConnect == false
                    && backgroundService.mBleState.getState() != 0) {
                failSave = true;
                break;
            } else {

                int ret = 0;
                ArrayList<String> nameList = getLeastScanList();

                // 名前が完全に合致する装置が見つかるまで候補へ順に接続して確認する
                for (int i = 0; i < nameList.size(); i++) {
                    if (nameList.size() != 0) {
                        findName = nameList.get(i);
                    }
                    ret = getBLEInterface().reqConnectBLE(findName);
                    int connectState = 0;
                    connectState = getBLEInterface().isConnectStateBLE();

                    // A device is checked by name only when the link is in state 3 and the connect
                    // call returned 0 or 3.
                    if (connectState == 3 && (ret == 3 || ret == 0)) {
                        String saveName = new NkLPreferences(backgroundService, "admiral").getString(
                                "key_camera_name_characteristic", "");

                        // ここGATTサービスで名前を取得
                        int readResult = readGenericDeviceName();
                        String deviceName = getGenericDeviceName();

                        // A match needs both a successful read and exact equality with the
                        // persisted name. If nothing is persisted, only a device reporting an
                        // empty name can match.
                        if ((readResult == 0) && (saveName.equals(deviceName))) {
                            reScanResultFlag = true;
                            break scanLoop;
                        }

                        // A device that does not match is disconnected, and genericDeviceName is
                        // set back to the saved name so the candidate's name does not linger.
                        getBLEInterface().reqDisconnectBLE();
                        genericDeviceName = saveName;
                    }
                }
                // Once all candidates fail, the scan list is cleared and scanning restarts. The
                // second argument is false when checkCurrentGround reports true, and true
                // otherwise.
                getBLEInterface().reqScanListClear();
                if (backgroundService.checkCurrentGround() == true) {
                    getBLEInterface().reqStartScan(backgroundService.mNkLBLEService.getClientID(), false);
                } else {
                    getBLEInterface().reqStartScan(backgroundService.mNkLBLEService.getClientID(), true);
                }
            }
        }

        // Every exit turns off the reconnect scan timer. Only a name match sends 67178496; the
        // other two paths send the auto scan end message.
        if (failSave) {
            backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_END, 0, 0, null);
            backgroundService.setReConnectScanlistTimer(false);
        } else if (reScanResultFlag == true) {
            backgroundService.sendMessage(67178496, 0, 0, null);
            backgroundService.setReConnectScanlistTimer(false);
        } else {
            backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_END, 0, 0, null);
            backgroundService.setReConnectScanlistTimer(false);
        }

        // Reset to null, so producers can see that the loop has finished.
        mReScanStateQueue = null;
    }

    public String getGenericDeviceName() {
        return genericDeviceName;
    }

    /** ＜BLE処理＞Service Device Name(カメラ側デバイス名) */
    public NkLBLEServierDeviceName getServierDeviceName() {
        // Without a prior read, an object with an empty name is returned and not cached.
        if (serverDeviceName == null) {

            byte[] tmp = {};
            return new NkLBLEServierDeviceName(tmp);
        }

        return serverDeviceName;
    }

    public int readSeverDeviceName() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        getBLEInterface().reqReadValue(3, dir);
        serverDeviceName = new NkLBLEServierDeviceName(dir);
        return 0;

    }

    public NkLBLELSSFeature getLssFeature() {
        NkLBLELSSFeature lFeature;
        // When no feature has been read in this session, the four bytes saved by readLssFeature
        // are rebuilt from preferences. The rebuilt object is returned but not stored, so the
        // isSupport methods, which read the field, still report false.
        if (lssFeature == null) {
            NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
            int idata = pref.getInt("key_camera_lssfeature_characteristic", 0);

            // putInt writes big-endian, the same order readLssFeature used when packing the int,
            // so bytes 0 to 3 come back in read order. For example, 01 02 00 00 is stored as
            // 0x01020000 and restored as 01 02 00 00.
            ByteBuffer bb = ByteBuffer.allocate(4);
            bb.putInt(idata).array();

            ByteBuffer feature = ByteBuffer.allocate(512);
            feature.put(bb.get(0));
            feature.put(bb.get(1));
            feature.put(bb.get(2));
            feature.put(bb.get(3));

            // flip limits the buffer to the four bytes written, and the parser then reads it
            // little-endian.
            feature.flip();
            feature.order(ByteOrder.LITTLE_ENDIAN);

            lFeature = new NkLBLELSSFeature(feature);
        } else {
            lFeature = lssFeature;
        }

        return lFeature;
    }

    public boolean isSupportConnectionConfigBT() {
        // This and the other isSupport checks report false until readLssFeature has filled
        // lssFeature.
        if (lssFeature == null) {
            return false;
        }

        return lssFeature.mConnectionConfigBT;
    }

    public boolean isSupportConnectionConfigWiFi() {
        if (lssFeature == null) {
            return false;
        }

        return lssFeature.mConnectionConfigWiFi;
    }

    /** ＜BLE処理＞Current Time(カメラ側日時情報) */
    public boolean isSupportCurrentTime() {
        if (lssFeature == null) {
            return false;
        }
        return lssFeature.mTime;
    }

    /** ＜BLE処理＞Location Information(カメラ側位置情報のセットアップ) */
    public boolean isSupportLocationInformation() {
        if (lssFeature == null) {
            return false;
        }
        return lssFeature.mLocationInformation;
    }

    public Boolean isSupportPowerControl() {
        if (lssFeature == null) {
            return false;
        }
        // Power control counts as supported whenever its feature value is non-zero.
        return lssFeature.mPowerControl != 0;
    }

    public boolean isSupportBatteryLevel() {
        if (lssFeature == null) {
            return false;
        }
        return lssFeature.mBatteryInformation;
    }

    /**
     * Connect State <br>
     * 接続状態確認
     * 
     * @return 接続済みなら true
     */
    public Boolean isConnectStateBLE() {
        return bleInterface.isConnectStateBLE() == 3;
    }

    public NkLBLEConnectionEstablishment getEstablishment() {
        return establishment;
    }

    public Boolean isSupportConnectionEstablishment() {
        // Supported when the camera advertises either Wi-Fi or Bluetooth configuration. It reads
        // lssFeature directly, so readLssFeature must have run before this is called.
        return lssFeature.mConnectionConfigWiFi || lssFeature.mConnectionConfigBT;
    }

    public int readLssControlPoint() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(8, dir);
        // The cached control point is replaced on every call, and procControlPoint reads it back
        // through getLssControlPoint.
        lssControlPoint = new NkLBLELSSControlPoint(dir);
        return ret;
    }

    /** ＜BLE処理＞接続接続確立 */
    public int writeConnectionEstablishment(boolean isWiFi, boolean isBT) {
        // The two flags tell the camera which link to open; the request is written to
        // characteristic 5.
        establishment = new NkLBLEConnectionEstablishment();
        establishment.mWiFiConnect = isWiFi;
        establishment.mBTConnect = isBT;
        return bleInterface.reqWriteValue(5, establishment.getRawData());
    }

    /** ＜BLE処理＞位置情報 */
    public int writeLocationInformation() {
        locationInformation = new NkLBLELocationInformation();
        return 0;
    }

    public int writeLssCurrentTime() {
        NkLBLELSSCurrentTime currentTime = new NkLBLELSSCurrentTime();

        return 0;
    }

    /**
     * procCurrentTime depends on this read succeeding before it checks the power mode.
     */
    public int readPowerControl() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(1, dir);
        powerControl = new NkLBLEPowerControl(dir);
        return ret;

    }

    public int readCorrentTime() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(6, dir);
        NkLBLELSSCurrentTime currentTime = new NkLBLELSSCurrentTime(dir);
        return ret;

    }

    /**
     * The parsed result becomes what getConnectionConfiguration returns;
     * procConnectionEstablishment calls this inside a retry loop.
     */
    public int readConnectionConfig() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(4, dir);
        connectionConfiguration = new NkLBLEConnectionConfiguration(dir);
        return ret;

    }

    public int readLocationInfo() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(7, dir);
        locationInformation = new NkLBLELocationInformation();
        return ret;
    }

    /**
     * Returns 1 for a null record or for any non-zero write status, and 0 otherwise; the
     * interface's own code is not passed on.
     */
    public int procWriteLocation(NkLBLELocationInformation locationInformation) {
        if (locationInformation == null) {
            return 1;
        }
        int ret = getBLEInterface().reqWriteValue(7, locationInformation.getRawData());
        if (ret != 0) {
            return 1;
        }
        return 0;
    }

    public int readHardwareRevision() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(15, dir);

        hardwareRevision = new NkLBLEHardwareRevision(dir);
        return ret;
    }

    public int readConnectionEstablishment() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(5, dir);
        establishment = new NkLBLEConnectionEstablishment(dir);
        return ret;

    }

    public int readLssFeature() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(9, dir);
        // The first four bytes of the reply are packed big-endian into an int and saved under
        // key_camera_lssfeature_characteristic, so getLssFeature can rebuild them later without a
        // connection.
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.put(dir.get(0));
        bb.put(dir.get(1));
        bb.put(dir.get(2));
        bb.put(dir.get(3));
        byte[] array = bb.array();

        NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
        NkLPreferences.Editor edit = pref.edit();
        edit.putInt("key_camera_lssfeature_characteristic", ByteBuffer.wrap(array).getInt());
        edit.apply();

        lssFeature = new NkLBLELSSFeature(dir);

        return ret;

    }

    public int readFirmwareRevision() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(16, dir);
        firmwareRevision = new NkLBLEFirmwareRevision(dir);
        return ret;
    }

    public int readManufactureName() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(12, dir);
        manufactureName = new NkLBLEManufactureName(dir);
        return ret;

    }

    public int readModelNumber() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(13, dir);

        modelNumber = new NkLBLEModelNumber(dir);
        return ret;
    }

    public int readSerialNumber() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(14, dir);
        serialNumber = new NkLBLESerialNumber(dir);
        return ret;

    }

    /**
     * Reads characteristic 21 into the same serialNumber field that readSerialNumber fills from
     * characteristic 14, so whichever method runs last decides the cached value.
     */
    public int sendLssSerialNumber() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(21, dir);
        serialNumber = new NkLBLESerialNumber(dir);
        return ret;
    }

    public int readSoftwareRevision() {
        ByteBuffer dir = ByteBuffer.allocate(512);
        int ret = getBLEInterface().reqReadValue(17, dir);
        softwareRevision = new NkLBLESoftwareRevision(dir);
        return ret;
    }

    /**
     * Handles one round of camera requests: it reads the control point, serves each flagged
     * request, then clears the point. Returns true only when the read succeeded and a connection
     * request was present.
     */
    public boolean procControlPoint() {
        boolean sendResFlag = false;
        int ret = readLssControlPoint();
        if (ret == 0) {
            NkLBLELSSControlPoint cp = getLssControlPoint();
            if (cp != null) {
                // A time request runs procCurrentTime synchronously, and its result is not
                // checked.
                if (cp.mTimeInfoGet != 0) {
                    procCurrentTime();
                }

                if (cp.mLocationInfoGet != 0) {
                    // A location request is answered with the last cached record, which is null if
                    // procLocationInfo has not produced one yet.
                    NkLBLELocationInformation data = getLatestLocationInfo();
                    backgroundService.sendMessage(67178505, 0, 0, data);
                }
                if (cp.mConnectionRequest != 0) {
                    sendResFlag = true;
                    // Any of these conditions defers the PTP connection by setting
                    // cameraPtpConnectWait. Otherwise, an automatic import message is sent only
                    // when the key_auto_import_picture setting is 1.
                    if (backgroundService.getAutoConnect() == false ||
                            backgroundService.getConnectRetain() == true ||
                            backgroundService.mNklBackgroundSServiceIf.isManulalTransferState() == true ||
                            backgroundService.isAutoTransferPtpCommunication() == true) {
                        setCameraPtpConnectWait(true);
                    }else {
                        if (backgroundService.getConnectRetain() == false) {
                            if (1 == backgroundService
                                .getSettingValue("key_auto_import_picture")) {
                                backgroundService.sendMessage(67178501, 0, 0, null);
                            }
                        }
                    }

                }

                // Cleared after handling, so the same requests are not served again on the next
                // read.
                clearLssControlPoint();

                return sendResFlag;
            } else {

                return false;
            }
        }

        return false;
    }

    public boolean getAutoTransferWait() {
        return this.autoTransferWait;
    }

    public void setAutoTransferWait(boolean autoTransferWait) {
        this.autoTransferWait = autoTransferWait;
    }

    public boolean getCameraPtpConnectWait() {
        return this.cameraPtpConnectWait;
    }

    public void setCameraPtpConnectWait(boolean cameraPtpConnectWait) {
        this.cameraPtpConnectWait = cameraPtpConnectWait;
    }

    public void procLocationInfo() {
        // Work happens on a new thread because it blocks on the queue for up to three minutes,
        // while location updates are delivered on the main looper.
        Thread mThread = new Thread(new Runnable() {
            private String providerName = "";
            LinkedBlockingQueue<Boolean> locationQueue = new LinkedBlockingQueue<Boolean>();
            // Guards the listener so that only the first fix is processed, even when both
            // providers end up registered.
            boolean locationReceived = false;

            @Override
            public void run() {
                listener = new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        if (!locationReceived) {
                            locationReceived = true;
                            NkLBLELocationInformation lInfo = new NkLBLELocationInformation();
                            if (location != null) {
                                double degree = location.getLatitude();
                                // A latitude of zero or below takes the S branch.
                                if (degree > 0) {
                                    lInfo.mLatitudeRef = 'N';
                                    // For a positive latitude, whole degrees come from floor; for
                                    // example, 35.6812 gives 35.
                                    lInfo.mLatitudeDeg = (byte) Math.floor(degree);
                                } else {
                                    lInfo.mLatitudeRef = 'S';
                                    // For a negative latitude, ceil then abs gives the whole
                                    // degrees; for example, -33.8688 gives 33, and degree becomes
                                    // 33.8688 for the minute calculation.
                                    lInfo.mLatitudeDeg = (byte) (Math.abs(Math.ceil(degree)));
                                    degree = Math.abs(degree);
                                }
                                // The fraction becomes minutes, followed by two base-100
                                // sub-minute fields. For 35.6812: 0.6812*60 = 40.872, so the
                                // minute is 40, subMin1 is 87 and subMin2 is about 20, subject to
                                // floating-point rounding.
                                double min = (degree - (double) lInfo.mLatitudeDeg) * 60.0;
                                lInfo.mLatitudeMin = (byte) Math.floor(min);
                                double subMin = (min - (double) lInfo.mLatitudeMin) * 100.0;
                                lInfo.mLatitudeSubMin1 = (byte) Math.floor(subMin);
                                double subSubMin = (subMin - (double) lInfo.mLatitudeSubMin1) * 100.0;
                                lInfo.mLatitudeSubMin2 = (byte) Math.floor(subSubMin);

                                degree = location.getLongitude();
                                if (degree > 0) {
                                    lInfo.mLongitudeRef = 'E';
                                    lInfo.mLongitudeDeg = (byte) Math.floor(degree);
                                } else {
                                    lInfo.mLongitudeRef = 'W';
                                    lInfo.mLongitudeDeg = (byte) (Math.abs(Math.ceil(degree)));
                                    degree = Math.abs(degree);
                                }
                                // Longitudes reach 180, which does not fit a signed byte, so &
                                // 0xFF recovers the unsigned value; for example, 139 stored as
                                // -117 reads back as 139. Latitude, at most 90, fits without the
                                // mask.
                                min = (degree - (double) (lInfo.mLongitudeDeg & 0xFF)) * 60.0;
                                lInfo.mLongitudeMin = (byte) Math.floor(min);
                                subMin = (min - (double) lInfo.mLongitudeMin) * 100.0;
                                lInfo.mLongitudeSubMin1 = (byte) Math.floor(subMin);
                                subSubMin = (subMin - (double) lInfo.mLongitudeSubMin1) * 100.0;
                                lInfo.mLongitudeSubMin2 = (byte) Math.floor(subSubMin);

                                Bundle buddle = location.getExtras();
                                if (buddle != null) {
                                    // The satellites extra is narrowed to a byte; Bundle.getInt
                                    // gives 0 when the key is missing.
                                    lInfo.mSatellites = (byte) buddle.getInt("satellites");
                                }

                                double altitude = location.getAltitude();
                                // The reference is P for altitudes at or above zero and M below.
                                // The magnitude is stored as a truncated char; for example, -12.8
                                // gives M and 12.
                                if (altitude >= 0) {
                                    lInfo.mAltitudeRef = 'P';
                                } else {
                                    lInfo.mAltitudeRef = 'M';
                                }

                                altitude = Math.abs(altitude);
                                lInfo.mAltitude = (char) altitude;

                                long timeTmp = location.getTime();
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(timeTmp);
                                int tzOffset = cal.get(Calendar.ZONE_OFFSET)
                                        + cal.get(Calendar.DST_OFFSET);
                                // Subtracting the zone and DST offset, truncated to whole minutes,
                                // makes the default-zone calendar fields read as UTC. For example,
                                // in a +9 hour zone a fix at local 18:00 is recorded as 09:00.
                                timeTmp -= tzOffset / 60000 * 60000;
                                cal.setTimeInMillis(timeTmp);
                                lInfo.mPosYear = (short) (cal.get(Calendar.YEAR));
                                lInfo.mPosMonth = (byte) (cal.get(Calendar.MONTH));
                                // Calendar months start at 0, hence the +1.
                                lInfo.mPosMonth += 1;
                                lInfo.mPosDay = (byte) (cal.get(Calendar.DATE));
                                lInfo.mPosHour = (byte) (cal.get(Calendar.HOUR_OF_DAY));
                                lInfo.mPosMin = (byte) (cal.get(Calendar.MINUTE));
                                lInfo.mPosSec = (byte) (cal.get(Calendar.SECOND));
                                // Milliseconds become hundredths of a second; for example, 456 ms
                                // gives 45.
                                lInfo.mPosSubSec = (byte) (cal.get(Calendar.MILLISECOND) / 10);

                                lInfo.mValidGpsData = 1;
                                lInfo.mMapDatum = mapDatum;
                            }

                            // These flags are set even when location was null; in that case the
                            // coordinate and time fields keep their defaults.
                            lInfo.mAltitudeInfo = true;
                            lInfo.mLatitudeInfo = true;
                            lInfo.mLongitudeInfo = true;
                            lInfo.mPositioningDateInfo = true;
                            lInfo.mSatelliteNumInfo = true;
                            lInfo.mMapInfo = true;
                            lInfo.mGpsInfo = true;
                            locationInformation = lInfo;
                            int cameraConnectState = backgroundService.mNklBackgroundSServiceIf
                                            .getCameraConnectState();
                            // The sync message is sent only in camera connect states 1, 3 and 4;
                            // in other states the record is just cached.
                            if (cameraConnectState == 1
                                    || cameraConnectState == 3
                                    || cameraConnectState == 4) {
                                backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, 0, 0, 0);
                            }
                            try {
                                // Wakes the worker thread waiting in poll below.
                                locationQueue.put(true);
                            } catch (InterruptedException e) {
                                NkLExceptionUtil.log("NkLBLEService", e);
                            }
                        }
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onStatusChanged(String provider, int status,
                            Bundle extras) {
                    }
                };
                Looper looper = Looper.getMainLooper();

                Boolean location = null;

                mLocationManager = (LocationManager) backgroundService
                        .getSystemService(Context.LOCATION_SERVICE);
                // GPS is tried first with a 60-second wait, then the network provider for 120
                // seconds if no fix arrived and it is enabled. With only network enabled, the wait
                // is 120 seconds; with neither, nothing is requested.
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // used gps Provider

                    providerName = LocationManager.GPS_PROVIDER;
                    // A zero interval and zero distance ask for every update, and callbacks run on
                    // the main looper rather than on this thread.
                    mLocationManager.requestLocationUpdates(providerName, 0L, 0.0f, listener, looper);

                    // 60s Timeout
                    try {
                        location = locationQueue.poll(60, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        NkLExceptionUtil.log("NkLBLEService", e);
                    }
                    if (location == null
                            && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        providerName = LocationManager.NETWORK_PROVIDER;
                        // used network Provider
                        mLocationManager.requestLocationUpdates(providerName, 0L, 0.0f, listener,
                                looper);
                        try {
                            location = locationQueue.poll(120, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            NkLExceptionUtil.log("NkLBLEService", e);
                        }

                    }

                } else {
                    if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // used network Provider
                        providerName = LocationManager.NETWORK_PROVIDER;
                        mLocationManager.requestLocationUpdates(providerName, 0L, 0.0f, listener,
                                looper);
                        try {
                            locationQueue.poll(120, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            NkLExceptionUtil.log("NkLBLEService", e);
                        }
                    }
                }

                // Updates are removed in every case, whether or not a fix arrived.
                mLocationManager.removeUpdates(listener);

            }
        });
        mThread.start();

    }

    /**
     * Returns 0 only when four conditions hold: power control is supported, it is readable, its
     * mode is non-zero, and key_sync_time_to_camera is 1. The write to characteristic 6 must also
     * succeed; every other path returns 1.
     */
    public int procCurrentTime() {
        if (isSupportPowerControl()) {
            int ret = readPowerControl();

            if (ret != 0) {
                return 1;
            }

            if (getPowerControl().mPowerControl != 0) {
                int syncTimeToCamera = backgroundService.getSettingValue("key_sync_time_to_camera");
                if (1 == syncTimeToCamera) {
                    NkLBLELSSCurrentTime currentTime = new NkLBLELSSCurrentTime();
                    Calendar currentTime_utc = null;
                    Calendar currentTime_lmt = null;
                    currentTime_utc = Calendar.getInstance();
                    currentTime_utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                    currentTime_lmt = Calendar.getInstance();

                    // Date and time fields are taken in UTC, and the local offset goes separately
                    // into the TZ and DST fields.
                    currentTime.mYear = (short) (currentTime_utc.get(Calendar.YEAR));
                    currentTime.mMonth = (byte) (currentTime_utc.get(Calendar.MONTH));
                    currentTime.mMonth += 1;
                    currentTime.mDay = (byte) (currentTime_utc.get(Calendar.DATE));
                    currentTime.mHours = (byte) (currentTime_utc.get(Calendar.HOUR_OF_DAY));
                    currentTime.mMinutes = (byte) (currentTime_utc.get(Calendar.MINUTE));
                    currentTime.mSeconds = (byte) (currentTime_utc.get(Calendar.SECOND));

                    // タイムゾーン(夏時間込み)の分単位オフセット
                    int timeZoneAndDST = (currentTime_lmt.get(Calendar.ZONE_OFFSET)
                            + currentTime_lmt.get(Calendar.DST_OFFSET)) / 60000;
                    int timeZone = timeZoneAndDST;
                    // DST offsets of 30, 60 and 120 minutes are encoded as 2, 4 and 8 and removed
                    // from timeZone. Any other non-zero DST gives 255 and leaves DST included in
                    // timeZone.
                    if (currentTime_lmt.get(Calendar.DST_OFFSET) != 0) {
                        switch (currentTime_lmt.get(Calendar.DST_OFFSET) / 60000) {
                            case 30:
                                currentTime.mDSTOffset = (byte) 2;
                                timeZone = timeZoneAndDST - 30;
                                break;
                            case 60:
                                currentTime.mDSTOffset = (byte) 4;
                                timeZone = timeZoneAndDST - 60;
                                break;
                            case 120:
                                currentTime.mDSTOffset = (byte) 8;
                                timeZone = timeZoneAndDST - 120;
                                break;
                            default:
                                currentTime.mDSTOffset = (byte) 255;
                                break;
                        }
                    } else {
                        currentTime.mDSTOffset = (byte) 0;
                    }
                    // Example: a standard offset of +60 with a DST of 60 gives timeZoneAndDST 120,
                    // mDSTOffset 4 and timeZone 60, so hours 1 and minutes 0. A -210 minute zone
                    // gives hours -3, because division truncates toward zero, and minutes 30.
                    currentTime.mTZOffsetHours = (byte) (timeZone / 60);
                    currentTime.mTZOffsetMinutes = (byte) Math.abs(timeZone % 60);
                    if (getBLEInterface().reqWriteValue(6, currentTime.getRawData()) != 0) {
                        return 1;
                    }
                    return 0;
                }
            }
        }
        return 1;
    }

    public void setConnectingDevName(String mDevName) {
        // Persists the name under key_camera_pairing_last_name, the key that getConnectingDevName
        // reads back.
        NkLPreferences pref = new NkLPreferences(backgroundService, "admiral");
        NkLPreferences.Editor edit = pref.edit();
        edit.putString("key_camera_pairing_last_name", mDevName);
        edit.apply();

        connectingDevName = mDevName;
    }

    public synchronized NkLBLELocationInformation getLatestLocationInfo() {
        return locationInformation;
    }

    /**
     * Returns 0 when the chosen link is configured, the Wi-Fi device opens where applicable, and
     * the establishment write succeeds; otherwise it returns 1. protocolTypeWiFi selects Wi-Fi,
     * and false selects Bluetooth, never both.
     */
    public int procConnectionEstablishment(boolean protocolTypeWiFi,
            LSBackgroundService mainService) {

        int ret;
        boolean protocolTypeWiFiCheck = true;
        boolean protocolTypeBTCheck = true;
        boolean errorCheck = true;

        if (protocolTypeWiFi) {
            protocolTypeBTCheck = false;
        } else {
            protocolTypeWiFiCheck = false;
        }

        ret = 1;

        // Up to 20 attempts 50 ms apart, about one second in all. If every attempt fails, ret
        // stays non-zero and errorCheck stays true.
        for (int i = 0; i < 20; ++i) {
            ret = readConnectionConfig();
            if (ret == 0) {
                break;
            } else {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    NkLExceptionUtil.log("NkLBLEService", e);
                }
            }
        }

        if (ret == 0) {
            // GATTサービス読取が行われている事
            boolean configed = false;

            NkLBLEConnectionConfiguration cfg = getConnectionConfiguration();

            if (protocolTypeWiFiCheck && cfg.mWifiInfo) {
                // Decrypted buffers are sized like the encrypted fields, and restore is called
                // before Decipher. setSSID and setPassword keep them only when they are 32 and 64
                // bytes long.
                byte ssid[] = new byte[cfg.mPayloadWiFi.mSSID.length];
                byte password[] = new byte[cfg.mPayloadWiFi.mPassword.length];
                NkLLsSecCreator.restore();
                NkLLsSecCreator.getjniLsSec().Decipher(cfg.mPayloadWiFi.mSSID, ssid,
                        (char) ssid.length, false);
                NkLLsSecCreator.getjniLsSec().Decipher(cfg.mPayloadWiFi.mPassword, password,
                        (char) password.length, false);
                setSSID(ssid);
                setPassword(password);
                setSecurity(cfg.mPayloadWiFi.mSecurity);
                configed = true;
            } else if (protocolTypeBTCheck && cfg.mBtInfo) {
                setSppMaxDataLength(cfg.mPayloadBT.mSPPMaxDataLength);
                configed = true;
            }
            // A configuration that lacks info for the chosen protocol also counts as an error.
            errorCheck = !configed;
        }

        if (errorCheck == false && protocolTypeWiFiCheck) {

            // The SSID is trimmed at the first NUL and decoded with the platform default charset.
            byte[] ssid_tmp = getSSID();
            int index = 0;
            for (index = 0; index < ssid_tmp.length && ssid_tmp[index] != 0; index++) {
            }
            byte[] ssid = new byte[index];
            System.arraycopy(ssid_tmp, 0, ssid, 0, index);
            String decSSID = new String(ssid);

            byte[] password_tmp = getPassword();
            // getPassword returns the stored array itself. For security 0x00 this zeroes the first
            // byte of the kept password, so the trimmed password becomes empty.
            if (getSecurity() == 0x00) {
                password_tmp[0] = 0x00;
            }

            for (index = 0; index < password_tmp.length && password_tmp[index] != 0; index++) {
            }
            byte[] password = new byte[index];
            System.arraycopy(password_tmp, 0, password, 0, index);
            String decPassword = new String(password);

            // If the device fails to open, the establishment request is not written.
            if (!mainService.onOpenDevice(decSSID, decPassword)) {
                errorCheck = true;
            }
        }

        if (errorCheck == false) {

            // The timestamp is recorded before the establishment write, so it is set even if that
            // write fails.
            WiFiConnectionTime.setTime(System.currentTimeMillis());
            ret = writeConnectionEstablishment(protocolTypeWiFiCheck, protocolTypeBTCheck);
            if (ret != 0) {
                errorCheck = true;
            }
        }

        return errorCheck ? 1 : 0;

    }

}
