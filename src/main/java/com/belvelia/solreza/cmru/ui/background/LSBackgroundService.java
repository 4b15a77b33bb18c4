/*
 * Runs as a bound Android service that drives camera links over BLE, Bluetooth classic and Wi-Fi,
 * picture transfer, and server account calls through one message-driven state machine. Binder
 * calls, broadcasts, timer tasks and server callbacks all become Messages through sendMessage and
 * are handled on serviceHandler. Its handleMessage first offers each message to the PTP service's
 * sync wait, then to mainProcStart, which picks a handler by event and main state. A handler that
 * cannot run yet returns a code that parks the event in one of five queues, and after each message
 * the BLE and NIS command queues and the B, C and D task queues are replayed when their states are
 * idle (0). Controller results come back on guiHandler, which turns them into broadcasts, or on
 * cameraModelHandler, which turns them into events. Settings and the last paired camera live in
 * the "admiral" preferences, and notification id 5 is the ongoing transfer notice, whose kind is
 * mirrored in a preference flag.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLStringCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperReceiver;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;
import com.belvelia.solreza.cmru.communication.server.NkLServerConnectorCallback;
import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;
import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

// ---------------------------------------------------------
// クラス名  LSBackgroundService.java
// 用途説明  バイグラウンド処理制御クラス
// ---------------------------------------------------------
public class LSBackgroundService extends Service implements NkLWiFiHelperReceiver.Observer {
    public static final String NKL_BT_SCAN_HIT_STRING = "E1";
    public static final boolean isItNotifyMode = false;
    public static final boolean isItTestMode = false;

    /**
     * Static, so it is shared by every instance; getButteryLevel pre-increments it before each
     * callback, so the first client callback receives 1, the next 2, and so on, and the count
     * never resets while the process lives.
     */
    private static int butteryLevelCount = 0;

    /**
     * When true, the binder methods answer with canned broadcasts and a fixed three-name camera
     * list instead of sending BLE events; when false, onBind also binds the Wi-Fi helper service
     * and isLargeFileTransfer reports its computed value.
     */
    static final Boolean isDemoMode = false;

    // カメラモデル側の通知IDと内部イベントIDの対応表
    private static final int[][] messageEventMap = {{121, LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_GETIMAGE}, {137, LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_START_ORDER}, {138, LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_END_ORDER}, {10011, LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER}};

    /**
     * Looked up once in onCreate; mBluetoothAdapter is filled from it only when the system service
     * exists, so on a device without Bluetooth the adapter field stays null.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Event code the thread in reqBackgroundSyncWaitEvent waits for; volatile because it is
     * written on the waiting thread and compared in resBackgroundSyncWaitEvent on whichever thread
     * delivers the reply.
     */
    private volatile int syncWaitEventId;
    /**
     * Set to the waited code when its reply arrives; if it already equals syncWaitEventId when the
     * waiter checks, the waiter skips wait(), which covers a reply that arrives before the wait
     * begins.
     */
    private volatile int syncWaitMatchedId;
    /**
     * Mirror of the key_auto_link preference equal to 1, read in onCreate and rewritten by
     * changeAutoLinkState; while false, setBleAutoConnect forces its argument to false and a
     * finished pairing is followed by a BLE disconnect.
     */
    private boolean autoLinkEnabled;
    /**
     * Last toast shown by ShowDebugToastRunnable; it is cancelled before the next is shown, so at
     * most one debug toast is on screen.
     */
    private Toast debugToast;
    /**
     * Written by reqDisconnectCamera with whether BLE was connected at the moment the UI asked for
     * the disconnect, so later handlers can tell a UI-requested drop from others.
     */
    public boolean mIsBleDisconnectGui;

    private Context appContext = null;
    private Resources resources = null;

    /**
     * Binder clients added by registerCallback; RemoteCallbackList removes entries whose process
     * dies, and every walk over it must sit between beginBroadcast and finishBroadcast.
     */
    private RemoteCallbackList<ILSBackgroundServiceCallback> callbacks = new RemoteCallbackList<ILSBackgroundServiceCallback>();

    private boolean storageShortageFlag = false;

    /**
     * Created on the thread that builds the service, the main thread, so runnables posted here,
     * such as debug toasts, run on the UI thread even when requested from timer or binder threads.
     */
    private Handler uiHandler = new Handler();

    /**
     * Worker services created and started in onCreate with their event table ids; event handlers
     * and this class reach them through these public fields, and most methods assume they are
     * already set.
     */
    public NkLPTPService mNkLPTPService = null;
    public NkLBLEService mNkLBLEService = null;
    public NkLNISService mNkLNISService = null;

    /**
     * Created in onCreate with serverResponses, so every server reply returns through
     * ServerConnectorResponses as a NIS response event.
     */
    public NkLServerConnector mServerConnector = null;
    private ServerConnectorResponses serverResponses = null;
    /**
     * guiHandler receives results of cameraModelController, cameraModelHandler those of
     * mBackgroundCameraModelCtrl, and serviceHandler every event sent through sendMessage.
     */
    private GuiHandler guiHandler = null;
    private BackgroundCameraModelHandler cameraModelHandler = null;
    private BackgroundServiceHandler serviceHandler = null;

    /**
     * Binder stub returned by onBind; the service also calls it directly for state and preference
     * lookups.
     */
    public NkLBackgroundSServiceIf mNklBackgroundSServiceIf = null;

    /**
     * Each table maps a Message.what to an internal event and an (event, state) pair to a handler;
     * the main table drives mainProcStart and the other three drive bleProcStart, ptpProcStart and
     * nisProcStart.
     */
    private NkLMainCtlServiceEventTbl mainCtlEventTable = new NkLMainCtlServiceEventTbl();
    private NkLMainPTPServiceEventTbl mainPtpEventTable = new NkLMainPTPServiceEventTbl();
    private NkLMainBLEServiceEventTbl mainBleEventTable = new NkLMainBLEServiceEventTbl();
    private NkLMainNISServiceEventTbl mainNisEventTable = new NkLMainNISServiceEventTbl();

    /**
     * mainState is the top-level state and 0 is idle, the only value that lets queued tasks
     * replay; ptpState, mBleState and nisState are sub-states passed into handlers and checked
     * before their own queues replay.
     */
    private NkLServiceState mainState = new NkLServiceState();
    private NkLServiceState ptpState = new NkLServiceState();
    public NkLServiceState mBleState = new NkLServiceState();
    private NkLServiceState nisState = new NkLServiceState();

    /**
     * Tasks parked by mainProcStart for return codes 1, 2 and 3; they are replayed one per handled
     * message in B, C, D order, only while mainState is 0 and no transfer list is pending.
     */
    public LinkedBlockingQueue<NkLServiceEventData> mTaskBQueue = new LinkedBlockingQueue<NkLServiceEventData>();
    public LinkedBlockingQueue<NkLServiceEventData> mTaskCQueue = new LinkedBlockingQueue<NkLServiceEventData>();
    public LinkedBlockingQueue<NkLServiceEventData> mTaskDQueue = new LinkedBlockingQueue<NkLServiceEventData>();
    /**
     * Parked for return code 4 and retried from the head only while mBleState is 0; an entry stays
     * until a replay returns 0, and entries outside the 0x01xxxx event group are dropped.
     */
    public LinkedBlockingQueue<NkLServiceEventData> mBleCmdQueue = new LinkedBlockingQueue<NkLServiceEventData>();
    /**
     * Parked for return code 5 and retried from the head only while nisState is 0; an entry stays
     * until a replay returns 0, and entries outside the 0x02xxxx event group are dropped.
     */
    public LinkedBlockingQueue<NkLServiceEventData> mNisCmdQueue = new LinkedBlockingQueue<NkLServiceEventData>();

    /**
     * One Timer per periodic job; each setXxxTimer creates its timer only when the field is null
     * and cancels and nulls it when switched off, so a null field means that job is stopped.
     */
    private Timer currentTimeTimer = null;
    private Timer locationInfoTimer = null;
    private Timer batteryTimer = null;
    private Timer firmUpTimer = null;
    private Timer clmSignUpRetryTimer = null;
    private Timer autoConnectScanTimer = null;
    private Timer autoConnectRetryWaitTimer = null;
    private Timer reConnectScanListTimer = null;
    private Timer btPairingWaitTimer = null;

    private BleGetLocationInfoTimerTask locationInfoTimerTask = null;
    private BleBatteryTimerTask batteryTimerTask = null;
    private BleFirmUpTimerTask firmUpTimerTask = null;
    private NisClmSignUpRetryTimerTask clmSignUpRetryTimerTask = null;
    private BleAutoConnectScanTimerTask autoConnectScanTimerTask = null;
    private BleAutoConnectRetryWaitTimerTask autoConnectRetryWaitTimerTask = null;
    private BleReConnectScanListTimerTask reConnectScanListTimerTask = null;
    private BtPairingWaitTimerTask btPairingWaitTimerTask = null;

    /**
     * UI-facing controller whose results reach guiHandler and become broadcasts;
     * mBackgroundCameraModelCtrl is a second instance whose results reach cameraModelHandler.
     */
    protected CameraModelController cameraModelController = null;

    private BackgroundReceiver backgroundReceiver = new BackgroundReceiver();

    /**
     * Set to 1 for UI-started Wi-Fi, BT and BLE-disconnect requests and to 2 for the automatic
     * reconnect during a manual transfer retry; event handlers read it through
     * getmConnectionRequestType.
     */
    private int connectionRequestType = 0;
    /**
     * Requested PTP route: 1 for Wi-Fi, 2 for Bluetooth, 0 before any route is chosen; the
     * RouteSelect helpers compare it with the live link.
     */
    private int ptpConnectionSelector = 0;
    private int ptpStopRequestType = 0;
    /**
     * Last remembered camera battery level, starting at 100; reset to 100 when a camera disconnect
     * is broadcast to a foreground UI.
     */
    private int beforeBattery = 100;
    /**
     * Incremented each time the time-pass alarm is reserved and reset to 0 when the time-pass
     * notice is broadcast or posted.
     */
    private int timepassCount = 0;
    /**
     * Hours added to the current time when reserving the time-pass alarm; the default 1 puts the
     * alarm one hour ahead.
     */
    private int timepassInterval = 1;
    /**
     * Set by setConnectRetain while a client holds the camera link; while true the post-processing
     * neither tears the PTP link down nor runs the session wrap-up or the manual-transfer retry.
     */
    private boolean connectRetainFlag = false;

    /**
     * Whether BLE auto connect may run; forced false in onCreate when auto link is off and
     * switched by setBleAutoConnectCommon.
     */
    public boolean mIsAutoConnect = true;
    public String mIsBleAutoConnectDeviceName = null;
    private int notificationIconRes = R.drawable.flashing_icon;

    /**
     * Registration ids read from the controller by reqClmSignUpRegister; mRegisterCameraNum and
     * mRegisterCameraCount both start at its size when a retry round begins.
     */
    public List<String> mSignUpList = null;
    /**
     * While true, onRegisterProduct reports its result as the retry-register event instead of the
     * normal register event.
     */
    public boolean mClmRetryFlag = false;
    /**
     * Set by the one-hour sign-up retry task just before it starts another registration round.
     */
    public boolean mClmRetryEndFlag = false;
    public int mRegisterCameraNum = 0;
    public int mRegisterCameraCount = 0;

    public BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Set by reqReStartCameraConnectList and cleared by the reconnect scan-list task one minute
     * after its timer starts.
     */
    public boolean mReConnectFlag = false;
    /**
     * False for a first connect by name from reqConnectCamera, true for reqReConnectCamera, which
     * reuses the connecting device name; the BLE connect handler can tell the two apart by it.
     */
    public boolean mReConnectWriteFlag = false;
    /**
     * Set when classic discovery finds the device named like the BLE camera; if discovery finishes
     * while it is still false, a BT scan failure event is sent.
     */
    public boolean mBtFound = false;
    /**
     * One-shot requests serviced by the post-processing while the camera state is 1 and no task is
     * queued: location first, then time, then battery, one per handled message.
     */
    public boolean mAutoConnectWriteLocation = false;
    public boolean mAutoConnectWriteTime = false;
    public boolean mAutoConnectReadBattery = false;
    private volatile int syncWaitArg1 = 0;
    private final Object syncLock = new Object();
    public boolean mRetryConnectAbortFlag = false;

    /**
     * Set when an auto-transfer list is dropped, over Wi-Fi or by setConnectRetain with clear, so
     * the next pass without a PTP link restarts auto transfer; that pass clears it.
     */
    public boolean mAutoTransferListWaitflg = false;

    public boolean mCheckCameraPairing = false;

    public int message_num = 0;
    public int main_state = 0;
    public int sub_state = 0;
    public int service_state = 0;

    public CameraModelController mBackgroundCameraModelCtrl = null;

    /**
     * Receiver that calls back into this service's Observer methods; it is registered in onCreate
     * with the filter it fills in itself.
     */
    public NkLWiFiHelperReceiver mReceiver = new NkLWiFiHelperReceiver(this);
    /**
     * Bound Wi-Fi helper, or null before binding completes and after it disconnects; every
     * onXxxDevice wrapper checks it and returns false while it is null.
     */
    public NkLWiFiHelperService mService = null;
    /**
     * Explicit intent for the helper, built in onCreate and reused for bind, start and stop.
     */
    public Intent wifiHelperIntent = null;
    /**
     * Mode of the last reqGetImage call; when a file-saved notice arrives with mode 3 the gallery
     * badge is left alone and the mode is reset to 0.
     */
    private int lastImageRequestMode = 0;

    /**
     * Writable database whose table save_photo holds at most one live view frame; emptied in
     * onCreate and closed in onDestroy.
     */
    private SQLiteDatabase database = null;
    private NkLLiveViewDatabaseOpenHelper databaseHelper = null;

    /**
     * Keeps the helper service from its local binder on connect and drops it on disconnect; the
     * cast holds only because the helper runs in this process and returns its NkLServiceBinder.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            NkLWiFiHelperService.NkLServiceBinder myBinder = (NkLWiFiHelperService.NkLServiceBinder) service;
            mService = myBinder.getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED so other apps
     * cannot send it these app-private actions; older releases have no flag argument and use the
     * plain call.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void stripActionPrefix(Intent intent) {
        String action = intent.getAction();
        action = action.replace("NkLWiFiHelperService.", "");
    }

    /**
     * Callback target of NkLServerConnector; each method copies the server result into a data
     * object and posts it as the matching NIS response event, with arg1 from chgScResOk, so 0
     * means success and 1 failure.
     */
    class ServerConnectorResponses implements NkLServerConnectorCallback {
        private LSBackgroundService owner;

        private ServerConnectorResponses() {
            owner = LSBackgroundService.this;
        }

        @Override
        public void onConfirmExistingNis(boolean result, int errorCode, boolean existedNis, boolean notActivatedNis)
        {
            NkLNISServiceConfirmExistingNis data = new NkLNISServiceConfirmExistingNis();
            data.setIsOk(result);
            data.setExistedNis(existedNis);
            data.setNotActivatedNis(notActivatedNis);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_NIS, chgScResOk(result), 0, data);
        }

        @Override
        public void onConfirmExistingClm(boolean result, int errorCode, boolean existedClm, String clmToken, boolean notActivatedClm)
        {
            NkLNISServiceConfirmExistingClm data = new NkLNISServiceConfirmExistingClm();
            data.setIsOk(result);
            data.setExistedClm(existedClm);
            data.setNotActivatedClm(notActivatedClm);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_CLM, chgScResOk(result), 0, data);
        }

        @Override
        public void onAgreeTermsOfService(boolean result, int errorCode, int accountDurationSec)
        {
            NkLNISServiceAgreeTermsOfService data = new NkLNISServiceAgreeTermsOfService();
            data.setIsOk(result);
            data.setAccountDuration(accountDurationSec);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_AGREE_TERMS_OF_SERVICE, chgScResOk(result), 0, data);
        }

        @Override
        public void onUploadPhotoToNis(boolean isOk, NkLServerConnector.NklUploadErrorCode errorCode) {

            NkLNISServiceUploadPhotoToNis serviceUploadPhotoToNis = new NkLNISServiceUploadPhotoToNis();
            serviceUploadPhotoToNis.setIsOk(isOk);
            serviceUploadPhotoToNis.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_UPLOAD_IMAGE,  chgScResOk(isOk), 0, serviceUploadPhotoToNis);
        }

        @Override
        public void onSignUpClmUser(boolean result, int errorCode , int accountDurationSec) {
            // Carries the same payload type as the terms-of-service reply: success flag, account
            // duration in seconds and error code.
            NkLNISServiceAgreeTermsOfService data = new NkLNISServiceAgreeTermsOfService();
            data.setIsOk(result);
            data.setAccountDuration(accountDurationSec);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER, chgScResOk(result), 0, data);
        }

        @Override
        public void onSignUpClmUserWithExistingNisUser(boolean result, int errorCode, int accountDurationSec) {
            NkLNISServiceAgreeTermsOfService data = new NkLNISServiceAgreeTermsOfService();
            data.setIsOk(result);
            data.setAccountDuration(accountDurationSec);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER, chgScResOk(result), 0, data);
        }

        @Override
        public void onSignInClmUser(boolean result, int errorCode, boolean isTokenInTerm, String latestTosVersion, String agreedTosVersion,
                                     int accountDurationSec, NkLClmApiProductInfo[] products) {
            NkLNISServiceSignInClmUser ret = new NkLNISServiceSignInClmUser();
            ret.setIsOk(result);
            ret.setIsTokenInTerm(isTokenInTerm);
            ret.setLatestTosVersion(latestTosVersion);
            ret.setAgreedTosVersion(agreedTosVersion);
            ret.setAccountDuration(accountDurationSec);

            ret.setErrorCode(errorCode);

            // A null product list leaves the user's products unset; otherwise each server product
            // becomes a register-product parameter holding its model and serial number, in the
            // same order as received.
            if ( products != null ) {
                NkLNISParameterRegisterProduct[] registerProducts = new NkLNISParameterRegisterProduct[products.length];

                for (int cnt = 0; cnt < products.length; cnt++) {
                    registerProducts[cnt] = new NkLNISParameterRegisterProduct(products[cnt].getModelNumber(), products[cnt].getSerialNumber());
                }
                ret.setUsersProducts(registerProducts);
            }
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER, chgScResOk(result), 0, ret);
        }

        @Override
        public void onGetTermsOfService(boolean result, int errorCode, String clmMajor, String clmMinor,
                                        String nisMajor, String nisMinor,  String body) {

            NkLNISServiceTermsOfService data = new NkLNISServiceTermsOfService();
            data.setIsOk(result);
            data.setTosClmMajorVersion(clmMajor);
            data.setTosClmMinorVersion(clmMinor);
            data.setTosNisMajorVersion(nisMajor);
            data.setTosNisMinorVersion(nisMinor);
            data.setBody(body);

            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_TERMS_OF_SERVICE, chgScResOk(result), 0, data);
        }
        @Override
        public void onGetCountryMaster(boolean result, int errorCode, String[] countries, String[] timezones, String[] languages) {

            NkLNISServiceCountryMaster serviceData = new NkLNISServiceCountryMaster();
            serviceData.setIsOk(result);
            serviceData.setCountries(countries);
            serviceData.setTimezones(timezones);
            serviceData.setLanguages(languages);

            serviceData.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_COUNTRY_MASTER, chgScResOk(result), 0, serviceData);
        }

        @Override
        public void onRegisterProduct(boolean result, int errorCode, int accountDurationSec) {
            NkLNISServiceRegisterProduct serviceData = new NkLNISServiceRegisterProduct(result, accountDurationSec);

            serviceData.setErrorCode(errorCode);

            // The flag picks the reported event, so a round started by reqClmSignUpRegister is
            // answered as a retry while a registration started from the UI keeps the normal event.
            if(mClmRetryFlag){
               owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_RETRY_REGISTER_PRODUCT, chgScResOk(result), 0, serviceData);
            } else {
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_REGISTER_PRODUCT, chgScResOk(result), 0, serviceData);
            }
        }
        @Override
        public void onNisCheckPasswordNisUser(boolean result, int errorCode) {

            // Only the result and error code are filled; the account duration stays at the type's
            // default.
            NkLNISServiceAgreeTermsOfService data = new NkLNISServiceAgreeTermsOfService();
            data.setIsOk(result);
            data.setErrorCode(errorCode);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CHECK_PASSWORD_NISUSER, chgScResOk(result), 0, data);
        }


        @Override
        public void onGetLatestFirmwareInfo(boolean isOk, NkLMscApiFirmwareInfo[] firmwareInfos)
        {
            NkLNISServiceGetLatestFirmwareInfo mRcvData = new NkLNISServiceGetLatestFirmwareInfo(isOk, firmwareInfos);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_LATEST_FIRMWARE_INFO, chgScResOk(isOk), 0, mRcvData);
        }
    }

	/**
	 * Ends the visible auto-transfer session: clears the on-screen flag, removes ongoing notice 5
	 * (which also resets the stored notice flag to -1), broadcasts the final progress, and only
	 * then zeros the counters, since reading them after the reset would report zero.
	 */
	private void sendAutoTransferCompleteBroadcast(){
		mNkLPTPService.mIsNotificationDisp = false;
		this.removeNotification(5);
		Intent intent = new Intent("service_notify_auto_transfer_all_comp");
		intent.putExtra("service_key_transfer_prog", mNkLPTPService.getAutoTransferProgress());
		intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ALL_COMP);
		intent.putExtra("service_key_ret", 0);
		this.sendBroadcast(intent);

        //Entryデータをクリアする
		mNkLPTPService.mAutoTransferProgres.setTransferredFile(0);
		mNkLPTPService.mAutoTransferProgres.setFailureFile(0);
		mNkLPTPService.mAutoTransferProgres.setTotalFile(0);
	}

    /**
     * Asks to drop the route named by ptpConnectionSelector, BT for 2 and Wi-Fi for 1, and moves
     * the given state to 12; with selector 0 nothing is sent and the state is unchanged.
     */
    public void RouteSelectCommonConnect(NkLServiceState state) {
        if (2 == getmPTPConnectionSelector()) {
            sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_BT, 0, 0, 0);
            state.setState(12);
        } else if (1 == getmPTPConnectionSelector()) {
            sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, 0, 0, 0);
            state.setState(12);
        }
    }

    /**
     * Compares the live route with the requested one. No live route: BLE connection establishment
     * starts and the state becomes 9. Live route differs: that route is disconnected and the state
     * becomes 8, for example Wi-Fi live (1) with BT requested (2) sends the Wi-Fi disconnect. Same
     * route, or request 0 while a route is live: nothing happens.
     */
    public void RouteSelectCommonDisconnect(NkLServiceState state) {
        int requestRoute = getmPTPConnectionSelector();
        int nowRoute;
        // BT is checked first, so if the controller reports both routes up, BT counts as the live
        // one.
        if (cameraModelController.reqIsConnectedBT()) {
            nowRoute = 2;
        } else if (cameraModelController.reqIsConnectedWiFi()) {
            nowRoute = 1;
        } else {
            nowRoute = 0;
        }
        if (nowRoute == 0) {
            sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT, 0, 0, 0);
            state.setState(9);
        } else if (nowRoute != requestRoute) {
            if (1 == nowRoute && 2 == requestRoute) {
                sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, 0, 0, 0);
                state.setState(8);
            } else if (2 == nowRoute && 1 == requestRoute) {
                sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_BT, 0, 0, 0);
                state.setState(8);
            }
        }
    }

    /**
     * Converts a server success flag to the service result code: true gives 0 and false gives 1.
     */
    public int chgScResOk(boolean src )
    {
        int dest = 1;

        if(src){
            dest=0;
        }
        return dest;
    }

    /**
     * Binds with BIND_AUTO_CREATE, which creates the helper if it is not running; mService is set
     * later in mConnection's callback, not when this call returns.
     */
    public void onBindService() {
        this.bindService(wifiHelperIntent, mConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * START_NOT_STICKY: if the process is killed, the system does not recreate the service until
     * it is started or bound again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onCloseDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onConnectDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onConnected(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onDisconnectDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onDisconnected(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onDisableDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onEnableDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onErrorDevice(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onErrorService(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onEnabled(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onDisabled(Intent intent) {
        stripActionPrefix(intent);
    }

    @Override
    public void onGetDeviceInfo(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onOpenDevice(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onStartService(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onStopService(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    @Override
    public void onUnbindService(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    /*****************************************************************
     * メッセージ伝播
     *****************************************************************/
    public void sendServiceBroadcase( Intent intent ){
        sendBroadcast(intent);
    }

    /*****************************************************************
     * デバッグ向け トースト表示
     *****************************************************************/
    public class ShowDebugToastRunnable implements Runnable {
        private Context  context;
        private String  message;

        private LSBackgroundService  owner;

        public ShowDebugToastRunnable(Context context, String message) {
            owner = LSBackgroundService.this;

            this.context = context;
            this.message = message;
        }

        /**
         * Runs on the main thread through uiHandler; the previous toast is cancelled first, and a
         * null message only cancels without showing a new one.
         */
        @Override
        public void run() {

            if (owner.debugToast != null)
            {
                owner.debugToast.cancel();
            }

            if (message != null)
            {
                owner.debugToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                owner.debugToast.show();
            }
        }
    }

    /*****************************************************************
     * デバッグ向け トースト表示
     *****************************************************************/
    public void showDebugToast(String message)
    {

        // The runnable is built with the application context and posted, so callers on any thread,
        // including Timer threads, can ask for a toast.
        ShowDebugToastRunnable rnb = new ShowDebugToastRunnable(getApplicationContext(), message);
        uiHandler.post(rnb);

    }

    /**
     * Hands the binder only to intents whose action is the AIDL interface's class name; any other
     * action gets null and the bind fails. Outside demo mode each accepted bind also binds the
     * Wi-Fi helper.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if ( ILSBackgroundService.class.getName().equals( intent.getAction() ) ) {
            if (isDemoMode == false) {
                onBindService();
            }
            return mNklBackgroundSServiceIf;
        }
        return null;
    }

    @Override
    public void onBindService(Intent intent, boolean result) {
        stripActionPrefix(intent);
    }

    /**
     * Undoes onCreate: receivers are unregistered, the helper is unbound only if a connection was
     * made, every timer is cancelled through its setter, and the live view database is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(backgroundReceiver);
        unregisterReceiver(mReceiver);
        if (mService != null) {
            unbindService(mConnection);
        }
        setCurrentTimeTimer(false);
        setLocationInfoTimer(false);
        setBatteryTimer(false);
        setFirmUpTimer(false);
        setClmSignUpRetryTimer(false);
        setAutoConnectScanTimer(false, 0);
        setAutoConnectRetryWaitTimer(false);
        setReConnectScanlistTimer(false);
        setBtPairingWaitTimer(false);

        if(database != null) {
            database.close();
        }
    }

    /**
     * Setup order matters: the binder stub and states must exist before the workers start, the
     * handlers must exist before the first sendMessage because messages are dropped while
     * serviceHandler is null, and the controllers are built after the BLE and PTP init events are
     * queued.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        resources = appContext.getResources();

        mNklBackgroundSServiceIf = new NkLBackgroundSServiceIf();

        // All four state machines start at 0, the idle state in which parked events may replay.
        mainState.setState(0);
        ptpState.setState(0);
        mBleState.setState(0);
        nisState.setState(0);

        /* サービス開始*/
        mNkLPTPService = new NkLPTPService(this, NkLServiceEventTableID.NKL_PTPSERVICE, 0);
        mNkLBLEService = new NkLBLEService(this, NkLServiceEventTableID.NKL_BLESERVICE, 0);
        mNkLNISService = new NkLNISService(this, NkLServiceEventTableID.NKL_NISSERVICE, 0);

        mNkLPTPService.start();
        mNkLBLEService.start();
        mNkLNISService.start();

        //サーバ関連 接続機能開始
        serverResponses = new ServerConnectorResponses();
        mServerConnector = new NkLServerConnector(this, serverResponses);

        guiHandler = new GuiHandler(this);
        cameraModelHandler = new BackgroundCameraModelHandler(this);
        serviceHandler = new BackgroundServiceHandler(this);

        // Both init events are only queued here; serviceHandler runs on this same main thread, so
        // they are handled after onCreate returns, by which time the controllers and receivers
        // below exist.
        sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_INITIALIZE, 0, 0, null);
        sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_INIT_PTPSERVICE, 0, 0, null);

        // The UI-facing controller delivers results to guiHandler only.
        cameraModelController = new CameraModelController(this);
        ArrayList<Handler> pHandlers = new ArrayList<Handler>();
        pHandlers.add(guiHandler);
        cameraModelController.setHandlers(pHandlers);

        // Second controller for background work; its results go to cameraModelHandler, which maps
        // a few PTP notices to service events.
        mBackgroundCameraModelCtrl = new CameraModelController(this);
        ArrayList<Handler> pBackgroundHandlers = new ArrayList<Handler>();
        pBackgroundHandlers.add(cameraModelHandler);
        mBackgroundCameraModelCtrl.setHandlers(pBackgroundHandlers);

        IntentFilter intentFilter = null;
        // System broadcasts: time and time zone changes, connectivity changes, bond state changes
        // and classic discovery results, all routed to backgroundReceiver.
        intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(backgroundReceiver, intentFilter);

        // App-private actions from the Wi-Fi helper and from this app; backgroundReceiver acts on
        // some of them and passes the rest to its empty default branch.
        IntentFilter appIntentFilter = new IntentFilter();
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_START_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_START_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_STOP_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_STOP_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_BIND_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_BIND_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_UNBIND_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_UNBIND_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_SVC_ERROR");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_ENABLE_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_ENABLE_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_DISABLE_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_DISABLE_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_OPEN_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_OPEN_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_CLOSE_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_CLOSE_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_CONNECT_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_CONNECT_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_DISCONNECT_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_DISCONNECT_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_GET_INFO_SUCCESS");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_GET_INFO_FAIL");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_DEV_ERROR");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_WLAN_ENABLED");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_WLAN_DISABLED");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_WLAN_CONNECTED");
        appIntentFilter.addAction("NkLWiFiHelperService.NKL_WLAN_DISCONNECTED");
        appIntentFilter.addAction("service_notify_file_saved");
        appIntentFilter.addAction("service_action_message");
        appIntentFilter.addAction("service_notify_manual_transfer_all_comp");

        registerAppReceiver(backgroundReceiver, appIntentFilter);

        /* 筐体から位置情報取得の設定があるかチェック */
        if ( getSettingValue("key_sync_position_to_camera") == 1) {
            setLocationInfoTimer(true);
        } else {
            // With position sync off the timer is stopped and any location listener the BLE
            // service registered is removed, so no location updates keep running.
            setLocationInfoTimer(false);
            if(mNkLBLEService.mLocationManager != null) {
                if (mNkLBLEService.listener != null) {
                    mNkLBLEService.mLocationManager.removeUpdates(mNkLBLEService.listener);
                }
            }
        }
        // Finds the bonded device whose name equals the last paired camera name and hands it to
        // the BLE service; devices with a null name are skipped and the first match wins.
        String pairName = getSettingValueString("key_camera_pairing_last_name");

        if( pairName != null ) {

            BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bDevices = bAdapter.getBondedDevices();

            for (BluetoothDevice device : bDevices) {

                String bDeviceName = device.getName();
                if (bDeviceName != null) {

                    if (bDeviceName.equals(pairName)) {

                        mNkLBLEService.setBTDevice(device);
                        break;
                    }
                }
            }
        }

        // Auto link counts as on when the preference was never written, because the default read
        // is 1.
        NkLPreferences sp = new NkLPreferences(this, "admiral");
        this.autoLinkEnabled = sp.getInt("key_auto_link", 1) == 1;
        if (!this.autoLinkEnabled){
            mIsAutoConnect = false;
        }

        // Auto scan starts only when auto connect is allowed and a model name is stored (id 2
        // reads key_model_name), that is, after a camera has been paired.
        if ( mIsAutoConnect && !mNklBackgroundSServiceIf.getBleDeviceInfoString(2).equals("")) {
            String lastDeviceName = sp.getString("key_camera_pairing_last_name", "");

            mNkLBLEService.getBLEInterface().setLastConnectCmpName(lastDeviceName);
            this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_START, 0, 0, 0);
        }

        // The create count is reset to 0, and checkCurrentGround treats 0 as background, so until
        // another component raises it every notice goes to the notification bar.
        NkLPreferences.Editor editor = sp.edit();
        editor.putInt("key_on_create_count", 0);
        editor.apply();

        reserveNotificationCreditTime();

        /* 常駐通知を一度消して状態を復元する */
        int notificationSts = getTransferNotificationFlag();
        // removeNotification(5) also writes -1 to the flag, so the value read before it is written
        // back: the stale notice is cleared while the stored kind survives.
        removeNotification(5);
        setTransferNotificationFlag(notificationSts);


        cameraModelController.setCameraName( mNklBackgroundSServiceIf.getBleDeviceInfoString(2) );
        mBackgroundCameraModelCtrl.setCameraName( mNklBackgroundSServiceIf.getBleDeviceInfoString(2) );

        wifiHelperIntent = new Intent(appContext, NkLWiFiHelperService.class);

        // The helper receiver fills the empty filter with its own actions; a failure here is
        // logged and onCreate continues without that receiver.
        try {
            IntentFilter filter = new IntentFilter();
            mReceiver.setIntentFilter(filter);
            registerAppReceiver(mReceiver, filter);
        } catch (Exception e) {
			NkLExceptionUtil.log("LSBackgroundService", e);
        }

		/* ネットワークが使えるなら、未アップロード写真があればアップロード開始する */
		if (checkReadyUpload()) {
			// Starts any pending upload at once when checkReadyUpload allows it.
			mNklBackgroundSServiceIf.reqNisUploadImage(null);
		}

        // Guarded by null so the adapter is looked up only once per service instance.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
        }

        // ライブビュー用画像データベースオープン
        this.databaseHelper = new NkLLiveViewDatabaseOpenHelper(this);
        this.database = this.databaseHelper.getWritableDatabase();
        // Any frame left from an earlier run is deleted so the table starts empty.
        this.database.delete("save_photo", null, null);

        // 自動転送の設定
        int autoTransferSetting = getSettingValue("key_auto_import_picture");
        // The BLE interface learns whether automatic import is on (1) or off (0), defaulting to 0
        // when the preference is absent.
        mNkLBLEService.getBLEInterface().setAutoTransferSetting(autoTransferSetting);

        // The toast is created but not shown; ShowDebugToastRunnable cancels it before showing its
        // own.
        debugToast = Toast.makeText(appContext, "onCreate", Toast.LENGTH_LONG);

    }

    /**
     * Sole consumer of sendMessage; it runs on the main thread, so every event handler, queue
     * replay and the Thread.sleep pauses below block that thread. Each message is first offered to
     * the PTP sync wait, then run through the main state machine, then followed by the queue
     * replays and session wrap-up below.
     */
    class BackgroundServiceHandler extends Handler {
        private LSBackgroundService  owner;
        private final WeakReference<Service> serviceRef;

        public BackgroundServiceHandler(Service service) {
            owner = LSBackgroundService.this;
            serviceRef = new WeakReference<Service>(service);
        }
        @Override
        public void handleMessage(Message msg) {

            serviceRef.get();

            // A message claimed by a PTP sync wait is consumed there and skips the main state
            // machine and all post-processing.
            if (owner.mNkLPTPService.resPtpSyncWaitEvent(msg))  {
                return;
            }

            owner.mainProcStart(msg);

            // 以下、メイン処理後のキュー処理
            if(owner.mBleState.getState() == 0)
            {
                // With BLE idle, only the head of the BLE queue is tried, once per handled
                // message; it is peeked, not polled, so an event that fails again stays at the
                // head for the next pass.
                NkLServiceEventData qdata = owner.mBleCmdQueue.peek();


                if (qdata != null) {

                    // Only codes whose bits 16 to 23 equal 0x01 belong here (65536 is 0x010000);
                    // for example 0x010005 masks to 0x010000 and is replayed, while any other code
                    // is removed so it cannot block the queue.
                    if( 65536 == (qdata.getEventCode() & 0xff0000 )) {

                        Message subMsg = new Message();
                        subMsg.what = qdata.getEventCode();
                        subMsg.obj = qdata.getData();

                        int subRet = owner.mainProcStart(subMsg);

                        // The entry is removed only after a 0 result; any other result leaves it
                        // at the head.
                        if(subRet == 0) {
                            // 成功なら キューから除去する。
                            if ( owner.mBleCmdQueue.size() > 0 ) {
                                owner.mBleCmdQueue.poll();
                            }
                        }
                    } else {
                        // 不正な状態なので、キューから除去する
                        if ( owner.mBleCmdQueue.size() > 0 ) {
                            owner.mBleCmdQueue.poll();
                        }
                    }
                }
            }
            if(owner.nisState.getState() == 0)
            {
                NkLServiceEventData qdata = owner.mNisCmdQueue.peek();


                if (qdata != null) {

                    // Same replay rule as the BLE queue for the NIS group, whose codes mask to
                    // 0x020000 (131072).
                    if( 131072 == (qdata.getEventCode() & 0xff0000 )) {

                        Message subMsg = new Message();
                        subMsg.what = qdata.getEventCode();
                        subMsg.obj = qdata.getData();

                        int subRet = owner.mainProcStart(subMsg);

                        if(subRet == 0) {
                            // 成功なら キューから除去する。
                            if ( owner.mNisCmdQueue.size() > 0 ) {
                                owner.mNisCmdQueue.poll();
                            }
                        }
                    } else {
                        // 不正な状態なので、キューから除去する
                        if ( owner.mNisCmdQueue.size() > 0 ) {
                            owner.mNisCmdQueue.poll();
                        }
                    }
                }
            }


            // Everything below runs only while the main state machine is idle: continuing a manual
            // transfer, replaying parked tasks, one-shot sync writes and the session wrap-up.
            if(owner.mainState.getState() == 0)
            {
                NkLServiceEventData data = null;


                // A pending manual transfer list with PTP idle takes priority over any parked
                // task.
                if (owner.mNkLPTPService.isManualTransferList()
                        && (owner.ptpState.getState() == 0) ) {

                    // With the link retained by a client and the camera PTP-connected (state 3 or
                    // 4), the manual transfer restarts with the stored file format in arg1.
                    if(true == owner.connectRetainFlag && owner.isPtpConnect() ) {


                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, owner.mNkLPTPService.getTransferFileFormat(), 0, null);
                    } else {

                        new StringBuilder().append("postBackgroundProc getCameraConnectState() : ").append(owner.mNklBackgroundSServiceIf.getCameraConnectState());
                        // Otherwise the camera connect state decides: 0 (no paired camera) and 2
                        // end the manual transfer, counting every untransferred file as failed; 1
                        // retries a connection when the retry flag is set and the retry count is
                        // below its maximum.
                        switch (owner.mNklBackgroundSServiceIf.getCameraConnectState()) {
                        case 0: //NOT_CONNECTED;

                            if(owner.mNkLPTPService.isManualTransferList()) {
                                owner.mNkLPTPService.clearManualTransferList();


                                NkLManualTransferProgress prog = owner.mNkLPTPService.getManualTransferProgress();
                                // Example: a total of 10 with 6 transferred records 4 failures
                                // before the forced end.
                                prog.setFailureFile(prog.getTotalFile() - prog.getTransferredFile());

                                owner.mNkLPTPService.forcEndManualTransfer(owner.ptpState);


                            }
                            break;
                        case 1: //CONNECTING_CAMERA;

                            if( false == owner.isPtpConnect() && false == owner.connectRetainFlag ) {

                                if ( owner.mNkLPTPService.isManualTransferRetry() == true ) {
                                    owner.mNkLPTPService.setManualTransferRetry(false);

                                    if ( false == owner.mNkLPTPService.isManualTransferRetryMaxCount()) {
                                        // Request type 2 marks this connect as the automatic
                                        // manual-transfer retry rather than a UI request.
                                        owner.setmConnectionRequestType(2);
                                        owner.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_MAIN_REQ_CONNECT, 0, 0, null);
                                    }
                                }

                            }

                            break;
                        case 2: //NOT_CONNECTED;

                            if(owner.mNkLPTPService.isManualTransferList()) {
                                owner.mNkLPTPService.clearManualTransferList();


                                NkLManualTransferProgress prog = owner.mNkLPTPService.getManualTransferProgress();
                                prog.setFailureFile(prog.getTotalFile() - prog.getTransferredFile());

                                owner.mNkLPTPService.forcEndManualTransfer(owner.ptpState);


                            }
                            break;
                        default:
                            break;
                        }

                    }

                } else {

                    // Parked tasks wait while any transfer list is pending; otherwise one task is
                    // polled per message in priority order B, then C, then D.
                    if (!(owner.mNkLPTPService.isManualTransferList() || owner.mNkLPTPService.isAutoTransferList())) {

                        data = owner.mTaskBQueue.poll();

                        if (data == null) {

                            data = owner.mTaskCQueue.poll();

                            if (data == null) {

                                data = owner.mTaskDQueue.poll();
                            }
                        }
                    }
                    if(data != null) {


                        // Before a parked task runs, a live PTP link is torn down unless PTP is in
                        // state 4 or 7 or a client retains the link.
                        if(true == owner.isPtpConnect()) {

                            if( (7 != owner.ptpState.getState()) &&
                                (4 != owner.ptpState.getState()) &&
                                (false == owner.connectRetainFlag)) {

                                // The sleeps give the controller 200 ms to disconnect and the
                                // helper 800 ms to close before the next step, blocking the main
                                // thread for about a second.
                                owner.mBackgroundCameraModelCtrl.reqDisconnect();

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
				                    NkLExceptionUtil.log("LSBackgroundService", e);
                                }


                                if(owner.cameraModelController.reqIsConnectedWiFi()) {
                                    owner.onCloseDevice();
                                }

                                try {
                                    Thread.sleep(800);
                                } catch (InterruptedException e) {
	                                NkLExceptionUtil.log("LSBackgroundService", e);
                                }

                                // With auto import on, an open transfer notice is closed only when
                                // procControlPoint returns false.
                                if (1 == owner.getSettingValue("key_auto_import_picture")) {

                                    if ((true == owner.mNkLPTPService.mIsNotificationDisp) && (false == owner.mNkLBLEService.procControlPoint())) {

                                        owner.sendAutoTransferCompleteBroadcast();
                                    }
                                }
                            }
                        }
                        // A parked Wi-Fi PTP connect response is replayed as a UI-type request (1)
                        // with the route selector set to 2.
                        if (LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI == data.getEventCode() ) {

                            owner.setmConnectionRequestType(1);
                            // PTP接続経路を通知
                            owner.setmPTPConnectionSelector(2);

                        }

                        // The replay carries only the stored event code and data; arg1 and arg2
                        // are 0, since the queue entries do not keep them.
                        Message subMsg = new Message();
                        subMsg.what = data.getEventCode();
                        subMsg.obj = data.getData();

                        owner.mainProcStart(subMsg);
                    } else {


                        // With nothing parked and the camera state 1, at most one one-shot flag is
                        // serviced per message, location before time before battery; each is
                        // cleared before its request is sent.
                        if (1 == owner.mNklBackgroundSServiceIf.getCameraConnectState()) {

                            if(owner.mAutoConnectWriteLocation) {

                                owner.mAutoConnectWriteLocation = false;
                                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, 0, 0, 0);

                            } else if(owner.mAutoConnectWriteTime) {

                                owner.mAutoConnectWriteTime = false;
                                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, 0);

                            } else if(owner.mAutoConnectReadBattery) {

                                owner.mAutoConnectReadBattery = false;
                                // Battery polling is switched on only if isBatteryTimer finds
                                // battery support and a bonded BT device, and cancelled otherwise;
                                // one battery read is requested in both cases.
                                Boolean ret = owner.isBatteryTimer();
                                owner.setBatteryTimer(ret);
                                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL, 0, 0, 0);
                            }
                        }
                    }


                }
                new StringBuilder().append("postBackgroundProc session:").append(owner.mBackgroundCameraModelCtrl.isSessionOpen());
                // Session wrap-up runs only when no client retains the link and PTP is idle.
                if(false == owner.connectRetainFlag && owner.ptpState.getState() == 0) {

                    // A failed BLE connection establishment (arg1 not 0) closes an open
                    // auto-transfer notice.
                    if (LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECTION_ESTABLISHMENT == msg.what && msg.arg1 != 0) {

                        if((true == owner.mNkLPTPService.mIsNotificationDisp)) {

                            owner.sendAutoTransferCompleteBroadcast();
                        }
                    }
                    // A failed BT PTP connect closes the transfer notice when procControlPoint
                    // returns false.
                    if (LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_BT == msg.what && msg.arg1 != 0) {

                        if(false == owner.mNkLBLEService.procControlPoint()) {

                            owner.sendAutoTransferCompleteBroadcast();
                        }
                    }

                    // カメラと接続しているかチェック。
                    if ( true == owner.isPtpConnect() ) {

                        // Connected with an auto-transfer list pending and auto import on: over
                        // Wi-Fi the list is cleared and the wait flag set, leaving completion to
                        // the communication handler; over BT auto transfer is started.
                        if (owner.mNkLPTPService.isAutoTransferList()
                                    && (1 == owner.getSettingValue("key_auto_import_picture"))) {

                            // 1. 自動転送リスト

                            // 自動転送をWIFI接続で実施している場合は、転送完了後の処理は通信ハンドラ内で行う
                            if(owner.cameraModelController.reqIsConnectedWiFi()) {
                                owner.mAutoTransferListWaitflg = true;
                                owner.mNkLPTPService.clearAutoTransferList();

                            } else {

                                owner.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, 0, 0, null);
                            }
                        // 2. マニュアル転送リスト開始
                        } else if(owner.mNkLPTPService.isManualTransferList()) {

                            //リトライMAXな状態でなければリトライ
                            if ( owner.mNkLPTPService.isManualTransferRetryMaxCount() == false ) {

                                owner.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, owner.mNkLPTPService.getTransferFileFormat(), 0, null);
                            }
                        // 3. 他
                        } else {

                            // No list pending: the background session is closed and the link
                            // dropped, the helper closed if Wi-Fi was the route, and with auto
                            // import on and procControlPoint false, the transfer notice is closed
                            // and a pending upload is started.
                            owner.mBackgroundCameraModelCtrl.closeSession();


                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
			                    NkLExceptionUtil.log("LSBackgroundService", e);
                            }


                            // The route is read before reqDisconnect, so the Wi-Fi check describes
                            // the session being closed rather than the state after disconnecting.
                            boolean isConnectedWiFi = owner.cameraModelController.reqIsConnectedWiFi();

                            owner.mBackgroundCameraModelCtrl.reqDisconnect();


                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
				                NkLExceptionUtil.log("LSBackgroundService", e);
                            }


                            if( true == isConnectedWiFi ){

                                owner.onCloseDevice();
                            }


                            try {
                                Thread.sleep(800);
                            } catch (InterruptedException e) {
                                NkLExceptionUtil.log("LSBackgroundService", e);
                            }


                            if (1 == owner.getSettingValue("key_auto_import_picture")) {


                                boolean connectRet = owner.mNkLBLEService.procControlPoint();


                                if (false == connectRet) {

                                    owner.sendAutoTransferCompleteBroadcast();
                                    if (owner.checkReadyUpload()) {
                                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, 0, 0, null);
                                        owner.mNklBackgroundSServiceIf.reqNisUploadImage(null);
                                    }
                                }
                            }
                        }
                    } else {
                        // Not PTP-connected: auto transfer restarts when the BLE service or
                        // mAutoTransferListWaitflg says a transfer is waiting, when auto connect
                        // is on with no retained link and the BLE service waits for a PTP connect,
                        // or when an auto list is pending with auto import on. The first two
                        // triggers are cleared so each fires once; the pending list keeps
                        // triggering until it is cleared elsewhere.
                        boolean isAutoTransferWait = false;

                        if ((true == owner.mNkLBLEService.getAutoTransferWait())
                                || (true == owner.mAutoTransferListWaitflg)) {
                            isAutoTransferWait = true;
                            owner.mAutoTransferListWaitflg = false;
                        } else if ((true == owner.getAutoConnect())
                                && (false == owner.getConnectRetain())
                                && (true == owner.mNkLBLEService.getCameraPtpConnectWait())) {

                            isAutoTransferWait = true;
                            owner.mNkLBLEService.setCameraPtpConnectWait(false);

                        } else if (owner.mNkLPTPService.isAutoTransferList()
                                        && (1 == owner.getSettingValue("key_auto_import_picture"))) {
                            isAutoTransferWait = true;
                        }

                        new StringBuilder().append("isAutoTransferWait isAutoTransferList:").append(owner.mNkLPTPService.isAutoTransferList())
                                .append(" NKL_KEY_AUTO_IMPORT_PICTURE:").append(owner.getSettingValue("key_auto_import_picture"));


                        if (true == isAutoTransferWait) {

                            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, 0, 0, null);

                        } else if ((0 == owner.getSettingValue("key_auto_import_picture"))
                                        && (true == owner.mNkLPTPService.mIsNotificationDisp)) {

                            // With auto import off and a notice showing, or with BLE disconnected
                            // and a notice showing, the transfer notice is closed instead.
                            owner.sendAutoTransferCompleteBroadcast();

                        } else {

                            if ((false == owner.mNkLBLEService.isConnectStateBLE())
                                        && (true == owner.mNkLPTPService.mIsNotificationDisp)) {

                                owner.sendAutoTransferCompleteBroadcast();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a notice for the given type, or for time-pass and time-window types broadcasts to the
     * UI instead when checkCurrentGround reports foreground. Plain notices share id 1, so each
     * replaces the previous one; the two ongoing-transfer types use id 5 and keep the stored flag
     * in step. Unknown types, and a time-pass with zero completed files, return without posting.
     */
    public void sendNotificationMessageWhenBackground(String MessageType, Object data) {
        // Falls back to the localized generic camera name when the controller returns null.
        String cameraName = mNklBackgroundSServiceIf.reqGetCameraInfoString(1);

        if(cameraName == null) {
            cameraName = resources.getString( R.string.IDS_UI_C_CAMERA );
        }
        Context context = this.getApplicationContext();
        Notification.Builder builder = null;
        int id = 1;

        Intent broadIntent = null;
        Intent intent = null;
        String artist ="";

        switch (MessageType) {
            case "service_notify_camera_disconnect":
                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                // Each tap target uses FLAG_CANCEL_CURRENT with request code 1 (5 for transfer
                // notices), so a newer notice replaces the earlier pending intent together with
                // its extras.
                PendingIntent disconnectPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(disconnectPendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_DISCONNECT, cameraName));
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_camera_connect":

                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                PendingIntent connectPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(connectPendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_CONNECT, cameraName));
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_storage_shortage":
                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                PendingIntent storagePendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(storagePendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_SMARTPHONE_CAPACITY_CRITICAL));
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_out_of_space":
                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                PendingIntent outOfSpacePendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(outOfSpacePendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_NIS_CAPACITY_CRITICAL));
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_camera_battery":
                // The battery level arrives as an Integer in data; null data shows 0.
                int levelFull = 0;
                if(data != null) {
                    levelFull = ((Integer) data).intValue();
                }

                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                broadIntent.putExtra("service_key_battery_level", levelFull);
                PendingIntent batteryPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(batteryPendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");

                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_BATTERY_CRITICAL, cameraName)
                        + "(" + resources.getString(R.string.IDS_NOTIFICATION_BATTERY_REMAINING, levelFull) + ")");
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_camera_battery_low":
                int lowLevel = 0;

                if(data != null) {
                    lowLevel = ((Integer) data).intValue();
                }


                broadIntent = new Intent(context, ConnectionTopActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 1);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                broadIntent.putExtra("service_key_battery_level", lowLevel);
                PendingIntent batteryLowPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(batteryLowPendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_STOP_LINK_BECAUSE_OF_LOW_BATTERY, cameraName, lowLevel, cameraName));
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                break;
            case "service_notify_auto_transfer_time_pass":
                // The completed-file count is read and reset to 0 together, so each notice reports
                // only files finished since the previous one: 7 files since the last notice shows
                // 7 and leaves 0 for the next.
                int compFile = getSettingValue("key_auto_transfer_guinotify_compcount");

                setSettingValue("key_auto_transfer_guinotify_compcount", 0);


                if(compFile == 0) {
                    return;
                }


                // Foreground: the count is broadcast to the UI and no notice is posted;
                // background: a notice opens the gallery in mode 0.
                if ( checkCurrentGround() == true ){
                    intent = new Intent("service_notify_auto_transfer_time_pass");
                    intent.putExtra("service_key_transfer_comp_file", compFile);
                    intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_TIMEPASS);//転送中：コンプファイル数
                    intent.putExtra("service_key_ret", 0);
                    timepassCount = 0;
                    this.sendBroadcast(intent);
                    return;
                }else {
                    broadIntent = new Intent(context, GalleryActivity.class);
                    broadIntent.putExtra("broadcast_next_activity_num", 2);
                    broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    broadIntent.putExtra("service_key_transfer_comp_file", compFile);
                    broadIntent.putExtra("service_key_gallery_mode", 0);
                    timepassCount = 0;
                    PendingIntent autoTransferPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                    /* 通知を作成 */
                    builder = new Notification.Builder(context);
                    builder.setContentIntent(autoTransferPendingIntent);
                    builder.setSmallIcon(R.drawable.mi_6);
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                    builder.setContentTitle("SolreZa");
                    builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_PROGRESS_OF_TRANSPORT_IMG, cameraName, compFile));
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    builder.setAutoCancel(true); //選択時に通知を消す
                }

                break;
            case "service_notify_manual_transfer_all_comp":
                NkLManualTransferProgress prog = mNkLPTPService.getManualTransferProgress();

                broadIntent = new Intent(context, GalleryActivity.class);
                broadIntent.putExtra("broadcast_next_activity_num", 2);
                broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                broadIntent.putExtra("service_key_gallery_mode", 1);
                PendingIntent manualTransferCompPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				/* 通知を作成 */
                builder = new Notification.Builder(context);
                builder.setContentIntent(manualTransferCompPendingIntent);
                builder.setSmallIcon(R.drawable.mi_6);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                builder.setContentTitle("SolreZa");
                // The text joins up to two parts, the received count when above 0 and the failed
                // count when above 0; with both 0 the text is empty.
                artist ="";

                if (prog.getTransferredFile() > 0)
                {
                    artist = artist + resources.getString(R.string.IDS_NOTIFICATION_NUM_OF_IMG_RECIEVED, cameraName, prog.getTransferredFile());
                }
                if (prog.getFailureFile() > 0)
                {
                    artist = artist + resources.getString(R.string.IDS_NOTIFICATION_NUM_OF_IMG_FAILED_TO_RECIEVE, cameraName, prog.getFailureFile());
                }
                builder.setContentText(artist);
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true); //選択時に通知を消す

                // After the manual-transfer summary the auto-link-off handling runs, which may
                // stop auto connect and drop BLE.
                mNklBackgroundSServiceIf.procAutoLinkOffState();

                break;
            case "service_notify_enter_time_zone":
                {
                    if ( checkCurrentGround() == true ){
                        intent = new Intent("service_notify_enter_time_zone");
                        intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_ENTER_TIME_ZONE);
                        intent.putExtra("service_key_ret", 0);
                        this.sendBroadcast(intent);
                        return;
                    }else{
                        broadIntent = new Intent(context, EtcTopActivity.class);
                        broadIntent.putExtra("broadcast_next_activity_num", 5);
                        broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                        PendingIntent etcPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

						/* 通知を作成 */
                        builder = new Notification.Builder(context);
                        builder.setContentIntent(etcPendingIntent);
                        builder.setSmallIcon(R.drawable.mi_6);
                        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                        builder.setContentTitle("SolreZa");
                        builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_ENABLE_CREDIT_WITH_TIME_SETTING));
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        builder.setAutoCancel(true); //選択時に通知を消す
                    }
                }
                break;
            case "service_notify_get_out_of_time_zone":
                {
                    if ( checkCurrentGround() == true ) {
                        intent = new Intent("service_notify_get_out_of_time_zone");
                        intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_GET_OUT_OF_TIME_ZONE);
                        intent.putExtra("service_key_ret", 0);
                        this.sendBroadcast(intent);

                        // Leaving the time window switches both credit settings off in either
                        // branch, so no alarm pair is reserved again until they are set.
                        setSettingValue("modules_dorvolio_add_credit", 0);
                        setSettingValue("modules_dorvolio_timed", 0);
                        return;
                    }else{
                        broadIntent = new Intent(context, EtcTopActivity.class);
                        broadIntent.putExtra("broadcast_next_activity_num", 5);
                        broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                        PendingIntent etcPendingIntent = PendingIntent.getActivity(this, 1, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

						/* 通知を作成 */
                        builder = new Notification.Builder(context);
                        builder.setContentIntent(etcPendingIntent);
                        builder.setSmallIcon(R.drawable.mi_6);
                        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                        builder.setContentTitle("SolreZa");
                        builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_DISABLE_CREDIT_WITH_TIME_SETTING));
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        builder.setAutoCancel(true); //選択時に通知を消す

                        setSettingValue("modules_dorvolio_add_credit", 0);
                        setSettingValue("modules_dorvolio_timed", 0);
                    }
                }
                break;
            case "service_notify_now_auto_transfer":
                {
                    id = 5; //通知IDを5とする

                    broadIntent = new Intent(context, GalleryActivity.class);
                    broadIntent.putExtra("broadcast_next_activity_num", 2);
                    broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    broadIntent.putExtra("service_key_gallery_mode", 0);
                    PendingIntent autoTransferPendingIntent = PendingIntent.getActivity(context, 5, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				    /* 通知を作成 */
                    builder = new Notification.Builder(context);
                    builder.setContentIntent(autoTransferPendingIntent);
                    builder.setSmallIcon(notificationIconRes);
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                    builder.setContentTitle("SolreZa");
                    builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_RECEIVING_IMG, cameraName));

                    // 何らかの常駐メッセージがすでに見えているときは、ステータスバーのメッセージ一度消す
                    int notificationSts = getTransferNotificationFlag();

                    // Flag 1 marks the auto-transfer notice; when another kind, or none (-1), is
                    // stored, id 5 is removed first and the flag becomes 1. No sound or vibration
                    // default is set for this kind.
                    if(notificationSts != 1) {
                        removeNotification(5);

                        setTransferNotificationFlag(1);
                    }
                    builder.setAutoCancel(false); //選択時に通知を消さない

                }
                break;
            case "service_notify_now_manual_transfer":
                {
                    id = 5; //通知IDを5とする

                    broadIntent = new Intent(context, CameraTopActivity.class);
                    broadIntent.putExtra("broadcast_next_activity_num", 3);
                    broadIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    PendingIntent manualTransferPendingIntent = PendingIntent.getActivity(context, 5, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				    /* 通知を作成 */
                    builder = new Notification.Builder(context);
                    builder.setContentIntent(manualTransferPendingIntent);
                    builder.setSmallIcon(notificationIconRes);
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mi_5));
                    builder.setContentTitle("SolreZa");
                    builder.setContentText(resources.getString(R.string.IDS_NOTIFICATION_RECEIVING_IMG, cameraName));

                    int notificationSts = getTransferNotificationFlag();

                    // Sound and vibration play only when switching to the manual notice (flag 2);
                    // reposting while the flag is already 2 updates the text silently.
                    if(notificationSts != 2) {
                        removeNotification(5);

                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        setTransferNotificationFlag(2);
                    }

                    builder.setAutoCancel(false); //選択時に通知を消さない

                }
                break;
            default:
                 return;
        }
        // notify with an id already on screen replaces that notice.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(id, builder.build());
    }
    /**
     * Receives results of mBackgroundCameraModelCtrl. Messages not claimed by the PTP sync wait
     * are looked up in messageEventMap and sent back to the service as internal events.
     */
    class BackgroundCameraModelHandler extends Handler {
        private LSBackgroundService  owner;
        private final WeakReference<Service> serviceRef;

        public BackgroundCameraModelHandler(Service service) {
            owner = LSBackgroundService.this;
            serviceRef = new WeakReference<Service>(service);
        }

        @Override
        public void handleMessage(Message msg) {

            int event = 0;

            LSBackgroundService service = (LSBackgroundService)serviceRef.get();

            // Nothing is handled until the PTP service exists.
            if(owner.mNkLPTPService != null){

                if (false == owner.mNkLPTPService.resPtpSyncWaitEvent(msg))  {
                    // 同期待ち以外のメッセージを処理

                    for(int[] item : messageEventMap){

                        // Each map row is (controller notice, internal event); a notice matching
                        // no row is ignored.
                        if( msg.what == item[0] ){

                            event = item[1];

                            if(-1 != event){

                                // Notice 10011 is forwarded with its arg1 and data 0; other mapped
                                // notices also carry chgPtpResCode(arg1), which turns 1 into 0, 29
                                // into 7 and anything else into 1.
                                if( msg.what == 10011 ){
                                    service.sendMessage(event, msg.arg1, 0, 0);
                                }else {
                                    service.sendMessage(event, msg.arg1, 0, owner.chgPtpResCode(msg.arg1));
                                }
                            } else {
                                if(msg.what == 10001){

                                    if( service.checkCurrentGround() == true ){
                                        Intent intent = new Intent("service_notify_camera_disconnect");
                                        intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_DISCONNECT);
                                        intent.putExtra("service_key_ret", 0);
                                        service.sendBroadcast(intent);

                                        service.setmBeforeBattery(100);
                                    }else {
                                        owner.sendNotificationMessageWhenBackground("service_notify_camera_disconnect", null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Turns each result of the UI controller into a broadcast: the action names the payload shape,
     * service_key_message_id carries msg.what and service_key_ret the controller result from arg1.
     * Codes not listed produce no broadcast.
     */
    class GuiHandler extends Handler {
        private LSBackgroundService  owner;
        private final WeakReference<Service> serviceRef;
        public GuiHandler(Service service) {
            owner = LSBackgroundService.this;
            serviceRef = new WeakReference<Service>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = null;
            ArrayList<NkLObjectHandle> handleList  = null;

            LSBackgroundService service = (LSBackgroundService)serviceRef.get();

            // Notice 10001 also starts an automatic BLE scan, before the switch turns it into a
            // PTP-disconnect broadcast.
            if (msg.what == 10001) {
                service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_START, 0, 0, 0);
            }

            switch (msg.what) {
                case 102:
                case 105:
                case 112:
                case 113:
                case 114:
                case 115:
                case 123:
                case 124:
                case 125:
                case 141:
                case 148:
                case 149:
                case 150:
                    intent = new Intent("service_res_no_data");
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    break;
                case 103:
                    {
                        // Only Integer items are kept; a missing or non-list obj sends a null
                        // list.
                        ArrayList<Integer> integerList = null;
                        if ((msg.obj != null) && (msg.obj instanceof ArrayList)) {
                            integerList = new ArrayList<Integer>();
                            for (Object item : (ArrayList<?>) msg.obj) {
                                if (item instanceof Integer) {
                                    integerList.add((Integer) item);
                                }
                            }
                        }
                        intent = new Intent("service_res_list_integer_data");
                        intent.putExtra("service_key_message_id", msg.what);
                        intent.putExtra("service_key_ret", msg.arg1);
                        intent.putIntegerArrayListExtra("service_key_controller_data", integerList);
                    }
                    break;
                case 104:
                    {
                        // Handles are sent as their int values because the list extra holds
                        // Integers; a missing list sends an empty one.
                        ArrayList<Integer> handleValueList = new ArrayList<Integer>();
                        if (msg.obj instanceof ArrayList) {
                            for (Object item : (ArrayList<?>) msg.obj) {
                                if (item instanceof NkLObjectHandle) {
                                    handleValueList.add(Integer.valueOf(((NkLObjectHandle) item).getHandle()));
                                }
                            }
                        }
                        intent = new Intent("service_res_list_handle_data");
                        intent.putExtra("service_key_message_id", msg.what);
                        intent.putExtra("service_key_ret", msg.arg1);
                        intent.putIntegerArrayListExtra("service_key_controller_data", handleValueList);
                    }
                    break;
                case 106:
                    intent = new Intent( "service_res_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLImageObject)msg.obj);
                    break;
                case 109:
                    intent = new Intent( "service_res_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLDscCondition)msg.obj);
                    break;
                case 110:

                    // With result 101 and data present, the prohibition value parsed from obj's
                    // text is added; otherwise only the id and result go out.
                    if (101 == msg.arg1 && msg.obj != null ) {
                        intent = new Intent("service_res_prohibition_condition");

                        Integer param = new Integer(msg.obj.toString());

                        intent.putExtra("service_key_controller_data", Integer.valueOf(param.intValue()));

                    } else {

                        intent = new Intent("service_res_no_data");
                    }
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);

                    break;
                case 119:
                    intent = new Intent( "service_res_no_data");
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    break;
                case 120:
                    intent = new Intent( "service_res_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLDscInfo)msg.obj);
                    break;
                case 121:
                    intent = new Intent( "service_res_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLObjectHandle)msg.obj);
                    break;
                case 122:
                    intent = new Intent("service_res_open_session");
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    break;
                case 126:
                    if((msg.obj != null) && (msg.obj instanceof ArrayList)) {
                        handleList = new ArrayList<NkLObjectHandle>();
                        for (Object item : (ArrayList<?>) msg.obj) {
                            if (item instanceof NkLObjectHandle) {
                                handleList.add((NkLObjectHandle)item);
                            }
                        }
                    }
                    intent = new Intent( "service_notify_directory_handle_list" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_controller_data", handleList);
                    break;
                case 127:
                    intent = new Intent( "service_notify_directory_info_list_add" );
                    intent.putExtra("service_key_controller_data", (NkLObjectInfo)msg.obj);
                    break;
                case 128:
                    intent = new Intent( "service_notify_not_empty_directory_handle_list_add" );
                    intent.putExtra("service_key_controller_data", (NkLObjectHandle)msg.obj);
                    break;
                case 129:
                    if((msg.obj != null) && (msg.obj instanceof ArrayList)) {
                        handleList = new ArrayList<NkLObjectHandle>();
                        for (Object item : (ArrayList<?>) msg.obj) {
                            if (item instanceof NkLObjectHandle) {
                                handleList.add((NkLObjectHandle)item);
                            }
                        }
                    }
                    intent = new Intent( "service_notify_object_handle_list" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_controller_data", handleList);
                    break;
                case 130:
                    if((msg.obj != null) && (msg.obj instanceof ArrayList)) {
                        handleList = new ArrayList<NkLObjectHandle>();
                        for (Object item : (ArrayList<?>) msg.obj) {
                            if (item instanceof NkLObjectHandle) {
                                handleList.add((NkLObjectHandle)item);
                            }
                        }
                    }
                    intent = new Intent( "service_notify_object_handle_list_add" );
                    intent.putExtra("service_key_controller_data", handleList);
                    break;
                case 131:
                    intent = new Intent( "service_notify_directory_handle_list_crear" );
                    break;
                case 132:
                    intent = new Intent( "service_notify_directory_info_list_crear" );
                    break;
                case 133:
                    intent = new Intent( "service_notify_not_empty_directory_handle_list_crear" );
                    break;
                case 134:
                    intent = new Intent( "service_notify_object_handle_list_crear" );
                    break;
                case 135:
                    intent = new Intent( "service_notify_object_info_list_crear" );
                    break;
                case 136:
                    intent = new Intent( "service_notify_thumbnail_list_crear" );
                    break;
                case 142:
                    intent = new Intent( "service_notify_object_info_list_add" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLObjectInfo)msg.obj);
                    break;
                case 143:
                    intent = new Intent( "service_notify_thumbnail_list_add" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_controller_data", (NkLImageObject)msg.obj);
                    break;
                case 145:
                    intent = new Intent("service_res_close_session");
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    break;
                case 146:
                    intent = new Intent("service_res_disconnected");
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_ret", msg.arg1);
                    break;
                case 147:
                    intent = new Intent( "service_notify_file_type_check" );

                    intent.putExtra("service_key_controller_data", msg.obj.toString());
                    break;
                case 10001:
                    intent = new Intent( "service_notify_ptp_disconnect");
                    intent.putExtra("service_key_message_id", msg.what);
                    break;
                case 10002:
                case 10007:
                    {
                        // obj is unboxed, so it must be a non-null Boolean.
                        boolean result = (Boolean)msg.obj;

                        intent = new Intent( "service_notify_boolean_data" );
                        intent.putExtra("service_key_message_id", msg.what);
                        intent.putExtra("service_key_controller_data", result);
                    }
                    break;
                case 10003:
                case 10004:
                    intent = new Intent( "service_notify_int_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_controller_data", msg.obj.toString());
                    break;
                case 10005:
                    intent = new Intent( "service_notify_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_controller_data", (NkLLiveViewStatus)msg.obj);
                    break;
                case 10006:
                    intent = new Intent( "service_notify_ptp_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    intent.putExtra("service_key_controller_data", (NkLAddObject)msg.obj);
                    break;
                case 10008:
                    intent = new Intent( "service_notify_no_data" );
                    intent.putExtra("service_key_message_id", msg.what);
                    break;
                case 10009:
                    {
                        // A non-empty frame is written to save_photo as the single row
                        // picture001.jpg, replacing the previous one, inside a transaction that is
                        // ended whether the insert succeeds or not.
                        NkLLiveViewObject liveViewObject = (NkLLiveViewObject)msg.obj;

                        if(liveViewObject != null)
                        {
                            NkLLiveViewImage image = liveViewObject.getLiveViewImage();

                            if(image != null)
                            {
                                NkLImageObject imgObj = image.getImageObject();

                                if(imgObj != null)
                                {
                                    byte[] imageByte = imgObj.getByteObject();

                                    if((imageByte != null) && (imageByte.length != 0))
                                    {

                                        // ライブビュー画像をデータベースに保存する
                                        if(owner.database != null) {
                                            owner.database.delete("save_photo", null, null);

                                            ContentValues values = new ContentValues();
                                            values.put("file_name", "picture001.jpg");
                                            values.put("bdata", imageByte);
                                            owner.database.beginTransaction();

                                            try {
                                                owner.database.insert("save_photo", null, values);
                                                owner.database.setTransactionSuccessful();
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            } finally {
                                                owner.database.endTransaction();
                                            }
                                            // The frame buffer is swapped for a 1-byte array after
                                            // saving, so the broadcast object no longer carries
                                            // the frame; the frame remains in the table.
                                            imgObj.setByteObject(new byte[1]);
                                        }
                                    }
                                }
                            }
                        }
                        intent = new Intent( "service_notify_ptp_data" );
                        intent.putExtra("service_key_message_id", msg.what);
                        intent.putExtra("service_key_controller_data", (NkLLiveViewObject)msg.obj);
                    }
                    break;
                case 10012:
                    intent = new Intent( "service_notify_store_removed");
                    intent.putExtra("service_key_message_id", msg.what);
                    break;
                case 10013:
                    intent = new Intent("service_notify_live_view_power_off");
                    intent.putExtra("service_key_message_id", msg.what);
                    break;
                default:
                    intent = null;
                    break;
            }

            if(intent != null) {
                owner.sendBroadcast(intent);
            }
        }
    }

    /**
     * Binder stub handed to clients. Most requests only queue an event with sendMessage and return
     * the success code at once, with the outcome arriving later as a broadcast; the rest call the
     * UI controller directly and return its answer. Calls from another process arrive on binder
     * threads, not the main thread.
     */
    public class NkLBackgroundSServiceIf extends ILSBackgroundService.Stub {
        private LSBackgroundService  owner;

        private ArrayList<Thread> threads = new ArrayList<Thread>();

        public NkLBackgroundSServiceIf() {
            owner = LSBackgroundService.this;
        }
        @Override
        public void registerCallback(ILSBackgroundServiceCallback callback) throws RemoteException {
            owner.callbacks.register(callback);
        }
        @Override
        public void unregisterCallback(ILSBackgroundServiceCallback callback) throws RemoteException {
            owner.callbacks.unregister(callback);
        }
        /**
         * Clears the BLE rescan flag and starts a scan; the return only says the request was
         * accepted.
         */
        @Override
        public int reqGetCameraConnectList(){
            Intent intent = null;
            int ret = 0;

            /* ScanList消去 */
            owner.mNkLBLEService.reScanResultFlag = false;

            if( LSBackgroundService.isDemoMode == true)
            {


                intent = new Intent("service_res_start_camera_connect_list");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_START_CAMERA_CONNECT_LIST);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);


                intent = new Intent("service_notify_camera_list");
                ArrayList <String> camera_listArray = new ArrayList<String>();
                camera_listArray.add("AAA");
                camera_listArray.add("BBB");
                camera_listArray.add("CCC");
                intent.putExtra("service_key_camera_list", camera_listArray);
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {

                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN, 0, 0, 0);
            }
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        /**
         * Returns 1 while the BLE state machine is in states 1 to 4, 0 when it is elsewhere and
         * BLE is not connected, and 2 when BLE is connected outside those states.
         */
        @Override
        public int getBleAutoConnectState(){

            int autoStatus = 2;

            if ((owner.mBleState.getState() == 1 ) ||
                (owner.mBleState.getState() == 2 ) ||
                (owner.mBleState.getState() == 3 ) ||
                (owner.mBleState.getState() == 4 ) ) {

                autoStatus = 1;

            } else {

                if (owner.mNkLBLEService.isConnectStateBLE() == false ) {

                    autoStatus = 0;
                }
            }


            return autoStatus;
        }

        /**
         * Sends a fixed string to every registered client and returns null.
         */
        @Override
        public String TestMessageRequest(String Suppliedstr) throws RemoteException{

            int count = owner.callbacks.beginBroadcast();

            for (int i = 0; i < count; i++) {
                owner.callbacks.getBroadcastItem(i).onResultMessage("aaaaaa");
            }
            owner.callbacks.finishBroadcast();
            return null;
        }

        /**
         * A failing client is logged and the loop continues, so one dead client does not stop the
         * rest.
         */
        @Override
        public void getButteryLevel() {
            int count = owner.callbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    owner.callbacks.getBroadcastItem(i).onButteryLevel(++LSBackgroundService.butteryLevelCount);
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("LSBackgroundService", e);
                }
            }
            owner.callbacks.finishBroadcast();
        }

        /**
         * Clears the BLE force mode, then applies the permit, which is forced to false while auto
         * link is disabled.
         */
        @Override
        public void setBleAutoConnect(boolean permit){

            if(owner.autoLinkEnabled == false) {
                permit = false;
            }

            owner.mNkLBLEService.setAutoConnectMode(false);

            setBleAutoConnectCommon(permit);

        }

        /**
         * Turning on from off starts the retry-wait timer at once when a model name is stored, or
         * stops it when none is; turning off pushes 1 into the BLE rescan queue if that queue
         * exists.
         */
        private void setBleAutoConnectCommon(boolean permit){

            if(permit == true){

                if( owner.mIsAutoConnect == false ){

                    String modelString = owner.getSettingValueString("key_model_name");

                    if ( modelString.equals("") == false ) {
                        owner.setAutoConnectRetryWaitTimer(true);
                    } else {
                        owner.setAutoConnectRetryWaitTimer(false);
                    }
                }
                owner.mIsAutoConnect = true;

                // A pending PTP connect wait is released by sending event 67178501, unless a
                // client retains the link.
                if((owner.mNkLBLEService.getCameraPtpConnectWait() == true) &&
                   (owner.connectRetainFlag == false) ) {
                    owner.mNkLBLEService.setCameraPtpConnectWait(false);
                    owner.sendMessage(67178501, 0, 0, null);

                }

            }else {

                // The put may wait only if the rescan queue is bounded and full; an interrupt
                // there is logged.
                owner.mIsAutoConnect = false;
                try {
                    if (owner.mNkLBLEService.mReScanStateQueue != null ) {
                        owner.mNkLBLEService.mReScanStateQueue.put(1);
                    }
                } catch (InterruptedException e) {
			        NkLExceptionUtil.log("LSBackgroundService", e);
                }
            }
        }

        @Override
        public void reqDisconnectBLE() throws RemoteException {

            owner.setmConnectionRequestType(1);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);

        }

        /**
         * Returns the BLE service's latest scan list, or null when the BLE service is missing.
         */
        @Override
        public ArrayList<String> getCameraList() {
            ArrayList <String> result = null;

            if( LSBackgroundService.isDemoMode == true)
            {
                result =  new ArrayList<String>();
                result.add("AAA");
                result.add("BBB");
                result.add("CCC");
            } else {
                if( owner.mNkLBLEService != null ) {
                    result = owner.mNkLBLEService.getLeastScanList();
                }
            }

            return result;
        }

        @Override
        public int reqEndCameraConnectList(){
            int ret = 0;

            Intent intent = null;

            if( LSBackgroundService.isDemoMode == true){
                intent = new Intent("service_res_end_camera_connect_list");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_END_SCAN, 0, 0, 0);
            }

            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
            return ret;
        }

        /**
         * mReConnectWriteFlag false marks a first connect by name, unlike reqReConnectCamera,
         * which sets it true and reuses the connecting device name.
         */
        @Override
        public int reqConnectCamera(String DeviceName){

            Intent intent = null;
            int ret = 0;

            if( LSBackgroundService.isDemoMode == true){


                intent = new Intent("service_res_connect_camera_connect");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {


                owner.mReConnectWriteFlag = false;
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECT_BLE, 0, 0, DeviceName);
            }


            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        /**
         * If BLE is in an auto-connect step (state 1) the UI is told the disconnect finished right
         * away; the disconnect event is sent either way, after recording whether BLE was
         * connected.
         */
        @Override
        public int reqDisconnectCamera(){
            int ret = 0;
            Intent intent = null;

            if( LSBackgroundService.isDemoMode == true){
                intent = new Intent("service_res_disconnect_camera");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_DISCONNECT_CAMERA);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {

                int nowState = getBleAutoConnectState();

                if(nowState == 1 ) {
                    intent = new Intent("service_res_disconnect_camera");
                    intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_DISCONNECT_CAMERA);
                    intent.putExtra("service_key_ret", 0);
                    owner.sendBroadcast(intent);
                }

                owner.mIsBleDisconnectGui = owner.mNkLBLEService.isConnectStateBLE();
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
            }
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        /**
         * Reads pairing details from preferences by id: 2 model, 3 serial, 5 firmware, 8 camera
         * name with serial; ids 1, 4 and 6 and unknown ids give an empty string, and a null read
         * is turned into an empty string too.
         */
        @Override
        public String getBleDeviceInfoString(int id){
            String devstr = null;

            NkLPreferences sp = new NkLPreferences(owner, "admiral");

            switch(id) {

                case 1:
                    devstr = "";
                    break;

                case 2:
                    devstr = sp.getString("key_model_name", "");
                    break;

                case 3:
                    devstr = sp.getString("key_serial_number", "");
                    break;

                case 4:
                    devstr = "";
                    break;

                case 5:
                    devstr = sp.getString("key_firmware_version", "");
                    break;

                case 6:
                    devstr = "";
                    break;

                case 8:
                    devstr = sp.getString("key_camera_name_serial", "");
                    break;

                default:
                    break;
            }
            if(null == devstr){
                devstr = "";
            }

            return devstr;
        }

        @Override
        public int getCameraBattery(){
            int level = 0;

            if ( owner.mNkLBLEService != null ) {

                level = owner.mNkLBLEService.getLeastBetteryLevel();
            }

            return level;
        }

        @Override
        public long getBleDeviceInfoValue(int id){
            return 0;
        }

        @Override
        public long getCameraConfigurationInfo(){
            return owner.getSettingValue("key_camera_lss_feature");
        }

        /**
         * Treats the SSID bytes as NUL-terminated and decodes the part before the first 0 with the
         * platform default charset. Example: bytes A, B, 0, 0 give length 2 and the string AB;
         * with no 0 the whole array is used.
         */
        @Override
        public String getWifiConfigurationInfo(){
            String SSID = null;

            if ( owner.mNkLBLEService != null ) {

                byte [] ssidBytes = owner.mNkLBLEService.getSSID();
                int ssidLength = 0;
                for (ssidLength = 0; ssidLength < ssidBytes.length && ssidBytes[ssidLength] != 0; ssidLength++) {
                    ;
                }
                byte [] ssid = new byte[ssidLength];
                System.arraycopy(ssidBytes, 0,ssid, 0, ssidLength);
                SSID = new String(ssid);
            }
            else {

                SSID = "";
            }

            return SSID;
        }

        @Override
        public String getBTConfigurationInfo(){

            if( owner.mNkLBLEService != null )
            {

                owner.mNkLBLEService.getPTPConnectionBTConfig();
            }

            return "";
        }

        /**
         * Combines the routes and BLE into one code: 4 for Wi-Fi PTP (checked first), 3 for BT, 0
         * when a component is missing or no camera name is stored, 1 when BLE is connected (auto
         * state 2), otherwise 2. isPtpConnect treats 3 and 4 as connected; demo mode always gives
         * 4.
         */
        @Override
        public int getCameraConnectState(){
            int getval = 4;

            if( LSBackgroundService.isDemoMode == false)
            {
                if( owner.mNkLBLEService == null || owner.cameraModelController == null )
                {

                    getval = 0;
                } else {

                    if(owner.cameraModelController.reqIsConnectedWiFi()) {

                        getval = 4;
                    }
                    else if(owner.cameraModelController.reqIsConnectedBT()) {

                        getval = 3;
                    }
                    else {
                        int getstate = owner.mNklBackgroundSServiceIf.getBleAutoConnectState();
                        String modleStr = owner.mNklBackgroundSServiceIf.getBleDeviceInfoString(8);

                        if((modleStr != null) && (modleStr.length() == 0)) {

                            getval = 0;
                        } else if ( 2 == getstate ) {

                            getval = 1;
                        } else {

                            getval = 2;
                        }
                    }
                }
            }

            return getval;
        }

        @Override
        public int getControllerState(){
            return owner.cameraModelController.getControllerState();
        }

        /**
         * Turning off copies the current import, position and time settings into their key_prev_
         * keys, then zeroes them along with auto upload; turning on copies the key_prev_ values
         * back, upload included, and allows auto connect again.
         */
        @Override
        public void changeAutoLinkState(boolean flag) throws RemoteException{

            owner.autoLinkEnabled = flag;
            if (true == flag) {

                owner.setSettingValue("key_auto_link", 1);
                owner.setSettingValue("key_auto_import_picture", owner.getSettingValue("key_prev_auto_import_picture"));
                owner.setSettingValue("key_sync_position_to_camera", owner.getSettingValue("key_prev_sync_position_to_camera"));
                owner.setSettingValue("key_sync_time_to_camera", owner.getSettingValue("key_prev_sync_time_to_camera"));
                owner.setSettingValue("key_auto_upload_picture", owner.getSettingValue("key_prev_auto_upload_picture"));

                setBleAutoConnect(true);

            } else {

                owner.setSettingValue("key_auto_link", 0);
                owner.setSettingValue("key_prev_auto_import_picture", owner.getSettingValue("key_auto_import_picture"));
                owner.setSettingValue("key_prev_sync_position_to_camera", owner.getSettingValue("key_sync_position_to_camera"));
                owner.setSettingValue("key_prev_sync_time_to_camera", owner.getSettingValue("key_sync_time_to_camera"));

                owner.setSettingValue("key_auto_import_picture", 0);
                owner.setSettingValue("key_sync_position_to_camera", 0);
                owner.setSettingValue("key_sync_time_to_camera", 0);
                owner.setSettingValue("key_auto_upload_picture", 0);

                setBleAutoConnectCommon(false);

                if( owner.mNkLBLEService.isConnectStateBLE() == true) {

                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
                }
            }
        }

        @Override
        public boolean reqCloseSession() {

            boolean flg;

            flg = owner.cameraModelController.closeSession();

            return flg;
        }

        @Override
        public boolean checkSupportZoom() {
            boolean flg;

            flg = owner.cameraModelController.supportsZoom();

            return flg;
        }

        @Override
        public boolean reqCheckReleaseMode() {
            return owner.cameraModelController.checkReleaseMode();
        }

        @Override
        public boolean reqExecuteRelease(int mode, int value) {

            boolean flg;

            flg = owner.cameraModelController.executeRelease(mode, value);

            return flg;
        }

        @Override
        public boolean reqGetImage(int id, NkLObjectHandle handle, int part, int mode){

            boolean flg;

            // The mode is kept so the file-saved notice can skip the gallery badge for mode 3.
            owner.lastImageRequestMode = mode;

            flg = owner.cameraModelController.getImage(id, handle, part, mode);

            return flg;
        }

        @Override
        public boolean reqGetLargeThumbnail(NkLObjectHandle handle) {
            return owner.cameraModelController.getLargeThumbnail(handle);
        }

        @Override
        public int reqStopPtpService()
        {

            int ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            owner.setPtpStopRequestType(1);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE, 0, 0, null);

            return ret;
        }

        @Override
        public boolean reqGetDirectoryThumbnail(NkLObjectHandle handle) {

            boolean flg;

            flg = owner.cameraModelController.getImageList(handle);

            return flg;
        }

        @Override
        public boolean reqGetDirectoryObjectInfo(int id) {

            boolean flg;

            flg = owner.cameraModelController.getDirectoryObjectInfo(id);

            return flg;
        }

        @Override
        public boolean reqGetDirectoryList(int bodyCall) {

            boolean flg;

            flg = owner.cameraModelController.getDirectoryList(bodyCall);

            return flg;
        }

        @Override
        public boolean reqGetDscCondition() {
            return owner.cameraModelController.getDscCondition();
        }

        @Override
        public boolean reqGetDscInfo() {
            return owner.cameraModelController.getDscInfo();
        }

        @Override
        public boolean reqGetThumbnailHandle() {

            boolean flg;

            flg = owner.cameraModelController.getThumbnailHandles();

            return flg;
        }

        @Override
        public boolean reqGetThumbnailBody(int id) {
            return owner.cameraModelController.getThumbnailBody(id);
        }

        @Override
        public boolean reqGetThumbnailInfo(int id) {
            return owner.cameraModelController.getThumbnailInfo(id);
        }

        /**
         * Returns the manual transfer file format while the main state is 1 and 1 while it is 2;
         * in any other state 1 if a transfer notice is showing and 0 if not.
         */
        @Override
        public int getTransferState(){
            int state = 1;

            if(1 == owner.mainState.getState() ) {

                state = owner.mNkLPTPService.getTransferFileFormat();
            } else if (2 == owner.mainState.getState()) {

                state = 1;
            } else {

                if (true != owner.mNkLPTPService.mIsNotificationDisp) {

                    state = 0;
                } else {

                    state = 1;
                }
            }

            return state;
        }

        @Override
        public void reqPTPDisconnect( int route ) {

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, 0, 0, 0);
        }

        @Override
        public String isWifiSSID() throws RemoteException {

            String flg;

            flg = owner.cameraModelController.getWifiSsid();

            return flg;
        }

        @Override
        public boolean isWiFiSetting() throws RemoteException {

            boolean flg;

            flg = owner.cameraModelController.isWifiEnabled2();

            return flg;
        }

        /**
         * Stores the retain flag; if a transfer notice shows while PTP is in state 7, the notice
         * is closed. With isClear, a pending auto list is dropped and mAutoTransferListWaitflg
         * set, so the next pass without a PTP link restarts auto transfer.
         */
        @Override
        public void setConnectRetain(boolean isRetain, boolean isClear) {

            owner.connectRetainFlag = isRetain;

            if (true == owner.mNkLPTPService.mIsNotificationDisp) {

                if(owner.ptpState.getState() == 7) {

                    owner.sendAutoTransferCompleteBroadcast();
                }
            }
            if(isClear) {

                if ( owner.mNkLPTPService.isAutoTransferList() ) {
                    owner.mAutoTransferListWaitflg = true;
                }
                owner.mNkLPTPService.clearAutoTransferList();
            }
        }

        /**
         * Route selector 1 marks Wi-Fi as the requested route for the RouteSelect helpers.
         */
        @Override
        public boolean reqConnectWiFi() {

            boolean ret;	//戻り値のboolean型変数。

            owner.setmConnectionRequestType(1);
            // PTP接続経路を通知
            owner.setmPTPConnectionSelector(1);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_CONNECT_WIFI, 0, 0, 0);

            ret = true;

            return ret;
        }

        /**
         * Route selector 2 marks Bluetooth as the requested route.
         */
        @Override
        public boolean reqConnectBT() {

            boolean ret = true;	//戻り値のboolean型変数。

            owner.setmConnectionRequestType(1);
            // PTP接続経路を通知
            owner.setmPTPConnectionSelector(2);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_CONNECT_BT, 0, 0, 0);

            return ret;

        }

        @Override
        public boolean reqIsConnectedBT() {

            boolean flg;

            flg = owner.cameraModelController.reqIsConnectedBT();

            return flg;
        }

        @Override
        public boolean reqIsConnectedWiFi() {

            boolean flg;

            flg = owner.cameraModelController.reqIsConnectedWiFi();

            return flg;
        }

        @Override
        public boolean reqDisconnect() {

            boolean flg;

            flg = owner.cameraModelController.reqDisconnect();

            return flg;
        }

        @Override
        public boolean reqChangeZoomRatio(int ZoomMode, int ZoomRatio) {

            boolean flg;

            flg = owner.cameraModelController.changeZoomRatio(ZoomMode, ZoomRatio);

            return flg;
        }

        @Override
        public boolean reqChangeAfArea(int width, int height) {

            boolean flg;

            flg = owner.cameraModelController.changeAfArea(width, height);

            return flg;
        }

        @Override
        public boolean reqChangeAfMode(boolean mode) {

            boolean flg;

            flg = owner.cameraModelController.changeAfMode(mode);

            return flg;
        }

        @Override
        public boolean reqChangeCameraMode(int mode) {

            boolean flg;

            flg = owner.cameraModelController.changeCameraMode(mode);

            return flg;
        }

        @Override
        public boolean reqEndLiveView(boolean brake) {

            boolean flg;

            flg = owner.cameraModelController.endLiveView(brake);

            return flg;

        }

        @Override
        public void reqSetProductModelNumber(String productType, String value)
        {
            owner.cameraModelController.reqSetProductModelNumber(productType, value);
        }

        @Override
        public String reqGetProductModelNumber(String guid)
        {
            return owner.cameraModelController.reqGetProductModelNumber(guid);
        }

        @Override
        public void reqSetProductSerialNumber(String productType, String value){
            owner.cameraModelController.reqSetProductSerialNumber(productType, value);
        }

        @Override
        public String reqGetProductSerialNumber(String guid)
        {
            return owner.cameraModelController.reqGetProductSerialNumber(guid);
        }

        @Override
        public void reqSetCLMregistrationResult(String guid, boolean value){
            owner.cameraModelController.reqSetCLMregistrationResult(guid, value);
        }

        @Override
        public List<String> reqGetCLMregistrationResults(){
            List<String> list = null;

            list = owner.cameraModelController.reqGetCLMregistrationResults();

            return list;
        }

        @Override
        public boolean reqGetCLMregistrationResult(String guid){
            boolean flag = false;

            flag = owner.cameraModelController.reqGetCLMregistrationResult(guid);

            return flag;
        }

        @Override
        public int reqNisCheckPasswordNisUser( String email, String pass ){
            int ret = 0;
            NkLNISParameterSignInClmUser mSndData = new NkLNISParameterSignInClmUser();
            mSndData.setEmail(email);
            mSndData.setPassword(pass);
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CHECK_PASSWORD_NISUSER, 0, 0, mSndData);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
            return ret;
        }

        @Override
        public int reqNisConfirmExistingClm( String email)
        {
            int ret = 0;
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_CLM, 0, 0, email);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisConfirmExistingNis( String email ){
            int ret = 0;
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_NIS, 0, 0, email);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisAgreeTermsOfService( String country, String version )
        {

            int ret = 0;

            NkLNISParameterAgreeTermsOfService mSndData = new NkLNISParameterAgreeTermsOfService();
            mSndData.setCountry(country);
            mSndData.setVersion(version);
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_AGREE_TERMS_OF_SERVICE, 0, 0, mSndData);
            ret = 20001;

            return ret;
        }

        @Override
        public int reqNisSignUpClmUserWithExistingNisUser( Map param) {
            int ret = 0;
            NkLNISParameterSignUpClmUser userInfo = (NkLNISParameterSignUpClmUser)param.get("NkLNISParameterSignUpClmUser");

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER, 0, 0, userInfo);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisSignUpClmUser( Map param)
        {
            int ret = 0;

            NkLNISParameterSignUpClmUser userInfo = (NkLNISParameterSignUpClmUser)param.get("NkLNISParameterSignUpClmUser");

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER, 0, 0, userInfo);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisSignInClmUser( String email, String pass) {
            int ret = 0;
            NkLNISParameterSignInClmUser mSndData = new NkLNISParameterSignInClmUser();
            mSndData.setEmail(email);
            mSndData.setPassword(pass);
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER, 0, 0, mSndData);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisSignInClmUserUseAccessToken()
        {
            int ret = 0;

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN, 0, 0, null);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisGetTermsOfService( String inCountry, String inLanguage)
        {
            int ret = 0;


            NkLNISParameterGetTermsOfService mSndData = new NkLNISParameterGetTermsOfService();
            mSndData.setCountryl(inCountry);
            mSndData.setLanguage(inLanguage);
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_TERMS_OF_SERVICE, 0, 0, mSndData);
            ret = 20001;

            return ret;
        }

        @Override
        public int reqNisGetCountryMaster()
        {
            int ret = 0;

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_COUNTRY_MASTER, 0, 0, null);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisGetLatestFirmwareInfo(Map param)
        {
            NkLNISParameterGetLatestFirmwareInfo mSndData = (NkLNISParameterGetLatestFirmwareInfo) param.get("NkLNISParameterGetLatestFirmwareInfo");
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_LATEST_FIRMWARE_INFO, 0, 0, mSndData);
            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
        }

        /**
         * Without stored key_clm_mdata no request is sent, and the UI gets a register-product
         * reply with result 0 at once.
         */
        @Override
        public int reqNisRegisterProduct( Map param)
        {
            int ret = 0;

            Intent intent = null;

            if ( false == owner.getSettingValueString("key_clm_mdata").equals("")) {

                NkLNISParameterRegisterProduct mSndData = (NkLNISParameterRegisterProduct) param.get("NkLNISParameterRegisterProduct");
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_REGISTER_PRODUCT, 0, 0, mSndData);
            } else {

                intent = new Intent("service_res_nis_register_product");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_NIS_REGISTER_PRODUCT);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);

            }

            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        /**
         * Queues an upload only while no camera route is up and the NIS service reports files to
         * send; the param argument is not read.
         */
        @Override
        public int reqNisUploadImage( Map param )
        {
            int ret = 0;

            boolean isConnectedWiFi	= owner.cameraModelController.reqIsConnectedWiFi();
            boolean isConnectedBT	= owner.cameraModelController.reqIsConnectedBT();

            if (isConnectedWiFi == false && isConnectedBT == false){

                NkLNisApiItemInfo mSndData = (NkLNisApiItemInfo) new HashMap<String, Object>().get("NkLNisApiItemInfo");

                if(owner.mNkLNISService.isNisUploadFile()) {


                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, 0, 0, mSndData);

                }
            }

            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqNisUploadCancel()
        {
            int ret = 0;
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, 0, 0, null);
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqChangeCreditSettingValue()
        {
            int ret = 0;
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        /**
         * Ignores mode and answers with a success broadcast at once.
         */
        @Override
        public void reqPowerControl( int mode )
        {
            Intent mIntent = null;
            mIntent = new Intent("service_res_power_control");
            mIntent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_POWER_CONTROL);
            mIntent.putExtra("service_key_ret", 0);
            owner.sendBroadcast(mIntent);

        }

        @Override
        public int reqReStartCameraConnectList(){
            Intent intent = null;
            int ret = 0;

            owner.mReConnectFlag = true;

            if( LSBackgroundService.isDemoMode == true)
            {
                intent =   new Intent("service_res_start_camera_connect_list");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_START_CAMERA_CONNECT_LIST);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);

                intent = new Intent("service_notify_camera_list");
                ArrayList <String> camera_listArray = new ArrayList<String>();
                camera_listArray.add("AAA");
                camera_listArray.add("BBB");
                camera_listArray.add("CCC");
                intent.putExtra("service_key_camera_list", camera_listArray);
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {

                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN, 0, 0, 0);
            }

            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
            return ret;
        }

        @Override
        public int reqReConnectCamera(){
            Intent intent = null;
            int ret = 0;

            if( LSBackgroundService.isDemoMode == true){
                intent = new Intent("service_res_connect_camera_connect");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT);
                intent.putExtra("service_key_ret", 0);
                owner.sendBroadcast(intent);
            } else {

                owner.mReConnectWriteFlag = true;
                String DeviceName = owner.mNkLBLEService.getConnectingDevName();
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECT_BLE, 0, 0, DeviceName);
            }
            ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            return ret;
        }

        @Override
        public int reqReleaseLss(String guid) {
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
        }

        /**
         * Returns the stored date in epoch milliseconds, or 0 when none is stored.
         */
        @Override
        public long reqGetLastConnectedDate(String device)
        {
            Date date = null;

            date = owner.cameraModelController.getLssDate(device);

            return (date == null) ? 0 : date.getTime();
        }

        @Override
        public int reqUpdateLss(String guid)
        {
            int result =0;

            result = owner.cameraModelController.clearLssEntry(guid);

            return result;
        }

        @Override
        public boolean reqCheckLss(String guid){

            boolean result;	//戻り値のboolean型変数。

            result = owner.cameraModelController.hasLssEntry(guid);

            return result;
        }

        @Override
        public int reqUpdateLastConnectedDate(String device, long current){

            int result;

            result = owner.cameraModelController.saveLssDate(device, new Date(current));

            return result;
        }

        @Override
        public boolean reqGetSlotList() {

            boolean flg;

            flg = owner.cameraModelController.getSlotList();

            return flg;

        }

        @Override
        public boolean reqTerminateCapture(){

            boolean result;	//戻り値のboolean型変数。

            result = owner.cameraModelController.terminateCapture();

            return result;

        }

        @Override
        public String reqGetCameraInfoString( int id ) {
            String info;

            info = owner.cameraModelController.getCameraString(NkLStringCode.getStringCode(id));

            return info;
        }

        @Override
        public int getAutoTransferAllNum() {

            return owner.mNkLPTPService.mAutoTransferProgres.getTotalFile();
        }

        @Override
        public int getAutoTransferCompNum() {

            return owner.mNkLPTPService.mAutoTransferProgres.getTransferredFile();
        }

        @Override
        public int getAutoTransferFailedNum() {

            return owner.mNkLPTPService.mAutoTransferProgres.getFailureFile();
        }

        /**
         * True only while the main state is 1.
         */
        @Override
        public boolean isManulalTransferState() {

            boolean ret = true;

            if(1 != owner.mainState.getState()) {

                ret = false;
            }

            return ret;
        }

        /**
         * True while the main state is 2 or while a transfer notice is showing.
         */
        @Override
        public boolean isAutoTransferState() {

            boolean ret = true;

            if(2 != owner.mainState.getState()) {
                if(true != owner.mNkLPTPService.mIsNotificationDisp) {

                    ret = false;
                }
            }

            return ret;
        }

        @Override
        public boolean reqCancelSelectImageTransfer() {

            boolean flg = false;

            flg = owner.cameraModelController.cancelSelectImageTransfer();

            return flg;
        }

        /**
         * Called after a setting is written; rereads it from preferences and applies its effect:
         * credit keys re-reserve the alarms, position sync toggles the location timer, time sync
         * sends one time write, auto upload starts a pending upload when no camera route is up,
         * auto import starts or ends auto transfer, and import size goes to the PTP service.
         */
        @Override
        public int reqChangeCommonSetting(String accessKey){

            NkLPreferences sp = new NkLPreferences(owner, "admiral");

            switch(accessKey) {

            case "modules_dorvolio_add_credit":
            case "modules_dorvolio_start_time":
            case "modules_dorvolio_ending_time":

                owner.reserveNotificationCreditTime();
                break;

            case "key_sync_position_to_camera":
                int value = sp.getInt(accessKey, 0);

                if ( 1 == value) {
                    owner.setLocationInfoTimer(true);
                } else {
                    owner.setLocationInfoTimer(false);
                    if(owner.mNkLBLEService.mLocationManager != null) {
                        if (owner.mNkLBLEService.listener != null) {
                            owner.mNkLBLEService.mLocationManager.removeUpdates(owner.mNkLBLEService.listener);
                        }
                    }
                }

                break;

            case "key_sync_time_to_camera":
                int valueTime = sp.getInt(accessKey, 0);

                if ( 1 == valueTime) {
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);
                }
                break;

            case "key_auto_upload_picture":
                int valueUpload = sp.getInt(accessKey, 0);
                if (valueUpload == 1) {

                    boolean isConnectedWiFi	= owner.cameraModelController.reqIsConnectedWiFi();
                    boolean isConnectedBT	= owner.cameraModelController.reqIsConnectedBT();

                    if (false == isConnectedWiFi && false == isConnectedBT) {

                        if (owner.checkReadyUpload()) {
                            reqNisUploadImage(null);
                            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, 0, 0, null);
                        }
                    }
                }
                break;

            case "key_auto_import_picture":
                int valueImport = sp.getInt(accessKey, 0);

                owner.mNkLBLEService.getBLEInterface().setAutoTransferSetting(valueImport);

                if(LSBackgroundService.isDemoMode == false) {
                    if (valueImport == 1) {
                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, 0, 0, null);
                    } else {
                        // Ending is sent with data 1.
                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER, 0, 0, 1);
                    }
                }
                break;
            case "key_auto_import_picture_size":
                int valueSize = sp.getInt(accessKey, 1);

                if(owner.mNkLPTPService != null) {

                    owner.mNkLPTPService.setAutoTransferSize(valueSize);
                }
                break;

            default:
                break;
            }
            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
        }

        /**
         * Returns 0 once the lookup is queued, and 1 for a null address or in demo mode.
         */
        @Override
        public int reqGetCameraNameUseMacAddress(String macAddress){
            int ret = 0;

            owner.mNkLBLEService.reScanResultFlag = false;

            if(LSBackgroundService.isDemoMode == false)
            {
                if ( macAddress != null ) {

                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CAMERANAME_USE_MACADDRESS, 0, 0, macAddress);

                } else {

                    ret = 1;	//取得失敗を示す値を入れる
                }
            }
            else
            {
                ret = 1;	//取得失敗を示す値を入れる
            }
            return ret;
        }

        @Override
        public boolean changeReceiveSetting(int id){

            boolean ret = false;

            ret = owner.cameraModelController.changeReceiveSetting(id);

            return ret;
        }

        @Override
        public boolean cancelGetThumbnail() {

            boolean flg;

            flg = owner.cameraModelController.resetThumbnailState();

            return flg;
        }

        /**
         * False while the main state is 7 to 12, true otherwise.
         */
        @Override
        public boolean checkCompleteCameraPairing(){
            boolean ret = true;

            switch(owner.mainState.getState()){
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    ret = false;
                    break;

                default:
                    break;
            }

            return ret;
        }

        @Override
        public int reqResumePtpService(){
            int ret = LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

            owner.mService.setTerminate(true);

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, 0, 0, null);

            return ret;
        }

        /**
         * forceBleTransfer sets format 1; otherwise the format becomes 2 unless it is already 1.
         * The retry count is cleared, and autoTransferSize travels in arg1 with the list as data.
         */
        @Override
        public int reqStartManualTransfer(List data, int autoTransferSize, boolean forceBleTransfer) {

            if(forceBleTransfer == true){
                owner.mNkLPTPService.setTransferFileFormat(1);
            } else {
                if(owner.mNkLPTPService.getTransferFileFormat() != 1) {
                    owner.mNkLPTPService.setTransferFileFormat(2);
                }
            }

            owner.mNkLPTPService.clearManualTransferRetry();

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, autoTransferSize, 0, data);

            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
        }

        @Override
        public boolean reqPauseLiveViewImage(){

            return owner.cameraModelController.pauseLiveViewImage();
        }

        @Override
        public boolean reqRestartLiveViewImage(){
            return owner.cameraModelController.restartLiveViewImage();
        }

        @Override
        public boolean reqStartLiveView(){

            return owner.cameraModelController.startLiveView();
        }

        @Override
        public boolean reqStartLiveViewImage(int size)
        {
            return owner.cameraModelController.startLiveViewImage(size);
        }

        @Override
        public boolean reqStartSelectImageTransfer(List<NkLObjectHandle> list, int autoTransferSize)
        {

            // Each handle is copied into a new NkLObjectHandle with the same value before the list
            // reaches the controller.
            NkLObjectHandle[] files = list.toArray(new NkLObjectHandle[0]);
            ArrayList<NkLObjectHandle> handleCopies = new ArrayList<NkLObjectHandle>();
            for (NkLObjectHandle file : files)
            {
                handleCopies.add(new NkLObjectHandle(file.getHandle()));
            }

            return owner.cameraModelController.startSelectImageTransfer(handleCopies, autoTransferSize);
        }

        @Override
        public int reqEndManualTransfer(){

            owner.mNkLPTPService.clearManualTransferList();

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_MANUAL_TRANSFER, 0, 0, owner.mNkLPTPService.getManualTransferProgress());

            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;

        }

        @Override
        public boolean reqStopLiveViewImage() {


            return owner.cameraModelController.stopLiveViewImage();
        }

        @Override
        public boolean reqOpenSession(){

            return owner.cameraModelController.openSession();
        }

        @Override
        public void getAutoTransferProgress() {
        }

        @Override
        public int getManualTransferAllNum() {
            return  owner.mNkLPTPService.mManualTransferProgres.getTotalFile();
        }

        @Override
        public int getManualTransferCompNum() {
            return  owner.mNkLPTPService.mManualTransferProgres.getTransferredFile();
        }

        @Override
        public int getManualTransferFailedNum() {
            return  owner.mNkLPTPService.mManualTransferProgres.getFailureFile();
        }

        @Override
        public void getManualTransferProgress() {
        }

        @Override
        public int getManualTransferSize() {
            return 0;
        }
        /**
         * Main state 1: large when a movie is included, or when original-size pictures are
         * included unless the camera SSID equals the controller's Wi-Fi SSID; otherwise not large.
         * Main state 2: large only with original-size auto pictures. Other states: not large. Demo
         * mode always answers false.
         */
        @Override
        public boolean isLargeFileTransfer() {

            boolean ret = false;
            boolean isLarge = true;

            String  We_SSID;
            String  wificonfig;

            if(1 == owner.mainState.getState()) {

                if(owner.mNkLPTPService.hasMovie() == false) {

                    if(owner.mNkLPTPService.hasOriginalSizePicManual() == true) {

                        wificonfig = getWifiConfigurationInfo();

                        We_SSID = owner.cameraModelController.getWifiSsid();

                        // 同じWi-Fiに接続済みなら大容量転送とみなさない
                        if( (TextUtils.isEmpty(wificonfig) != true) &&
                            (TextUtils.isEmpty(We_SSID) != true) &&
                            (wificonfig.equals(We_SSID)) ){
                            isLarge = false;
                        }
                    } else {
                        isLarge = false;
                    }
                }
            } else if(2 != owner.mainState.getState() || owner.mNkLPTPService.hasOriginalSizePicAuto() == false) {

                isLarge = false;
            }
            if(isDemoMode == false){

                ret = isLarge;

            }

            return ret;
        }

        @Override
        public void setBleForceAutoConnect(boolean permit){

            if(permit == true){

                owner.mNkLBLEService.setAutoConnectMode(true);

            } else {

                owner.mNkLBLEService.setAutoConnectMode(false);
            }

            setBleAutoConnectCommon(permit);

        }

        @Override
        public void clearArrayLists()
        {

            owner.cameraModelController.clearAllLists();
        }
        @Override
        public void downloadJOBCreate(int flg) throws RemoteException{


            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                }
            };
            Thread thread = new Thread(runnable);
            threads.add(thread);

            downloadResume();
        }
        @Override
        public void downloadResume() throws RemoteException {
        }

        @Override
        public void setBleScanMode(int mode){

            owner.mNkLBLEService.setScanMode(mode);

        }

        /**
         * Synchronized on the stub. When the last entry is unread, unread entries are counted and,
         * if any entry is the latest firmware, the count is broadcast. Separately, if any entry is
         * the latest, the whole array is serialized to FirmWareData.txt; write errors are only
         * logged.
         */
        @Override
        public synchronized void setNisLatestFirmwareInfo(Map param) {

            Object[] firmwareInfos = (Object[])param.get("NkLNISServiceLatestFirmwareInfo");

            if(firmwareInfos != null && firmwareInfos.length > 0)
            {

                int lenght = firmwareInfos.length;

                NkLNISServiceLatestFirmwareInfo[] savedFwInfo = new NkLNISServiceLatestFirmwareInfo[lenght];

                for (int cnt = 0; cnt < lenght; cnt++) {

                    savedFwInfo[cnt] = (NkLNISServiceLatestFirmwareInfo)(firmwareInfos[cnt]);
                }

                // Example: three entries with the last one unread, two unread in all and one
                // marked latest, broadcasts a count of 2.
                if(savedFwInfo[lenght-1].isRead() == false) {

                    int notReadCnt = 0;
                    boolean isLatest = false;

                    for (int cnt = 0; cnt < lenght; cnt++) {

                        NkLNISServiceLatestFirmwareInfo fwInfo = savedFwInfo[cnt];

                        if (fwInfo.isRead() == false) {
                            notReadCnt++;
                        }
                        if(fwInfo != null && true == fwInfo.isLatestFirmware()) {

                            isLatest = true;
                        }
                    }
                    if(true == isLatest) {


                        Intent intent = new Intent("service_notify_not_yet_read_count");
                        intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_NOT_YET_READ_COUNT);
                        intent.putExtra("service_key_ret", 0);
                        intent.putExtra("service_key_not_yet_read_count", notReadCnt);
                        owner.sendBroadcast(intent);
                    }
                }

                try {

                    boolean isLatest = false;

                    for (int cnt = 0; cnt < lenght; cnt++) {

                        NkLNISServiceLatestFirmwareInfo fwInfo = savedFwInfo[cnt];
                        if(fwInfo != null && true == fwInfo.isLatestFirmware()) {

                            isLatest = true;
                        }
                    }

                    if(true == isLatest) {
                        // The array is written with Java serialization, so reading it back needs
                        // the same element class.
                        FileOutputStream fileOutputStream = owner.openFileOutput("FirmWareData.txt", 4);

                        ObjectOutputStream outs = new ObjectOutputStream(fileOutputStream);

                        outs.writeObject(savedFwInfo);

                        outs.close();
                    }
                } catch (IOException e) {
			        NkLExceptionUtil.log("LSBackgroundService", e);
                }
            }
        }

        /**
         * Turns auto connect off, clears the stored camera identity, then drops the PTP link and
         * BLE if they are up.
         */
        @Override
        public void notifyReleaseCameraPairing() {


            setBleAutoConnect(false);

            /* 保持しているペアリング端末のBLE機種名をクリア */
            NkLPreferences sp = new NkLPreferences(owner, "admiral");
            NkLPreferences.Editor ed = sp.edit();

            ed.putString("key_camera_name_serial",  "");
            ed.putString("key_model_name",      	  "");
            ed.putString("key_serial_number",  	  "");
            ed.putString("key_firmware_version",    "");
            ed.putInt   ("key_camera_lss_feature",   0);
            ed.putLong  ("key_client_id",            0);
            ed.apply();

            if( owner.isPtpConnect() == true ){

                owner.mBackgroundCameraModelCtrl.reqDisconnect();
            }
            if( owner.mNkLBLEService.isConnectStateBLE() == true) {

                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
            }
        }

        /**
         * Stores the new camera's name, model, serial, firmware, feature flags and today's date as
         * yyyyMMdd, refreshes the LSS date entry and both controllers' camera name, and drops BLE
         * again when auto link is off.
         */
        @Override
        public void notifyCompleteCameraPairing() {

            NkLPreferences sp = new NkLPreferences(owner, "admiral");
            owner.mNkLBLEService.getClientID();


            NkLPreferences.Editor ed = sp.edit();


            sp.getString("key_camera_pairing_last_date", "");

            sp.getString("key_prev_camera_name_serial",  "");

            // The count defaults to 1 when never stored and is raised only when a camera name is
            // known, so the first pairing writes 2.
            int countNumber = sp.getInt("key_camera_pairing_count", 1);

            String cameraName = owner.mNkLBLEService.getCameraNameSerialNum();

            Calendar cl = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String nowDate = sdf.format(cl.getTime());

            if(cameraName != null) {

                countNumber++;
            }

            int feature = 0;

            if(owner.mNkLBLEService != null) {
                feature = owner.mNkLBLEService.getLssFeature().mflags;
            }


            ed.putInt   ("key_camera_pairing_count", countNumber);

            ed.putString("key_camera_pairing_last_date", nowDate);


            String serialStr = owner.mNkLBLEService.getCameraNameSerialNum();
            ed.putString("key_camera_name_serial",  serialStr);
            ed.putString("key_prev_camera_name_serial",  serialStr);

            ed.putString("key_model_name",      	  owner.mNkLBLEService.getModelNumber());
            ed.putString("key_serial_number",  	  owner.mNkLBLEService.getSerialNumber());
            ed.putString("key_firmware_version",    owner.mNkLBLEService.getFirmwareRevision());
            ed.putInt   ("key_camera_lss_feature",  feature);
            ed.apply();

            sp.getString("key_camera_name_serial", "");

            reqUpdateLss(cameraName);

            owner.cameraModelController.setCameraName(owner.mNkLBLEService.getModelNumber() );

            owner.mBackgroundCameraModelCtrl.setCameraName(owner.mNkLBLEService.getModelNumber());

            if (!owner.autoLinkEnabled) {
                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
            }
        }
        /**
         * Acts only when auto link is off: stops auto connect and, unless a manual list is pending
         * or a client retains the link, disconnects BLE.
         */
        @Override
        public void procAutoLinkOffState() {
            int autolink = owner.getSettingValue("key_auto_link");
            boolean mlist = owner.mNkLPTPService.isManualTransferList();

            if(0 == autolink ) {
                owner.mNklBackgroundSServiceIf.setBleAutoConnect(false);
                if((false == mlist) && (false == owner.connectRetainFlag)) {
                    try {
                        owner.mNklBackgroundSServiceIf.reqDisconnectBLE();
                    } catch (RemoteException e) {
					    NkLExceptionUtil.log("LSBackgroundService", e);
                    }
                }
            }
        }

        @Override
        public int reqBTPairing() {

            if(LSBackgroundService.isDemoMode == true) {

                Intent intent = new Intent("service_res_bt_pairing");
                intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_BT_PAIRING);
                intent.putExtra("service_key_ret",        0);
                owner.sendBroadcast(intent);
            }else {

                owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_BT_PAIRING,
                        0, 0, 0);
            }
            return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
        }
        @Override
        public void reqBleReadCharacteristic(int id) {

            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_READ_CHARACTERISTIC, 0, 0, id);
        }

    }

    // 自動転送カウント加算
    public void setSharedPrefAutoTransferaCount() {
        NkLPreferences sp = new NkLPreferences(this, "admiral");
        // Adds one to key_auto_transfer_count, starting from 0 when absent.
        int autoTransferCount = sp.getInt("key_auto_transfer_count", 0) + 1;

        NkLPreferences.Editor ed = sp.edit();
        ed.putInt("key_auto_transfer_count", autoTransferCount);
        ed.apply();
    }

    /**
     * Runs on the main thread; turns system and app broadcasts into events or direct calls.
     */
    public class BackgroundReceiver extends BroadcastReceiver {

        private LSBackgroundService   owner;

        public BackgroundReceiver() {

            owner = LSBackgroundService.this;
        }
        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();

            switch ( action ) {
                // A clock or zone change rewrites the camera time and re-reserves the credit
                // alarms, whose trigger times are absolute.
                case Intent.ACTION_TIMEZONE_CHANGED:
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);

                    owner.reserveNotificationCreditTime();
                    break;
                case Intent.ACTION_TIME_CHANGED:
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);

                    owner.reserveNotificationCreditTime();
                    break;

                // The alarms set by reserveNotificationCreditTime and reserveNotificationTimepass
                // arrive here; BroadcastType names the notice to build.
                case "service_action_message":
                    String bcType = intent.getStringExtra("BroadcastType");
                    owner.sendNotificationMessageWhenBackground(bcType, null);
                    break;

                // For each helper result arg1 is 0 on success and 1 on failure.
                case "NkLWiFiHelperService.NKL_SVC_START_SUCCESS":
					owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_START, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_SVC_START_FAIL":
					owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_START, 1, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_SVC_BIND_SUCCESS":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_BIND, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_SVC_BIND_FAIL":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_BIND, 1, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_OPEN_SUCCESS":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_OPEN, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_OPEN_FAIL":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_OPEN, 1, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_CONNECT_SUCCESS":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CONNECT, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_CONNECT_FAIL":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CONNECT, 1, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_CLOSE_SUCCESS":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CLOSE, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_CLOSE_FAIL":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CLOSE, 1, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_DISCONNECT_SUCCESS":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_DISCONNECT, 0, 0, null);
                    break;
                case "NkLWiFiHelperService.NKL_DEV_DISCONNECT_FAIL":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_DISCONNECT, 1, 0, null);
                    break;
                // A dropped Wi-Fi link releases the retained connection and clears any pending
                // auto list.
                case "NkLWiFiHelperService.NKL_WLAN_DISCONNECTED":

                    owner.mNklBackgroundSServiceIf.setConnectRetain(false, true);
                    break;

                case ConnectivityManager.CONNECTIVITY_ACTION:

					/* ネットワークが使えるなら、未アップロード写真があればアップロード開始する */
					if (owner.checkReadyUpload()) {
						owner.mNklBackgroundSServiceIf.reqNisUploadImage(null);
					}
                    break;

                // Only a change away from bonding (11, BluetoothDevice.BOND_BONDING) counts: to
                // bonded (12) it sends pairing success with arg1 0, to anything else failure with
                // arg1 1; both stop the two-minute pairing timer.
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    {
                        int btret;

                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                        int state = intent.getExtras().getInt(BluetoothDevice.EXTRA_BOND_STATE);

                        if(11 == intent.getExtras().getInt(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE)) {

                            if(12 == state) {

                                owner.setBtPairingWaitTimer(false);

                                owner.sendMessage(67178504, 0, 0, 0);
                                btret = 0;
                            } else {

                                owner.setBtPairingWaitTimer(false);
                                owner.sendMessage(67178504, 1, 0, 1);
                                btret = 1;
                            }
                        } else {
                            btret = 1;
                        }

                    }
                    break;

                // Only a device whose name equals the BLE connecting name and whose type is
                // classic is taken.
                case BluetoothDevice.ACTION_FOUND:
                    {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        String deviceName = null;
                        String bledeviceName = owner.mNkLBLEService.getConnectingDevName();

                        if(device != null && bledeviceName != null){

                            deviceName = device.getName();
                            if(deviceName != null){

                                if(deviceName.equals(bledeviceName) == true){

                                    new StringBuilder().append("####ACTION_FOUND bluetooth type:")
                                                                              .append(device.getType());

                                    if(device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {

                                        owner.mBtFound = true;

                                        // Discovery is cancelled as soon as the camera is found;
                                        // if the cancel is refused a scan failure is reported
                                        // instead of the device.
                                        boolean ret = owner.mBluetoothAdapter.cancelDiscovery();
                                        NkLLogUtil.log("BLE","BluetoothAdapter.cancelDiscovery call", ((ret == true) ? " Success" : " Error" ));

                                        if (ret == false) {

                                            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_BT_SCAN, 1, 0, null);
                                            break;
                                        }
                                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_BT_SCAN, 0, 0, device);
                                    }
                                }
                            }
                        }
                    }
                    break;

                // Finished discovery without a match reports a scan failure.
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:

                    if(owner.mBtFound == false){

                        owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_BT_SCAN, 1, 0, null);
                    }
                    break;

                // The gallery badge counts saved files, except those from a mode-3 image request.
                case "service_notify_file_saved":
                    owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_NOTIFY_IMAGEINFO_DB_SAVE, 0, 0, null);
                    if(owner.lastImageRequestMode == 3)
                    {
                        owner.lastImageRequestMode = 0;
                    }
                    else{
                        int badge = owner.getSettingValue("key_gallery_badge_count");
                        owner.setSettingValue("key_gallery_badge_count", ++badge);
                    }
                    break;
                // After a manual transfer finishes the auto-link-off handling runs.
                case "service_notify_manual_transfer_all_comp":
                    owner.mNklBackgroundSServiceIf.procAutoLinkOffState();
                    break;

                default:
                    break;
            }
        }
    }

    public class BleCurrentTimeTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleCurrentTimeTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Runs on the Timer's own thread and only queues an event, so the time write happens on
         * the main-thread handler.
         */
        @Override
        public void run() {
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, 0);
        }
    }

    public class BleGetLocationInfoTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleGetLocationInfoTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Calls the BLE service directly, so procLocationInfo runs on the Timer thread rather than
         * the main thread.
         */
        @Override
        public void run() {

            owner.mNkLBLEService.procLocationInfo();
        }
    }

    public class BleBatteryTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleBatteryTimerTask() {
            owner = LSBackgroundService.this;
        }
        @Override
        public void run() {
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL, 0, 0, 0);
        }
    }

    public class BleFirmUpTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleFirmUpTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Calls reqGetFirmwareInfo on the Timer thread; that method only builds the query and
         * queues it.
         */
        @Override
        public void run() {
            owner.reqGetFirmwareInfo();
        }
    }


    public class NisClmSignUpRetryTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public NisClmSignUpRetryTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Marks the retry round as timer-started, then queues one retry registration per stored
         * result.
         */
        @Override
        public void run() {
            owner.mClmRetryEndFlag = true;
            owner.reqClmSignUpRegister();

        }
    }


    public class BleAutoConnectScanTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleAutoConnectScanTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Queues the end of the current auto scan.
         */
        @Override
        public void run() {
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_END, 0, 0, 0);
        }
    }

    public class BleAutoConnectRetryWaitTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleAutoConnectRetryWaitTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Queues the start of a new auto scan.
         */
        @Override
        public void run() {
            owner.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_START, 0, 0, 0);
        }
    }

    public class BleReConnectScanListTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BleReConnectScanListTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Clears the reconnect flag and queues event 67178496 with arg1 1.
         */
        @Override
        public void run() {
            owner.mReConnectFlag = false;
            owner.sendMessage(67178496, 1, 0, null);
        }
    }

    public class BtPairingWaitTimerTask extends TimerTask {
        private LSBackgroundService  owner;

        public BtPairingWaitTimerTask() {
            owner = LSBackgroundService.this;
        }
        /**
         * Fires two minutes after pairing starts without a bond result: stops its own timer,
         * disables Bluetooth and enables it only if the disable was accepted, then reports pairing
         * failure with arg1 1 and data 1.
         */
        @Override
        public void run() {

            owner.setBtPairingWaitTimer(false);

            // Bluetoothを再起動する
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean ret = btAdapter.disable();

            if(ret == true){

                ret = btAdapter.enable();

            }
            owner.sendMessage(67178504, 1, 0, 1);
        }
    }

    /**
     * Runs the location task at once and then every 300000 ms (5 minutes); switching on while
     * running keeps the existing schedule.
     */
    public void setLocationInfoTimer(Boolean onoff){

        if (onoff == true) {

            if (locationInfoTimer == null) {

                locationInfoTimer = new Timer();

                locationInfoTimerTask = new BleGetLocationInfoTimerTask();

                locationInfoTimer.schedule(locationInfoTimerTask, 0, 300000);
            }
        } else {

            if (locationInfoTimer != null) {
                locationInfoTimer.cancel();
                locationInfoTimer = null;
            }
        }
    }

    /**
     * First battery read after 600000 ms (10 minutes), then every 10 minutes.
     */
    public void setBatteryTimer(Boolean onoff){


        if (onoff == true) {


            if (batteryTimer == null) {

                batteryTimer = new Timer();

                batteryTimerTask = new BleBatteryTimerTask();

                batteryTimer.schedule(batteryTimerTask, 600000, 600000);
            }
        } else {

            if (batteryTimer != null) {
                batteryTimer.cancel();
                batteryTimer = null;
            }
        }

    }

    /**
     * First firmware check after 86400000 ms (24 hours), then daily.
     */
    public void setFirmUpTimer(Boolean onoff){


        if (onoff == true) {


            if (firmUpTimer == null) {

                firmUpTimer = new Timer();

                firmUpTimerTask = new BleFirmUpTimerTask();



                firmUpTimer.schedule(firmUpTimerTask, 86400000, 86400000);
            }
        } else {

            if (firmUpTimer != null) {
                firmUpTimer.cancel();
                firmUpTimer = null;
            }
        }

    }

    public void setCurrentTimeTimer(Boolean onoff){

        if (onoff == true) {


            if (currentTimeTimer == null) {

                currentTimeTimer = new Timer();

                new BleCurrentTimeTimerTask();
            }
        } else {

            if (currentTimeTimer != null) {
                currentTimeTimer.cancel();
                currentTimeTimer = null;
            }
        }
    }

    /**
     * First retry after 3600000 ms (one hour), then hourly until switched off.
     */
    public void setClmSignUpRetryTimer(Boolean onoff){


        if (onoff == true) {


            if (clmSignUpRetryTimer == null) {

                clmSignUpRetryTimer = new Timer();

                clmSignUpRetryTimerTask = new NisClmSignUpRetryTimerTask();



                clmSignUpRetryTimer.schedule(clmSignUpRetryTimerTask, 3600000, 3600000);
            }
        } else {

            if (clmSignUpRetryTimer != null) {
                clmSignUpRetryTimer.cancel();
                clmSignUpRetryTimer = null;
            }
        }

    }

    /**
     * First scan end after cnt ms, then every 60000 ms (one minute).
     */
    public void setAutoConnectScanTimer(Boolean onoff, int cnt){


        if (onoff == true) {


            if (autoConnectScanTimer == null) {

                autoConnectScanTimer = new Timer();

                autoConnectScanTimerTask = new BleAutoConnectScanTimerTask();




                autoConnectScanTimer.schedule(autoConnectScanTimerTask, cnt, 60000);
            }
        } else {

            if (autoConnectScanTimer != null) {
                autoConnectScanTimer.cancel();
                autoConnectScanTimer = null;
            }
        }

    }

    /**
     * Switching on always reschedules: a running timer is cancelled and replaced, and the task
     * runs at once (delay 0). Nothing starts while BLE is connected, and that case also cancels a
     * running timer.
     */
    public void setAutoConnectRetryWaitTimer(Boolean onoff){



        if (onoff == true  &&
            (false==mNkLBLEService.isConnectStateBLE()) ) {


            if (autoConnectRetryWaitTimer == null) {

                autoConnectRetryWaitTimer = new Timer();

                autoConnectRetryWaitTimerTask = new BleAutoConnectRetryWaitTimerTask();



                autoConnectRetryWaitTimer.schedule(autoConnectRetryWaitTimerTask, 0);
            } else {

                autoConnectRetryWaitTimer.cancel();
                autoConnectRetryWaitTimer = null;

                autoConnectRetryWaitTimer = new Timer();

                autoConnectRetryWaitTimerTask = new BleAutoConnectRetryWaitTimerTask();



                autoConnectRetryWaitTimer.schedule(autoConnectRetryWaitTimerTask, 0);
            }
        } else {

            if (autoConnectRetryWaitTimer != null) {
                autoConnectRetryWaitTimer.cancel();
                autoConnectRetryWaitTimer = null;
            }
        }

    }

    /**
     * One-shot: fires once 60000 ms (one minute) after it is switched on.
     */
    public void setReConnectScanlistTimer(Boolean onoff){


        if (onoff == true) {


            if (reConnectScanListTimer == null) {

                reConnectScanListTimer = new Timer();

                reConnectScanListTimerTask = new BleReConnectScanListTimerTask();



                reConnectScanListTimer.schedule(reConnectScanListTimerTask, 60000);
            }
        } else {

            if (reConnectScanListTimer != null) {
                reConnectScanListTimer.cancel();
                reConnectScanListTimer = null;
            }
        }

    }

    /**
     * One-shot two-minute (120000 ms) guard for a pairing attempt; the bond broadcast or the task
     * itself switches it off.
     */
    public void setBtPairingWaitTimer(Boolean onoff){

        if (onoff == true) {

            if (btPairingWaitTimer == null) {

                btPairingWaitTimer = new Timer();

                btPairingWaitTimerTask = new BtPairingWaitTimerTask();

                btPairingWaitTimer.schedule(btPairingWaitTimerTask, 120000);
            }
        } else {

            if (btPairingWaitTimer != null) {
                btPairingWaitTimer.cancel();
                btPairingWaitTimer = null;
            }
        }
    }

    /**
     * Plain accessors used by event handlers to remember the previous battery level.
     */
    public int getmBeforeBattery() {
        return beforeBattery;
    }

    public void setmBeforeBattery(int before_battery) {
        beforeBattery = before_battery;
    }

    public int getmConnectionRequestType() {
        return connectionRequestType;
    }

    /**
     * Plain accessors; the meaning of each value is on the field.
     */
    public void setmConnectionRequestType(int connection) {

        connectionRequestType = connection;
    }

    public int getmPTPConnectionSelector() {
        return ptpConnectionSelector;
    }

    public void setmPTPConnectionSelector(int PTPConnectionSelector) {
        ptpConnectionSelector= PTPConnectionSelector;
    }

    /**
     * True only for camera states 3 (BT) and 4 (Wi-Fi).
     */
    public boolean isPtpConnect() {
        boolean isConnect = false;

        int state = mNklBackgroundSServiceIf.getCameraConnectState();

        if ((4 == state)
                || (3 == state)
                ) {
            isConnect = true;
        }

        return isConnect;
    }

    /**
     * Reads an int from the admiral store, 0 when absent; getSettingValueString returns an empty
     * string when absent.
     */
    public int getSettingValue(String  accessKey) {
        int value = 0;

        NkLPreferences sp = new NkLPreferences(this, "admiral");

        value = sp.getInt(accessKey, 0);

        return value;
    }
    public String getSettingValueString(String  accessKey) {
        String value = "";

        NkLPreferences sp = new NkLPreferences(this, "admiral");

        value = sp.getString(accessKey, "");

        return value;
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following
     * getSettingValue already sees the new value.
     */
    public void setSettingValue(String  accessKey, int value) {

        NkLPreferences sp = new NkLPreferences(this, "admiral");
        NkLPreferences.Editor ed = sp.edit();

        ed.putInt(accessKey, value);
        ed.apply();

    }

    public void setSettingValueString(String  accessKey, String value) {

        NkLPreferences sp = new NkLPreferences(this, "admiral");
        NkLPreferences.Editor ed = sp.edit();

        ed.putString(accessKey, value);
        ed.apply();

    }

    /**
     * Stored kind of notice 5: -1 none, 1 auto transfer, 2 manual transfer; -1 when never written.
     */
    public int getTransferNotificationFlag() {
        NkLPreferences sp = new NkLPreferences(this, "admiral");
        return sp.getInt("key_transfer_notification_flag", -1);
    }

    public void setTransferNotificationFlag(int value) {
        NkLPreferences.Editor ed = new NkLPreferences(this, "admiral").edit();
        ed.putInt("key_transfer_notification_flag", value);
        ed.apply();
    }

    /**
     * Cancelling id 5 also resets the stored kind to -1, keeping flag and notice in step.
     */
    public void removeNotification(int id) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        if (id == 5) {
            setTransferNotificationFlag(-1);
        }
    }

    /**
     * Switches auto upload off and queues an upload cancel.
     */
    public void setValueNISUploadStop() {
        NkLPreferences.Editor ed = new NkLPreferences(this, "admiral").edit();
        ed.putInt("key_auto_upload_picture", 0);
        ed.apply();
        sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, 0, 0, null);
    }

    /**
     * Looks up the BLE sub-handler for the event in the current BLE state and returns its result,
     * or 0x6 when none exists; the NIS and PTP variants below work the same way with their own
     * tables and states.
     */
    public int bleProcStart(Message msg,  Object data) {
        int retval = 0;

        int event = mainBleEventTable.changeMsgIdEvent(msg.what);

        NkLMainServiceEventSubProc proc = mainBleEventTable.getProc(event, mBleState.getState());

        if(proc != null) {

            retval = proc.proc(this, mainState, mBleState, event, msg, data);
        } else {

            retval = 0x6;
        }

        return retval;
    }

    public int nisProcStart(Message msg,  Object data) {
        int retval = 0;

        int event = mainNisEventTable.changeMsgIdEvent(msg.what);

        NkLMainServiceEventSubProc proc = mainNisEventTable.getProc(event, nisState.getState());

        if(proc != null) {

            retval = proc.proc(this, mainState, nisState, event, msg, data);
        } else {

            retval = 0x6;
        }

        return retval;
    }

    public int ptpProcStart(Message msg,  Object data) {
        int retval = 0;

        int event = mainPtpEventTable.changeMsgIdEvent(msg.what);

        NkLMainServiceEventSubProc proc = mainPtpEventTable.getProc(event, ptpState.getState());

        if(proc != null) {

            retval = proc.proc(this, mainState, ptpState, event, msg, data);
        } else {

            retval = 0x6;
        }

        return retval;
    }
    /**
     * Maps msg.what to an event, finds the handler for that event in the current main state and
     * runs it with all four states. Its return code picks a parking queue: 1 B, 2 C, 3 D, 4 BLE
     * commands, 5 NIS commands; 0 and other codes park nothing. No handler gives 0x6.
     */
    public int mainProcStart(Message msg) {
        int retval;

        int event;

        event = mainCtlEventTable.changeMsgIdEvent(msg.what);


        NkLMainServiceEventProc proc = mainCtlEventTable.getProc(event, mainState.getState());

        if(proc != null) {

            // msg.obj is read after the handler runs, so if a handler replaces obj, the replaced
            // value is what gets parked.
            retval = proc.proc(this, mainState, ptpState, mBleState, nisState, event, msg, msg.obj);

            Object param = msg.obj;

            NkLServiceEventData data = new NkLServiceEventData();

            // 戻り値に応じて各キューへ積み直す
            switch(retval) {

                case 1:

                    try {

                        data.setEventCode(msg.what);

                        data.setData(param);

                        // These queues have no capacity bound, so put does not wait.
                        mTaskBQueue.put(data);
                    } catch (InterruptedException e) {
			            NkLExceptionUtil.log("LSBackgroundService", e);
                    }

                    break;
                case 2:

                    try {

                        data.setEventCode(msg.what);

                        data.setData(param);

                        mTaskCQueue.put(data);
                    } catch (InterruptedException e) {
				        NkLExceptionUtil.log("LSBackgroundService", e);
                    }
                    break;
                case 3:

                    try {

                        data.setEventCode(msg.what);

                        data.setData(param);

                        mTaskDQueue.put(data);
                    } catch (InterruptedException e) {
				        NkLExceptionUtil.log("LSBackgroundService", e);
                    }
                    break;
                case 4:

                    try {

                        data.setEventCode(msg.what);

                        data.setData(param);

                        mBleCmdQueue.put(data);
                    } catch (InterruptedException e) {
				        NkLExceptionUtil.log("LSBackgroundService", e);
                    }
                    break;
                case 5:

                    try {

                        data.setEventCode(msg.what);

                        data.setData(param);

                        mNisCmdQueue.put(data);
                    } catch (InterruptedException e) {
				        NkLExceptionUtil.log("LSBackgroundService", e);
                    }
                    break;
                default:
                    break;
            }
        } else {

            retval = 0x6;
        }

        return retval;
    }

    /**
     * Maps a PTP result to a service code: 1 becomes 0, 29 becomes 7, and anything else becomes 1.
     */
    public int chgPtpResCode(int arg1) {
        int ret = 0x1;

        if(1 == arg1) {
            ret = 0x0;
        } else if(29 == arg1){
            ret = 0x7;
        }
        return ret;
    }

    /**
     * Blocks the calling thread until resBackgroundSyncWaitEvent sees a message with the waited
     * code, then returns that message's arg1. The matched check lets a reply that came before the
     * wait return at once, and both ids are reset to 0 afterwards.
     */
    public int reqBackgroundSyncWaitEvent(int waitEvent ) {
        syncWaitEventId = waitEvent;

        synchronized (syncLock) {
            try {

                if(syncWaitMatchedId != syncWaitEventId) {

                    // One wait with no loop or timeout: a single notify, or an interrupt that is
                    // logged, ends it.
                    syncLock.wait();
                }
                syncWaitMatchedId = 0;
                syncWaitEventId = 0;
            } catch (InterruptedException e) {
			    NkLExceptionUtil.log("LSBackgroundService", e);
            }
        }

        return syncWaitArg1;
    }

    /**
     * On a match it records the code, stores arg1 and wakes one waiter under the lock; it returns
     * false for any code not being waited for.
     */
    public Boolean resBackgroundSyncWaitEvent(Message msg) {
        Boolean ret;
        if (msg.what == syncWaitEventId) {
            syncWaitMatchedId = msg.what;
            ret = true;
            synchronized (syncLock) {
                syncWaitArg1 = msg.arg1;
                syncLock.notify();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Arms a wait before the request goes out and clears any earlier match, so only a later reply
     * counts.
     */
    public void setBackgroundSyncWaitEvent(int waitEvent) {
        syncWaitEventId = waitEvent;
        syncWaitMatchedId = 0;
    }

    /**
     * Wraps the four values in a pooled Message and queues it on serviceHandler, so events are
     * handled in order on the main thread; messages sent before onCreate creates the handler are
     * dropped.
     */
    public void sendMessage(int eventID, int arg1, int arg2, Object data) {

        Message msg = Message.obtain();
        msg.what = eventID;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = data;

        if( serviceHandler != null ) {
            serviceHandler.sendMessage(msg);
        }
    }

    /**
     * True only while the main state is 2.
     */
    public boolean isAutoTransferPtpCommunication() {
        boolean ret = false;
        if(2 == mainState.getState()) {

            ret = true;
        }

        return ret;
    }

    public boolean getAutoConnect() {
        return mIsAutoConnect;
    }

    public boolean getConnectRetain() {
        return connectRetainFlag;
    }

    /**
     * True only when the BLE service supports battery level and its BT device exists and is
     * bonded.
     */
    public Boolean isBatteryTimer(){
        Boolean ret = true;


        if( mNkLBLEService == null ) {
            ret = false;
        } else {
            if( mNkLBLEService.isSupportBatteryLevel() == false ){
                ret = false;
            }
        }

        BluetoothDevice device= mNkLBLEService.getBTDevice();

        if (device == null) {
            ret = false;
        } else {

            int mState = device.getBondState();
            if ( BluetoothDevice.BOND_BONDED != mState) {
                ret = false;
            }
        }
        return ret;

    }

    /**
     * True only when the BLE service exists, supports current time and id is not 0.
     */
    public Boolean isCurrentTimeTimer(int id){
        Boolean ret = true;

        if( mNkLBLEService == null ) {
            ret = false;
        } else if( mNkLBLEService.isSupportCurrentTime() == false ){
            ret = false;
        } else if( id == 0 ) {
            ret = false;
        }

        return ret;

    }

    /**
     * Foreground test that chooses between a UI broadcast and a notification. A create count of 0
     * always means background; otherwise the app process importance decides, and a process missing
     * from the list counts as foreground.
     */
    public boolean checkCurrentGround(){
        int createCount = 0;

        NkLPreferences m_pref = new NkLPreferences( this, "admiral");
        createCount = m_pref.getInt("key_on_create_count", 0);


        if( createCount != 0) {


            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {

                if (processInfo.processName.equals(getPackageName())) {
                    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return true;
        }

        return false;
    }

    public boolean getShortageNotifyFlag(){
        return storageShortageFlag;
    }

    public void setShortageNotifyFlag(boolean shotageFlag){

        storageShortageFlag = shotageFlag;
    }

    /**
     * Returns usable external storage in whole megabytes (bytes / 1024 / 1024, rounded down), or 0
     * when storage is not mounted; for example 1610612736 bytes gives 1536.
     */
    public long getFreeStorage(){

        String state = Environment.getExternalStorageState();
        long free_size = 0;
        long free_megabyte_size = 0;
        long use_size = 0;
        long use_megabyte_size = 0;

        if( Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){

            free_size = Environment.getExternalStorageDirectory().getFreeSpace();
            use_size = Environment.getExternalStorageDirectory().getUsableSpace();
        }
        free_megabyte_size = free_size / 1024 / 1024;

        use_megabyte_size = use_size / 1024 /1024;

        return use_megabyte_size;
    }

    /**
     * True only when auto upload is on, the camera state is neither 0 nor 4, the NIS service has
     * files, checkReadyCancel allows the network, the main state is not 3 and PTP is idle.
     */
    public boolean checkReadyUpload() {
        boolean ready = false;

        int getSetValue = 0;
        int stat = 0;

        getSetValue = getSettingValue("key_auto_upload_picture");
        if (1 == getSetValue) {


            stat = mNklBackgroundSServiceIf.getCameraConnectState();
            if ((0 != stat)
                    && (4 != stat)
                    && (mNkLNISService.isNisUploadFile() == true)
                    && (true == checkReadyCancel())
                    && (3 != mainState.getState())
                    && (0 == ptpState.getState()) ) {

                ready = true;
            }
        }

        return ready;
    }


    /**
     * Continues only with camera battery above 5 and at least 100 MB usable; battery 5 stops,
     * while battery 6 with 120 MB continues.
     */
    public boolean checkContinuationSubService(){
        boolean ret = false ;

        // バッテリー残量
        int betteryLevel = mNkLBLEService.getLeastBetteryLevel();
        if( betteryLevel > 5 ){

            // 空き容量
            long freeStrorageSpace = this.getFreeStorage();
            if( freeStrorageSpace >= 100 ){

                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns true when an upload may use the phone's network: auto upload on, camera not on
     * Wi-Fi, and either phone Wi-Fi connected or mobile data connected while
     * key_auto_upload_only_wifi is not 1.
     */
    public boolean checkReadyCancel(){

        boolean cancel = false;


        boolean isAutoUpload = false;
        boolean isConnectedWiFi	= false;
        boolean isConnectedNetWork = false;
        boolean isMobileConnect = false;

        NkLPreferences preferences = new NkLPreferences(this, "admiral");
        int autoup = preferences.getInt("key_auto_upload_picture", 0);
        int ans = preferences.getInt("key_auto_upload_only_wifi", -1);
        if(autoup == 1){
            isAutoUpload = true;
        }
        if(isAutoUpload){

            isConnectedWiFi = cameraModelController.reqIsConnectedWiFi();
            if( isConnectedWiFi == false ){

                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo[] info = cm.getAllNetworkInfo();

                // If several networks share a type, the last one listed decides that type's flag.
                for(NetworkInfo ni: info){

                    if(ni.getType() == ConnectivityManager.TYPE_WIFI){
                        isConnectedNetWork = ni.isConnected();
                    }
                    if(ni.getType() == ConnectivityManager.TYPE_MOBILE){
                        isMobileConnect = ni.isConnected();
                    }
                }
                if(isMobileConnect){
                    if(ans != 1){
                        cancel = true;
                    }
                }
                if(isConnectedNetWork){
                    cancel = true;
                }

            }
        }
        return cancel;
    }

    // 時間帯系通知予約
    public void reserveNotificationCreditTime(){

        PendingIntent pending=null;

        boolean addCredit = false;
        boolean timeSettig = false;

        long startTime = -1;
        long endTime = -1;


        NkLPreferences preferences = new NkLPreferences(this, "admiral");
        int tempInt = preferences.getInt("modules_dorvolio_add_credit", 0);
        if(tempInt == 1){
            addCredit = true;
        }
        tempInt = preferences.getInt("modules_dorvolio_timed", 0);
        if(tempInt == 1){
            timeSettig = true;
        }
        if( (addCredit == true) &&
            (timeSettig == true) ){

            long currentTime = System.currentTimeMillis();

            String tempString = preferences.getString("modules_dorvolio_start_time", "-1");
            // Missing times default to the string -1 and are skipped below.
            startTime = Long.parseLong(tempString);

            tempString = preferences.getString("modules_dorvolio_ending_time", "-1");
            endTime = Long.parseLong(tempString);

            // Only future times are set; a start time already passed is not rescheduled.
            if( startTime != -1){
                if( currentTime < startTime ){
                    Intent tempIntent = new Intent("service_action_message");
                    tempIntent.putExtra("BroadcastType", "service_notify_enter_time_zone");
                    tempIntent.setFlags( 524290 );
                    pending = PendingIntent.getBroadcast(this, 2, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
                }
            }
            if( endTime != -1){
                if( currentTime < endTime ){
                    Intent tempIntent = new Intent("service_action_message");
                    tempIntent.putExtra("BroadcastType", "service_notify_get_out_of_time_zone");
                    tempIntent.setFlags( 524291 );
                    pending = PendingIntent.getBroadcast(this, 3, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(endTime);
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
                }
            }
        }else{
            // The intents are rebuilt with the same request codes so cancel finds the alarms set
            // earlier.
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            {
                Intent tempIntent = new Intent("service_action_message");
                tempIntent.putExtra("BroadcastType", "service_notify_enter_time_zone");
                tempIntent.setFlags( 524290 );
                pending = PendingIntent.getBroadcast(this, 2, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel( pending );
            }
            {
                Intent tempIntent = new Intent("service_action_message");
                tempIntent.putExtra("BroadcastType", "service_notify_get_out_of_time_zone");
                tempIntent.setFlags( 524291 );
                pending = PendingIntent.getBroadcast(this, 3, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel( pending );
            }
        }

    }

    /**
     * Sets one wake-up alarm timepassInterval hours from now (one hour with the default) under
     * request code 4; FLAG_UPDATE_CURRENT reuses the same pending intent, so reserving again moves
     * the earlier alarm.
     */
    public void reserveNotificationTimepass() {
        PendingIntent pending=null;

        long currentTime = System.currentTimeMillis();

        timepassCount++;

        Intent intent = new Intent("service_action_message");
        intent.putExtra("BroadcastType", "service_notify_auto_transfer_time_pass");
        intent.setFlags( 524292 );
        pending = PendingIntent.getBroadcast(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        calendar.add(Calendar.HOUR, timepassInterval);

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
    }

    public void setPtpStopRequestType(int newRequestType) {

        ptpStopRequestType = newRequestType;
    }

    public int getPtpStopRequestType() {

        return ptpStopRequestType;
    }

    /**
     * Queues one retry registration per result the controller keeps, each with that entry's model
     * and serial; both counters start at the list size.
     */
    public void reqClmSignUpRegister() {

        mSignUpList = cameraModelController.reqGetCLMregistrationResults();

        mRegisterCameraNum = mSignUpList.size();
        mRegisterCameraCount = mRegisterCameraNum;

        if (mSignUpList != null) {

            for (String element : mSignUpList) {

                String modelnumstr = cameraModelController.reqGetProductModelNumber(element);
                String serialnumstr = cameraModelController.reqGetProductSerialNumber(element);

                sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_RETRY_REGISTER_PRODUCT, 0, 0, new NkLNISParameterRegisterProduct(modelnumstr, serialnumstr));
            }
        }
    }
    /**
     * Starts and stops the Wi-Fi helper with the intent built in onCreate.
     */
    public void onStartService() {
        startService(wifiHelperIntent);
    }
    public void onStopService() {
        stopService(wifiHelperIntent);
    }
    /**
     * Calls three info getters whose results are dropped, then sets the route selector to 2.
     */
    public void reqConnectControl() {

        mNklBackgroundSServiceIf.getCameraConnectState();
        mNklBackgroundSServiceIf.getCameraConfigurationInfo();
        mNklBackgroundSServiceIf.getWifiConfigurationInfo();

        setmPTPConnectionSelector(2);

    }
    /**
     * Builds a latest-firmware query from the app version (empty if the package lookup fails), the
     * default locale and the Android release, plus the paired camera's stored model and firmware,
     * and queues it; the reply returns through onGetLatestFirmwareInfo.
     */
    public void reqGetFirmwareInfo() {
        String cmrControllerVersion = "";
        NkLNISParameterGetLatestFirmwareInfo mapData = new NkLNISParameterGetLatestFirmwareInfo();

        PackageManager manager = appContext.getPackageManager();
        try {
            cmrControllerVersion = manager.getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            NkLExceptionUtil.log("LSBackgroundService", e);
        }

        Locale defLocaleCls = Locale.getDefault();
        String appLang = Locale.getDefault().toString();
        String appLanguage = defLocaleCls.getLanguage();
        String appVer = cmrControllerVersion;
        String osName = "Android";
        String osVer = Build.VERSION.RELEASE;
        String osLocalle = appLang;


        NkLNISParameterMscApiApp appInfo = new NkLNISParameterMscApiApp("SolreZa", appVer, appLanguage, osName, osVer, osLocalle);


        String productType = mNklBackgroundSServiceIf.getBleDeviceInfoString(2);
        String productFw = mNklBackgroundSServiceIf.getBleDeviceInfoString(5);

        NkLNISParameterApiProduct apiProduct = new NkLNISParameterApiProduct(productType, "",productFw, "");

        NkLNISParameterApiProduct[] productInfo = {apiProduct};

        mapData.setApplicationInfo(appInfo);
        mapData.setProductInfo(productInfo);


        sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_LATEST_FIRMWARE_INFO, 0, 0, mapData);
    }

    /**
     * Passes an empty deviceInfo to the helper as null; this and the other device wrappers below
     * return false while the helper is not bound.
     */
    public boolean onOpenDevice(
            String deviceType,
            String deviceInfo) {

        boolean result = false;

        if (mService != null) {

            if (deviceInfo.equals("") == true) {
                deviceInfo = null;
            }
            result = mService.openDevice(deviceType, deviceInfo);
        }
        return result;
    }
    //クライアント
    public boolean onConnectDevice() {

        boolean result = false;

        if (mService != null) {
            result = mService.connectDevice();
        }
        return result;
    }
    //クライアント
    public boolean onDisconnectDevice() {

        boolean result = false;

        if (mService != null) {
            result = mService.disconnectDevice();
        }
        return result;
    }
    //サーバー
    public boolean onCloseDevice() {

        boolean result = false;

        if (mService != null) {
            result = mService.closeDevice();
        }

        return result;
    }

    /**
     * Forwards the intent to the bound helper; false when it is not bound.
     */
    public boolean getDeviceInfo(Intent intent) {
        boolean result = false;
        if (mService != null) {
            result = mService.getDeviceInfo(intent);
        }
        return result;
    }
}
