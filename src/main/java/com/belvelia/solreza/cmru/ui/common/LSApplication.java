/*
 * Starts and binds the background service, relays its broadcasts to the UI handlers that have
 * registered, and tracks whether any activity is visible. onCreate sets up the service link, one
 * receiver for the service's actions and one for locale changes, the first-launch preference
 * defaults, an image-database cleanup and a watcher on the image folder. BaseReceiver turns each
 * broadcast into Messages: most are copied to every handler in handlers, some go only to
 * baseHandler, some raise a foreground notification, and the camera object-list actions update the
 * handle and info lists held here instead. UI code joins or leaves that fan-out through addHandler
 * and removeHandler, the lifecycle callbacks keep appStatus current, and the folder watcher
 * reports deletions and creations to the one registered fileDeleteObserver.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLStringCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback;
import com.belvelia.solreza.cmru.ui.background.LSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.NkLManualTransferProgress;
import com.belvelia.solreza.cmru.ui.common.NkLForegroundNotifyMessage.NKL_NOTIFY_MESSAGE_TYPE;
import com.belvelia.solreza.cmru.ui.gallery.NkLSectionData;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Administrate Application life cycle.\n
 * And communicate with Service process.\n
 */
public class LSApplication extends Application {

    /**
     * Handlers that receive the forwarded service broadcasts and the battery level from
     * serviceCallback. Delivery follows list order, and onTerminate sets the field to null.
     */
    protected ArrayList<Handler> handlers = new ArrayList<>();
    /**
     * Written only by SolreZaActivityLifecycleCallbacks, so it stays null until the first activity
     * start.
     */
    protected AppStatus appStatus;

    /**
     * Set in onServiceConnected and reset to null on disconnect and in onTerminate, so the request
     * methods and the receiver test it before each remote call.
     */
    protected ILSBackgroundService backgroundService = null;
    /**
     * Declaration order matters: isForeground compares ordinals, so BACKGROUND must stay first.
     * RETURNED_TO_FOREGROUND marks a start that lifts the started-activity count from zero to one,
     * and FOREGROUND marks any later start while others are running.
     */
    public enum AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }
    protected int count = 0;
    /**
     * Both receivers are built with the object but only start receiving once onCreate registers
     * them.
     */
    private BaseReceiver baseReceiver = new BaseReceiver();
    private AppReceiver appReceiver = new AppReceiver();

    /**
     * Built in onCreate and rebuilt by AppReceiver on a locale change. It is null before onCreate,
     * which is why every use checks it first.
     */
    private NkLForegroundNotifyMessage foregroundNotifyMessage;

    /**
     * Data of object in directory on camera.
     **/
    protected ArrayList<NkLObjectHandle> directoryHandles = null;
    /**
     * directoryInfos and notEmptyDirectoryHandles grow only through the matching *_list_add
     * actions and empty only through the *_crear actions in BaseReceiver, and none of those
     * actions is forwarded to handlers.
     */
    protected ArrayList<NkLObjectInfo> directoryInfos = new ArrayList<>();
    protected ArrayList<NkLObjectHandle> notEmptyDirectoryHandles = new ArrayList<>();
    /**
     * Replaced whole by service_notify_object_handle_list, extended by
     * service_notify_object_handle_list_add, and filtered by position when a no-data response with
     * message id 148 arrives, so its positions must line up with the values in badFileIndexes.
     */
    protected ArrayList<NkLObjectHandle> objectHandles = new ArrayList<>();
    /**
     * Gallery section data.
     **/
    protected List<NkLSectionData> sectionDataList = Collections.synchronizedList(new ArrayList<NkLSectionData>());
    protected HashSet<Object> itemSet = new HashSet<>();

    /**
     * Handler receiving camera connection and unread count notifications.
     */
    protected Handler baseHandler = new Handler();

    /**
     * Built in the constructor, started at the end of onCreate, stopped in onTerminate.
     */
    private FileObserver fileObserver;
    /**
     * Positions in objectHandles reported by service_notify_file_type_check, newest first. Cleared
     * by a no-data response with message id 141 and used by one with id 148.
     */
    private ArrayList<Integer> badFileIndexes = new ArrayList<>();

    // Model
    NkLImageModel imageModel;

    /**
     * Returns the field itself rather than a copy, so a caller sees later additions and any change
     * it makes alters who receives broadcasts.
     */
    protected final ArrayList<Handler> getHandlers() {
        return handlers;
    }

    /**
     * A handler already present is not added a second time, so each broadcast reaches it once. The
     * order of registration is the order of delivery in BaseReceiver's loops.
     */
    protected final void addHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * Removing a handler that was never added leaves the list unchanged. Messages already queued
     * on the handler are still delivered to it.
     */
    protected final void removeHandler(Handler handler) {
        if (handlers.contains(handler)) {
            handlers.remove(handler);
        }
    }

    /**
     * Single listener for the folder watcher. registerFileDeleteObserver replaces any earlier one,
     * and the watcher's thread reads this field when an event arrives.
     */
    NkLFileMonitoringObserver fileDeleteObserver;

    /**
     * Has no effect until onCreate has built the notifier.
     */
    public void foregroundNotifyMessageDisable()
    {
        if(foregroundNotifyMessage != null)
        {
            foregroundNotifyMessage.setDisable();
        }
    }

    // Server requests of the account screens go to the background service; each returns the
    // service's request code (20001 when accepted), or 0 while the service is not bound.
    public int reqNisConfirmExistingClm(String userId) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisConfirmExistingClm(userId) : 0;
    }

    public int reqNisCheckPasswordNisUser(String userId, String password) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisCheckPasswordNisUser(userId, password) : 0;
    }

    public int reqNisSignUpClmUser(Map info) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisSignUpClmUser(info) : 0;
    }

    public int reqNisSignUpClmUserWithExistingNisUser(Map info) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisSignUpClmUserWithExistingNisUser(info) : 0;
    }

    public int reqNisAgreeTermsOfService(String region, String version) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisAgreeTermsOfService(region, version) : 0;
    }

    public int reqNisGetCountryMaster() throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisGetCountryMaster() : 0;
    }

    public int reqNisGetTermsOfService(String country, String language) throws RemoteException {
        return (backgroundService != null) ? backgroundService.reqNisGetTermsOfService(country, language) : 0;
    }

    /**
     * After a locale change this acts on the newly built notifier, not on the one that existed
     * before.
     */
    public void foregroundNotifyMessageEnable()
    {
        if(foregroundNotifyMessage != null)
        {
            foregroundNotifyMessage.setEnable();
        }
    }

    /**
     * Works with any Context of this process because it casts the application context. The
     * instance it is called on plays no part, and the cast throws ClassCastException if the
     * application is not an LSApplication.
     */
    public LSApplication get(Context context) {
        return (LSApplication)context.getApplicationContext();
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public Handler getBaseHandler() {
        return baseHandler;
    }

    /**
     * BACKGROUND has ordinal 0, so RETURNED_TO_FOREGROUND (1) and FOREGROUND (2) both return true.
     * It reads appStatus directly, so it needs an activity start to have happened first.
     */
    public boolean isForeground() {
        return appStatus.ordinal() > AppStatus.BACKGROUND.ordinal();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so the count includes the start of the very first activity.
        registerActivityLifecycleCallbacks(new SolreZaActivityLifecycleCallbacks());

        // Starting the service as well as binding it keeps the service running on its own terms:
        // unbinding in onTerminate does not by itself stop a started service.
        startService(new Intent(this, LSBackgroundService.class));

        initializePreference();

        // Bind background service
        this.bindService(new Intent(ILSBackgroundService.class.getName()).setPackage(getPackageName()), serviceConnection, BIND_AUTO_CREATE);

        /**
         * Application event.
         **/
        // Locale changed
        IntentFilter appIntentFilter = new IntentFilter();
        // AppReceiver only rebuilds the notifier, so it gets its own filter holding just the
        // locale action.
        appIntentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        this.registerReceiver(appReceiver, appIntentFilter);

        // An action left out of this filter never reaches BaseReceiver. An action listed here that
        // has no case in its switch reaches the default branch and is dropped.
        IntentFilter filter = new IntentFilter();
        //nis
        filter.addAction("service_res_nis_signup_clm_user");
        filter.addAction("service_res_nis_confirm_existing_nis");
        filter.addAction("service_res_nis_signup_clm_user_with_existing_nisuser");
        // service_res_nis_upload_image and service_res_nis_upload_cancel have no case in
        // BaseReceiver, so they end in the default branch and no handler receives them.
        filter.addAction("service_res_nis_upload_image");
        filter.addAction("service_res_nis_upload_cancel");
        filter.addAction("service_res_nis_get_country_master");
        filter.addAction("service_res_nis_get_terms_of_service");
        filter.addAction("service_res_nis_agree_terms_of_service");
        filter.addAction("service_res_nis_signin_clm_user_use_access_token");
        filter.addAction("service_res_nis_signin_clm_user");
        filter.addAction("service_res_nis_register_product");
        filter.addAction("service_res_nis_get_latest_firmware_info");
        filter.addAction("service_res_nis_check_password_nisuser");
        filter.addAction("service_res_nis_confirm_existing_clm");
        //camera
        /**
         * Start camera connecting list.
         **/
        filter.addAction("service_res_start_camera_connect_list");
        /**
         * Notify camera list update.
         **/
        filter.addAction("service_notify_camera_list");
        /**
         * Camera connect list end.
         **/
        filter.addAction("service_res_end_camera_connect_list");
        /**
         * Connect camera.
         **/
        filter.addAction("service_res_connect_camera_connect");
        /**
         * Notify camera Disconnect.
         **/
        filter.addAction("service_notify_ble_camera_disconnect");
        /**
         * Disconnect camera.
         **/
        filter.addAction("service_res_disconnect_camera");

        /** Manual transfer start notify. */
        filter.addAction("service_notify_manual_transfer_start");
        /** Manual transfer update notify for image.  */
        filter.addAction("service_notify_manual_transfer_one_comp");
        /** Manual transfer complete notify for image.  */
        filter.addAction("service_notify_manual_transfer_all_comp");
        /** Manual transfer finish.  */
        filter.addAction("service_res_end_manual_transfer");

        // Has an empty case in BaseReceiver, so it is forwarded to every handler with the default
        // what, arg1 and a null obj.
        filter.addAction("service_res_stop_ptp_service");

        /** Auto transfer start notify. */
        filter.addAction("service_notify_auto_transfer_start");
        /** Auto transfer update notify for image.  */
        filter.addAction("service_notify_auto_transfer_one_comp");
        /** Auto transfer complete notify for image.  */
        filter.addAction("service_notify_auto_transfer_all_comp");

        /** connect */
        filter.addAction("service_res_connect");
        filter.addAction("service_res_connect_wifi");
        filter.addAction("service_res_connect_bt");

        /** disconnect */
        filter.addAction("service_res_disconnect");

        filter.addAction("service_notify_ptp_connect");
        filter.addAction("service_notify_ptp_disconnect");

        /**
         * BT Pairing.
         **/
        filter.addAction("service_res_bt_pairing");
        /**
         * Read BLE Characteristic.
         **/
        filter.addAction("service_res_ble_read_characteristic");
        /** ptp */
        filter.addAction("service_res_open_session");
        filter.addAction("service_res_close_session");
        filter.addAction("service_res_ptp_data");
        filter.addAction("service_res_list_integer_data");
        filter.addAction("service_res_list_handle_data");
        filter.addAction("service_res_no_data");
        filter.addAction("service_res_prohibition_condition");

        /** notify */
        filter.addAction("service_notify_ptp_data");
        filter.addAction("service_notify_int_data");
        filter.addAction("service_notify_boolean_data");
        filter.addAction("service_notify_no_data");
        filter.addAction("service_notify_directory_handle_list");
        filter.addAction("service_notify_directory_info_list_add");
        filter.addAction("service_notify_not_empty_directory_handle_list_add");
        filter.addAction("service_notify_object_handle_list");
        filter.addAction("service_notify_object_handle_list_add");
        filter.addAction("service_notify_object_info_list_add");
        filter.addAction("service_notify_thumbnail_list_add");
        filter.addAction("service_notify_file_type_check");
        // The *_crear actions empty the matching list held here and are not forwarded. The action
        // strings must match the sender's spelling exactly, letter for letter.
        filter.addAction("service_notify_directory_handle_list_crear");
        filter.addAction("service_notify_directory_info_list_crear");
        filter.addAction("service_notify_not_empty_directory_handle_list_crear");
        filter.addAction("service_notify_object_handle_list_crear");
        filter.addAction("service_notify_object_info_list_crear");
        filter.addAction("service_notify_thumbnail_list_crear");

        /* BLE Camera connect */
        filter.addAction("service_notify_ble_camera_connect");
        /**
         * Not yet read count.
         **/
        filter.addAction("service_notify_not_yet_read_count");

        filter.addAction("service_notify_camera_disconnect");

        /* Camera connect */
        filter.addAction("service_notify_camera_connect");
        /** Notify Battery ble camera  */
        filter.addAction("service_notify_ble_camera_battery");

        /** Notify Battery camera  */
        filter.addAction("service_notify_camera_battery");
        /** Notify Battery low camera  */
        filter.addAction("service_notify_camera_battery_low");
        /** Notify out of space  */
        filter.addAction("service_notify_out_of_space");
        /** Notify Storage Shortage  */
        filter.addAction("service_notify_storage_shortage");

        /**
         * Auto transfer time pass.
         **/
        filter.addAction("service_notify_auto_transfer_time_pass");
        /** Notify Enter time zone  */
        filter.addAction("service_notify_enter_time_zone");
        /** Notify get out of time zone  */
        filter.addAction("service_notify_get_out_of_time_zone");

        /**
         * Get camera name.
         **/
        filter.addAction("service_res_get_camera_name_use_macaddress");
        /**
         * Notify BLE Auto connect state.
         **/
        filter.addAction("service_notify_ble_auto_connect_state");
        /**
         * Notify BLE Auto connect start.
         **/
        filter.addAction("service_notify_ble_auto_connect_start");
        /**
         * Notify BLE Auto connect end.
         **/
        filter.addAction("service_notify_ble_auto_connect_end");
        /**
         * Notify Store removed.
         **/
        filter.addAction("service_notify_store_removed");
        /**
         * Notify End live view from power off.
         **/
        filter.addAction("service_notify_live_view_power_off");
        /**
         * Notify file saved.
         **/
        filter.addAction("service_notify_file_saved");

        /**
         * Power control.
         **/
        filter.addAction("service_res_power_control");
        filter.addAction("service_res_disconnected");

        // Base receiver: only the app's own service sends these, so it is not exported (API 33+).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(baseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Releases before that level have no exported flag, so the two-argument overload is
            // used.
            this.registerReceiver(baseReceiver, filter);
        }

        /**
         * NkLForegroundNotifyMessage create
         */
        foregroundNotifyMessage = new NkLForegroundNotifyMessage(this);

        // Every use of imageModel, here, on an activity start and in the folder watcher, opens it,
        // does its work and terminates it, so it is not left open between uses. The receivers
        // registered above deliver on the main thread, which is still running this method, so no
        // broadcast is handled before the notifier and this model exist.
        imageModel = new NkLImageModel();
        imageModel.initializeImageModel(getApplicationContext());
        // The finally block terminates the model even when the cleanup throws, so a failed cleanup
        // does not leave it open.
        try {
            imageModel.cleanDatabase();
        } finally {
            imageModel.terminateImageModel();
        }

        // The folder is made first: an observer on a missing folder sees nothing.
        new File(NkLImageInfo.NKL_FILE_PATH).mkdirs();
        // FileObserver delivers events on its own background thread, not on the main thread, so
        // onEvent can run at the same time as the receivers.
        fileObserver.startWatching();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Stops folder events before the service link and handler list are torn down.
        fileObserver.stopWatching();

        // Unbinds only while a proxy is held, that is, between onServiceConnected and
        // onServiceDisconnected.
        if (serviceConnection != null && backgroundService != null) {
            unbindService(serviceConnection);
        }
        // From here on handlers is null. BaseReceiver and the battery callback both read it, so
        // they depend on no broadcast or callback arriving after this point.
        handlers = null;
        backgroundService = null;
    }

    /**
     * Replaces any earlier observer. Only one screen at a time is told about deletions and
     * creations.
     */
    public void registerFileDeleteObserver(NkLFileMonitoringObserver observer) {
        fileDeleteObserver = observer;
    }

    /**
     * Later ble connect, ble disconnect and unread-count messages go to the new handler. Messages
     * already sent stay queued on the old one.
     */
    public void setBaseHandler(Handler baseHandler) {
        this.baseHandler = baseHandler;
    }

    /**
     * After this the folder watcher still cleans the database on a deletion but tells no one about
     * it.
     */
    public void unregisterFileDeleteObserver() {
        fileDeleteObserver = null;
    }

    /**
     * Converts each service broadcast into Messages in two stages. The switch fills msg.obj and
     * arg2Enable, may update the lists held by LSApplication, and clears sendCallBackProcess when
     * the action is fully handled here. After the switch, each forwarded action gives every
     * handler its own Message: what from service_key_message_id (21000 if absent), arg1 from
     * service_key_ret (0 if absent), arg2 from service_key_ret2 only when arg2Enable is set, and
     * the shared obj.
     */
    public class BaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The live list, not a snapshot. The size is read once below, and the loops index up
            // to that size.
            ArrayList<Handler> handlerList = getHandlers();

            boolean sendCallBackProcess = true;

            int size = handlerList.size();


            // History is kept, so always create.
            Message msg = Message.obtain();
            boolean arg2Enable = false;
            // Two ints passed to every foreground notification. Cases that set neither pass {0,
            // 0}; the manual transfer completion sets both, while battery and auto-transfer
            // time-pass set only index 0.
            int[] notifyParam = new int[2];

            switch (intent.getAction()) {
                case "service_res_nis_signup_clm_user":
                    // obj becomes a boxed Integer, 0 when the extra is missing. Like every NIS
                    // response here it sets arg2Enable, so handlers also receive service_key_ret2
                    // in arg2.
                    msg.obj = intent.getIntExtra("service_key_account_duration", 0);
                    arg2Enable = true;
                    break;
                case "service_res_nis_signup_clm_user_with_existing_nisuser":
                    // Reads the same key as a Serializable, so obj is whatever object the service
                    // stored under it, or null when the extra is absent.
                    msg.obj = intent.getSerializableExtra("service_key_account_duration");
                    arg2Enable = true;
                    break;
                case "service_res_nis_get_country_master":
                    msg.obj = intent.getSerializableExtra("service_key_country_master");
                    arg2Enable = true;
                    break;
                case "service_res_nis_get_terms_of_service":
                    msg.obj = intent.getSerializableExtra("service_key_terms_service");
                    arg2Enable = true;
                    break;
                case "service_res_nis_agree_terms_of_service":
                    msg.obj = intent.getIntExtra("service_key_account_duration", 0);
                    arg2Enable = true;
                    break;
                case "service_res_nis_confirm_existing_nis":
                    msg.obj = intent.getSerializableExtra("service_key_confirm_exis_nis");
                    arg2Enable = true;
                    break;
                case "service_res_nis_signin_clm_user_use_access_token":
                    // Carries no obj. Handlers get only what, arg1 and arg2.
                    arg2Enable = true;
                    break;
                case "service_res_nis_signin_clm_user":
                    msg.obj = intent.getSerializableExtra("service_key_clm_user");
                    arg2Enable = true;
                    break;
                case "service_res_nis_register_product":
                    msg.obj = intent.getIntExtra("service_key_account_duration", 0);
                    arg2Enable = true;
                    break;
                case "service_res_nis_get_latest_firmware_info":
                    msg.obj = intent.getSerializableExtra("service_key_firmware_info");
                    arg2Enable = true;
                    break;
                case "service_res_nis_check_password_nisuser":
                    arg2Enable = true;
                    break;
                case "service_res_nis_confirm_existing_clm":
                    msg.obj = intent.getSerializableExtra("service_key_confirm_exis_clm");
                    arg2Enable = true;
                    break;
                /**
                 * Start camera connecting list.
                 **/
                case "service_res_start_camera_connect_list":
                    break;
                /**
                 * Notify camera list update.
                 **/
                case "service_notify_camera_list":
                    // The camera list is forwarded as the Serializable the service put in; no copy
                    // or check is made here.
                    msg.obj = intent.getSerializableExtra("service_key_camera_list");
                    break;
                /**
                 * Camera connect list end.
                 **/
                case "service_res_end_camera_connect_list":
                    break;
                /**
                 * Connect camera.
                 **/
                case "service_res_connect_camera_connect":
                    break;
                /**
                 * Notify Ble camera Disconnect.
                 **/
                case "service_notify_ble_camera_disconnect":
                    {
                        // baseHandler gets its own Message: what from the extra (20028 if absent)
                        // and arg1 from service_key_ret. A freshly obtained Message has a null
                        // obj, so msg.obj stays null. sendCallBackProcess is left true, so the
                        // action is also forwarded to every handler.
                        Message notifyMsg = Message.obtain();
                        notifyMsg.what = intent.getIntExtra("service_key_message_id", 20028);
                        notifyMsg.arg1 = intent.getIntExtra("service_key_ret", 0);
                        msg.obj = notifyMsg.obj;

                        baseHandler.sendMessage(notifyMsg);
                    }
                    break;
                /**
                 * Disconnect camera.
                 **/
                case "service_res_disconnect_camera":
                    break;
                /**
                 * Manual transfer start notify.
                 **/
                case "service_notify_manual_transfer_start":
                    break;
                /**
                 * Manual transfer update notify for image.
                 **/
                case "service_notify_manual_transfer_one_comp":
                    {
                        // The cast throws ClassCastException if the extra holds another type. obj
                        // is the progress object itself.
                        NkLManualTransferProgress transferProg = (NkLManualTransferProgress) intent.getSerializableExtra("service_key_transfer_prog");
                        msg.obj = intent.getSerializableExtra("service_key_transfer_prog");
                    }
                    break;
                /**
                 * Manual transfer complete notify for image.
                 **/
                case "service_notify_manual_transfer_all_comp":

                    // notifyParam becomes {transferred, failed}, and the failure count picks the
                    // notification. For example, 10 transferred and 2 failed gives {10, 2} and
                    // MESSAGE_MANUAL_TRANSFER_ALL_COMP, while 10 and 0 gives {10, 0} and
                    // MESSAGE_MANUAL_TRANSFER_ALLSUCCESS_COMP.
                    NkLManualTransferProgress transferProgAll = (NkLManualTransferProgress) intent.getSerializableExtra("service_key_transfer_prog");

                    msg.obj = intent.getSerializableExtra("service_key_transfer_prog");

                    // A missing progress object skips the notification, but the action is still
                    // forwarded with a null obj.
                    if (transferProgAll != null) {
                        notifyParam[0] = transferProgAll.getTransferredFile();
                        notifyParam[1] = transferProgAll.getFailureFile();
                        if (notifyParam[1] > 0) {
                            if (foregroundNotifyMessage != null) {
                                if (backgroundService != null) {
                                    try {
                                        // The model name is fetched from the service for each
                                        // notification. A RemoteException is only logged, and
                                        // forwarding to the handlers goes on.
                                        String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                        foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_MANUAL_TRANSFER_ALL_COMP, modelName, notifyParam);
                                    } catch (RemoteException e) {
                                        NkLExceptionUtil.log("LSApplication", e);
                                    }
                                }
                            }
                        } else {
                            if (foregroundNotifyMessage != null) {
                                if (backgroundService != null) {
                                    try {
                                        String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                        foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_MANUAL_TRANSFER_ALLSUCCESS_COMP, modelName, notifyParam);
                                    } catch (RemoteException e) {
                                        NkLExceptionUtil.log("LSApplication", e);
                                    }
                                }
                            }
                        }
                    }
                    break;
                /**
                 * Manual transfer finish.
                 **/
                case "service_res_end_manual_transfer":
                    break;
                case "service_res_stop_ptp_service":
                    break;
                /**
                 * Auto transfer start notify.
                 **/
                case "service_notify_auto_transfer_start":
                    break;
                /**
                 * Auto transfer update notify for image.
                 **/
                case "service_notify_auto_transfer_one_comp":
                    {
                        // Same handling as the manual one-file update: obj is the progress object
                        // and the action is forwarded.
                        NkLManualTransferProgress transferProg = (NkLManualTransferProgress) intent.getSerializableExtra("service_key_transfer_prog");
                        msg.obj = intent.getSerializableExtra("service_key_transfer_prog");
                    }
                    break;
                /**
                 * Auto transfer complete notify for image.
                 **/
                case "service_notify_auto_transfer_all_comp":
                    {
                        // Unlike the manual completion, this raises no notification and only
                        // forwards the progress object.
                        NkLManualTransferProgress transferProg = (NkLManualTransferProgress) intent.getSerializableExtra("service_key_transfer_prog");
                        msg.obj = intent.getSerializableExtra("service_key_transfer_prog");
                    }
                    break;
                /**
                 * Connect normal.
                 **/
                case "service_res_connect":
                    break;
                /**
                 * Connect wifi.
                 **/
                case "service_res_connect_wifi":
                    break;
                /**
                 * Connect bluetooth
                 **/
                case "service_res_connect_bt":
                    break;
                /**
                 * Disconnect.
                 **/
                case "service_res_disconnect":
                    break;
                /**
                 * Notify PTP connect.
                 **/
                case "service_notify_ptp_connect":
                    break;
                /**
                 * Notify PTP disconnect.
                 **/
                case "service_notify_ptp_disconnect":
                    break;
                /**
                 * BT Pairing.
                 **/
                case "service_res_bt_pairing":
                    // Forwarded with only what and arg1.
                    msg.obj = null;
                    break;
                case "service_res_ble_read_characteristic":
                    // Forwarded with arg2 as well as the characteristic object.
                    msg.obj = intent.getSerializableExtra("service_key_read_characteristic");
                    arg2Enable = true;
                    break;
                /**
                 * Open ptp session.
                 **/
                case "service_res_open_session":
                    break;
                /**
                 * Close ptp session.
                 **/
                case "service_res_close_session":
                    break;
                case "service_res_ptp_data":
                    // obj is the Parcelable as sent, with no type check here.
                    msg.obj = intent.getParcelableExtra("service_key_controller_data");
                    break;
                case "service_res_list_integer_data":
                    msg.obj = intent.getIntegerArrayListExtra("service_key_controller_data");
                    break;
                case "service_res_list_handle_data":
                    {
                        // Each integer is wrapped in an NkLObjectHandle. For example, [5, 9]
                        // becomes two handles built from 5 and 9, forwarded as one list in obj.
                        ArrayList<Integer> datas = intent.getIntegerArrayListExtra("service_key_controller_data");
                        ArrayList<NkLObjectHandle> handls = new ArrayList<>();

                        for (int data : datas) {
                            handls.add(new NkLObjectHandle(data));
                        }
                        msg.obj = handls;
                    }
                    break;
                case "service_res_no_data":
                    msg.obj = null;

                    // Message id 141 drops the recorded bad positions before a new batch of
                    // file-type checks. The action is forwarded either way.
                    if (intent.getIntExtra("service_key_message_id", -1) == 141) {
                        if (badFileIndexes != null) {
                            badFileIndexes.clear();
                        }
                    } else if (intent.getIntExtra("service_key_message_id", -1) == 148) {

                        // Message id 148 removes every handle whose position was reported bad. For
                        // example, objectHandles [A, B, C, D] with badFileIndexes [3, 1] becomes
                        // [A, C]. Nothing changes when no positions were recorded.
                        if (badFileIndexes != null && badFileIndexes.size() > 0 && objectHandles != null) {

                            ArrayList<NkLObjectHandle> goodHandles = new ArrayList<>();

                            // contains receives the boxed i and compares by value. Building a new
                            // list keeps every position fixed during the scan, which removing in
                            // place would shift.
                            for (int i = 0; i < objectHandles.size(); i++) {
                                if (!badFileIndexes.contains(i)) {
                                    goodHandles.add(objectHandles.get(i));
                                }
                            }

                            objectHandles = goodHandles;
                        }
                    }
                    break;
                case "service_res_prohibition_condition":
                    // obj is a boxed Integer, 0 when the extra is missing.
                    msg.obj = intent.getIntExtra("service_key_controller_data", 0);
                    break;
                case "service_notify_ptp_data":
                    msg.obj = intent.getParcelableExtra("service_key_controller_data");
                    break;
                case "service_notify_int_data":
                    // Despite the action name, the value is read as a String.
                    msg.obj = intent.getStringExtra("service_key_controller_data");
                    break;
                case "service_notify_boolean_data":
                    // The boolean is read, but obj stays null, so handlers receive only what and
                    // arg1.
                    boolean ret = intent.getBooleanExtra("service_key_controller_data", false);
                    break;
                case "service_notify_no_data":
                    msg.obj = null;
                    break;
                case "service_notify_directory_handle_list":
                    {
                        // Replaces directoryHandles with the handles in the extra. A missing extra
                        // sets it to null, which is why the clear case below checks for null.
                        ArrayList<Parcelable> dataArray = intent.getParcelableArrayListExtra("service_key_controller_data");
                        if (dataArray != null) {
                            ArrayList<NkLObjectHandle> handles = new ArrayList<>();
                            for (Object data : dataArray) {
                                // Items of any other type are dropped without notice.
                                if (data instanceof NkLObjectHandle) {
                                    handles.add((NkLObjectHandle) data);
                                }
                            }
                            directoryHandles = handles;
                        } else {
                            directoryHandles = null;
                        }
                        // Stored here only; no handler is told.
                        sendCallBackProcess = false;
                    }
                    break;
                case "service_notify_directory_info_list_add":
                    {
                        Parcelable data = intent.getParcelableExtra("service_key_controller_data");
                        // The cast throws ClassCastException for another Parcelable type, and a
                        // missing extra adds a null element.
                        directoryInfos.add((NkLObjectInfo) data);
                        sendCallBackProcess = false;
                    }
                    break;
                case "service_notify_not_empty_directory_handle_list_add":
                    {
                        Parcelable data = intent.getParcelableExtra("service_key_controller_data");
                        notEmptyDirectoryHandles.add((NkLObjectHandle) data);
                        sendCallBackProcess = false;
                    }
                    break;
                case "service_notify_object_handle_list":
                    {
                        // Replaces objectHandles like the directory list above, but this action is
                        // still forwarded, with a null obj, so handlers learn that the list
                        // changed.
                        ArrayList<Parcelable> handleList = intent.getParcelableArrayListExtra("service_key_controller_data");

                        if (handleList != null) {
                            ArrayList<NkLObjectHandle> handles = new ArrayList<>();
                            for (Object data : handleList) {
                                if (data instanceof NkLObjectHandle) {
                                    handles.add((NkLObjectHandle) data);
                                }
                            }
                            objectHandles = handles;
                        } else {
                            objectHandles = null;
                        }
                    }
                    break;
                case "service_notify_object_handle_list_add":
                    {
                        ArrayList<Parcelable> handleList = intent.getParcelableArrayListExtra("service_key_controller_data");

                        if (handleList != null) {
                            ArrayList<NkLObjectHandle> handles = new ArrayList<>();
                            for (Object data : handleList) {
                                if (data instanceof NkLObjectHandle) {
                                    handles.add((NkLObjectHandle) data);
                                }
                            }
                            // Appends to the current list. A missing extra sets objectHandles to
                            // null instead of leaving it as it was.
                            objectHandles.addAll(handles);
                        } else {
                            objectHandles = null;
                        }
                        sendCallBackProcess = false;
                    }
                    break;
                case "service_notify_object_info_list_add":
                    // Forwarded with the info Parcelable in obj; nothing is stored here.
                    msg.obj = intent.getParcelableExtra("service_key_controller_data");
                    break;
                case "service_notify_thumbnail_list_add":
                    // Forwarded with the thumbnail Parcelable in obj; nothing is stored here.
                    msg.obj = intent.getParcelableExtra("service_key_controller_data");
                    break;
                case "service_notify_file_type_check":
                    if (badFileIndexes != null) {
                        String badData = intent.getStringExtra("service_key_controller_data");
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric
                        // string. Inserting at index 0 keeps the newest first, which does not
                        // matter to the contains check that reads the list.
                        badFileIndexes.add(0, Integer.valueOf(badData));

                    }
                    sendCallBackProcess = false;
                    break;
                case "service_notify_directory_handle_list_crear":
                    if (directoryHandles != null) {
                        directoryHandles.clear();
                    }
                    sendCallBackProcess = false;
                    break;
                case "service_notify_directory_info_list_crear":
                    if (directoryInfos != null) {
                        directoryInfos.clear();
                    }
                    sendCallBackProcess = false;
                    break;
                case "service_notify_not_empty_directory_handle_list_crear":
                    if (notEmptyDirectoryHandles != null) {
                        notEmptyDirectoryHandles.clear();
                    }
                    sendCallBackProcess = false;
                    break;
                case "service_notify_object_handle_list_crear":
                    if (objectHandles != null) {
                        objectHandles.clear();
                    }
                    sendCallBackProcess = false;
                    break;
                // These two only stop the action from being forwarded; no list is held here for
                // them.
                case "service_notify_object_info_list_crear":
                    sendCallBackProcess = false;
                    break;
                case "service_notify_thumbnail_list_crear":
                    sendCallBackProcess = false;
                    break;
                /**
                 * BLE Camera connect.
                 **/
                case "service_notify_ble_camera_connect":
                    Message connectMsg;
                    connectMsg = Message.obtain();
                    // baseHandler gets what from the extra (20029 if absent) and arg1 from
                    // service_key_ret. The action is also forwarded to every handler.
                    connectMsg.what = intent.getIntExtra("service_key_message_id", 20029);
                    connectMsg.arg1 = intent.getIntExtra("service_key_ret", 0);
                    baseHandler.sendMessage(connectMsg);
                    break;
                /**
                 * Not yet read count.
                 **/
                case "service_notify_not_yet_read_count":
                    // baseHandler alone receives the count, what defaulting to 20038. The
                    // notification gets {0, 0}, and the action is not forwarded.
                    Message unreadMsg = Message.obtain();
                    unreadMsg.what = intent.getIntExtra("service_key_message_id", 20038);
                    unreadMsg.arg1 = intent.getIntExtra("service_key_not_yet_read_count", 0);
                    baseHandler.sendMessage(unreadMsg);
                    if (foregroundNotifyMessage != null) {
                        if (backgroundService != null) {
                            try {
                                String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());

                                foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_NOT_YET_READ, modelName, notifyParam);
                            } catch (RemoteException e) {
                                NkLExceptionUtil.log("LSApplication", e);
                            }
                        }
                    }

                    sendCallBackProcess = false;
                    break;
                /**
                 * Camera Disconnect.
                 **/
                case "service_notify_camera_disconnect":
                    break;
                /**
                 * Camera connect.
                 **/
                case "service_notify_camera_connect":
                    break;
                /**
                 * Notify BLE Battery camera  */
                case "service_notify_ble_camera_battery":

                    break;
                /** Notify Battery camera  */
                case "service_notify_camera_battery":
                    {
                        // The battery level goes only into the notification; handlers are not
                        // told. They get levels through serviceCallback instead.
                        notifyParam[0] = intent.getIntExtra("service_key_battery_level", 0);
                        sendCallBackProcess = false;
                        if (foregroundNotifyMessage != null) {
                            if (backgroundService != null) {
                                try {
                                    String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                    foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_BATTERY, modelName, notifyParam);
                                } catch (RemoteException e) {
                                    NkLExceptionUtil.log("LSApplication", e);
                                }
                            }
                        }
                    }
                    break;
                /** Notify Battery low camera  */
                case "service_notify_camera_battery_low":
                    {
                        notifyParam[0] = intent.getIntExtra("service_key_battery_level", 0);
                        sendCallBackProcess = false;
                        if (foregroundNotifyMessage != null) {
                            if (backgroundService != null) {
                                try {
                                    String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                    foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_BATTERY_LOW, modelName, notifyParam);
                                } catch (RemoteException e) {
                                    NkLExceptionUtil.log("LSApplication", e);
                                }
                            }
                        }
                    }
                    break;
                /** Notify out of space  */
                case "service_notify_out_of_space":
                    {

                        // Passes {0, 0}, since nothing in this case sets notifyParam.
                        if (foregroundNotifyMessage != null) {
                            if (backgroundService != null) {
                                try {
                                    String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                    foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_OUT_OF_SPACE, modelName, notifyParam);
                                } catch (RemoteException e) {
                                    NkLExceptionUtil.log("LSApplication", e);
                                }
                            }
                        }
                        sendCallBackProcess = false;
                    }
                    break;
                /** Notify Storage Shortage  */
                case "service_notify_storage_shortage":

                    {

                        if (foregroundNotifyMessage != null) {
                            if (backgroundService != null) {
                                try {
                                    String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                    foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_STORAGE_SHORTAGE, modelName, notifyParam);
                                } catch (RemoteException e) {
                                    NkLExceptionUtil.log("LSApplication", e);
                                }
                            }
                        }
                        sendCallBackProcess = false;
                    }
                    break;
                /**
                 * Auto transfer time pass.
                 **/
                case "service_notify_auto_transfer_time_pass":
                    try {
                        // An unbound service counts as connect state 0, which skips the
                        // notification. The inner try covers the model-name call and the outer one
                        // covers getCameraConnectState; either way the action is not forwarded.
                        int connectState = (backgroundService != null) ? backgroundService.getCameraConnectState() : 0;
                        if (connectState != 0) {
                            // The notification receives the completed-file count, 0 if the extra
                            // is absent.
                            notifyParam[0] = intent.getIntExtra("service_key_transfer_comp_file", 0);

                            if (foregroundNotifyMessage != null) {
                                if (backgroundService != null) {
                                    try {
                                        String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                        foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_AUTO_TRANSFER_TIME_PASS, modelName, notifyParam);
                                    } catch (RemoteException e) {
                                        NkLExceptionUtil.log("LSApplication", e);
                                    }
                                }
                            }
                        }
                        sendCallBackProcess = false;
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("BaseReceiver", e);
                        sendCallBackProcess = false;
                    }
                    break;
                /** Notify Enter time zone  */
                case "service_notify_enter_time_zone":

                    // Raises the notification with {0, 0} and does not forward the action.
                    if (foregroundNotifyMessage != null) {
                        if (backgroundService != null) {
                            try {
                                String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_ENTER_TIME_ZONE, modelName, notifyParam);
                            } catch (RemoteException e) {
                                NkLExceptionUtil.log("LSApplication", e);
                            }
                        }
                    }

                    sendCallBackProcess = false;
                    break;
                /** Notify get out of time zone */
                case "service_notify_get_out_of_time_zone":

                    if (foregroundNotifyMessage != null) {
                        if (backgroundService != null) {
                            try {
                                String modelName = backgroundService.getBleDeviceInfoString(NkLStringCode.NKL_STRING_DEVICE_MODEL.getNumber());
                                foregroundNotifyMessage.displayMessage(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_GET_OUT_OF_TIME_ZONE, modelName, notifyParam);
                            } catch (RemoteException e) {
                                NkLExceptionUtil.log("LSApplication", e);
                            }
                        }
                    }

                    sendCallBackProcess = false;

                    break;
                /**
                 * Camera name.
                 **/
                case "service_res_get_camera_name_use_macaddress":
                    // obj is the Serializable stored under the camera-name key, or null when it is
                    // missing.
                    msg.obj = intent.getSerializableExtra("service_key_camera_name_use_mac");
                    break;
                /**
                 * Notify BLE Auto connect state.
                 **/
                case "service_notify_ble_auto_connect_state":
                    msg.obj = null;
                    break;
                /**
                 * Notify BLE Auto connect start.
                 **/
                case "service_notify_ble_auto_connect_start":
                    msg.obj = null;
                    break;
                /**
                 * Notify BLE Auto connect end.
                 **/
                case "service_notify_ble_auto_connect_end":
                    msg.obj = null;
                    break;
                /**
                 * Notify store removed.
                 **/
                case "service_notify_store_removed":
                    break;
                /**
                 * Notify end live view from power off.
                 **/
                case "service_notify_live_view_power_off":
                    break;
                /**
                 * Notify file save.
                 **/
                case "service_notify_file_saved":
                    Message savedMsg = null;
                    // Each handler gets its own Message with what 67371028 and no arguments.
                    // sendCallBackProcess is cleared so the generic loop does not deliver the
                    // action a second time.
                    for (int i = 0; i < size; i++) {
                        savedMsg = Message.obtain();
                        savedMsg.what = 67371028;
                        Handler handler = handlerList.get(i);
                        handler.sendMessage(savedMsg);
                    }
                    sendCallBackProcess = false;
                    break;
                /**
                 * Power control.
                 **/
                case "service_res_power_control":
                    msg.obj = null;
                    break;
                case "service_res_disconnected":
                    break;
                default:
                    // Reached only by registered actions without a case, since the filter admits
                    // nothing else.
                    sendCallBackProcess = false;
                    break;
            }

            if (sendCallBackProcess) {
                // Every handler needs a separate Message because a Message may be queued only
                // once. What, arg1 and arg2 are read again from the intent for each copy.
                for (int i = 0; i < size; i++) {
                    Message sendMsg = Message.obtain();
                    sendMsg.what = intent.getIntExtra("service_key_message_id", 21000);
                    sendMsg.arg1 = intent.getIntExtra("service_key_ret", 0);
                    if (arg2Enable) {
                        sendMsg.arg2 = intent.getIntExtra("service_key_ret2", 0);
                    }
                    // All copies share one obj reference, so a handler that changes that object
                    // changes what the other handlers see.
                    sendMsg.obj = msg.obj;
                    Handler handler = handlerList.get(i);
                    handler.sendMessage(sendMsg);
                }
            }
        }
    }

    /**
     * Handles only the locale broadcast registered in onCreate.
     */
    public class AppReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_LOCALE_CHANGED:
                    // The new notifier is built from the application context after the locale
                    // change, and later notifications use it.
                    foregroundNotifyMessage = new NkLForegroundNotifyMessage(getApplicationContext());
                    break;
            }
        }
    }

    /**
     * Writes the default settings while key_is_first_time_start reads as 1, under the store name
     * "admiral".
     */
    private void initializePreference() {
        NkLPreferences warmPref = new NkLPreferences(this, "admiral");
        NkLPreferences.Editor warmPrefEditor = warmPref.edit();
        // The value read is written back unchanged, so the key exists after the first launch. This
        // method never changes it from 1, so the defaults below are written again on each launch
        // until other code stores a different value.
        int isFirstStart = warmPref.getInt("key_is_first_time_start", 1);
        warmPrefEditor.putInt("key_is_first_time_start", isFirstStart);

        warmPrefEditor.apply();
        if (isFirstStart == 1) {
            // first time boot
            NkLPreferences pref = new NkLPreferences(this, "admiral");
            NkLPreferences.Editor preferenceEditor = pref.edit();
            preferenceEditor.putBoolean("key_is_first_time_location_sync", true);
            preferenceEditor.putInt("key_auto_link", 1);
            preferenceEditor.putInt("key_sync_time_to_camera", 1);
            preferenceEditor.putInt("key_sync_position_to_camera", 0);
            preferenceEditor.putInt("key_wifi_available", 1);

            preferenceEditor.putInt("key_auto_import_picture_size", 1);
            preferenceEditor.putInt("key_auto_import_picture", 1);
            preferenceEditor.putInt("key_auto_upload_picture", 0);
            preferenceEditor.putInt("key_auto_upload_only_wifi", 0);

            preferenceEditor.putInt("key_auto_transfer_count", 0);
            preferenceEditor.putInt("key_show_through_picture", 1);

            Calendar cal = Calendar.getInstance();
            // The pattern gives an eight-digit year-month-day string, stored as the last pairing
            // date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String date = sdf.format(cal.getTime());

            preferenceEditor.putString("key_camera_pairing_last_date", date);
            preferenceEditor.putInt("key_camera_pairing_count", 1);
            preferenceEditor.putInt("key_full_screen_info_show", 1);
            preferenceEditor.putBoolean("key_info_display_gallery", true);
            preferenceEditor.putBoolean("key_info_display_detail_image", true);

            preferenceEditor.putInt("key_transfer_picture", 1);
            preferenceEditor.putInt("key_remote_import_picture_size", 1);
            preferenceEditor.putInt("key_camera_lss_feature", 0);
            preferenceEditor.putInt("key_auto_transfer_guinotify_compcount", 0);

            // DorvoLio
            preferenceEditor.putInt("modules_dorvolio_type", NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_INFO);
            // Stamp composer defaults: capture-info mode with the credit placed at the bottom
            // right.
            preferenceEditor.putInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);

            preferenceEditor.apply();
        }
    }

    /**
     * Keeps appStatus in step with the number of started activities.
     */
    public class SolreZaActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {

        /**
         * Number of activities between onActivityStarted and onActivityStopped.
         */
        private int activityCount = 0;


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {


            // For example, A starts (count 1, RETURNED_TO_FOREGROUND), B starts (2, FOREGROUND), A
            // stops (1, still FOREGROUND), B stops (0, BACKGROUND). A new activity starts before
            // the old one stops, so moving between screens does not pass through zero.
            if (++activityCount == 1) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND;

                // Each return from the background cleans the image database, opening and closing
                // the model around the cleanup as onCreate does.
                imageModel.initializeImageModel(getApplicationContext());
                imageModel.cleanDatabase();
                imageModel.terminateImageModel();

            } else if (activityCount > 1) {
                appStatus = AppStatus.FOREGROUND;

            }

        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // An activity recreated after a configuration change stops before its replacement
            // starts, so the count briefly reaches zero and appStatus passes through BACKGROUND.
            if (--activityCount == 0) {
                appStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }


    /**
     *　Connection with background service.
     **/
    ServiceConnection serviceConnection = new ServiceConnection() {
        // asInterface gives the local object when the service runs in this process and a proxy
        // otherwise. The callback is registered at once so battery and download events start
        // flowing.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backgroundService = ILSBackgroundService.Stub.asInterface(service);

            if (backgroundService != null) {
                try {
                    backgroundService.registerCallback(serviceCallback);
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("LSApplication", e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Usually reached after the service process has died, so the unregister call can fail
            // with DeadObjectException, a RemoteException subclass that is only logged.
            if (backgroundService != null) {
                try {
                    backgroundService.unregisterCallback(serviceCallback);
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("LSApplication", e);
                }
            }
            backgroundService = null;

            try {
                // Binds again with the same explicit package. A SecurityException from the system
                // is logged rather than thrown.
                bindService(new Intent(ILSBackgroundService.class.getName()).setPackage(getPackageName()), serviceConnection, BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                NkLExceptionUtil.log("LSApplication", e);
            }
        }
    };

    /**
     * Called by the service through binder, so these methods run on a binder thread, not on the
     * main thread.
     */
    ILSBackgroundServiceCallback serviceCallback = new ILSBackgroundServiceCallback.Stub() {
        @Override
        public void downloadResult(int count) throws RemoteException {
            // The count is ignored; the service is only asked to resume downloading.
            backgroundService.downloadResume();
        }

        @Override
        public void onButteryLevel(int level)
        {
            // Every handler gets its own Message with what 20003 and the level in arg1.
            // sendMessage can be called from this thread because it only enqueues on each
            // handler's looper.
            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                Message msg = Message.obtain();
                msg.what = 20003;
                msg.arg1 = level;
                Handler handler = handlers.get(i);
                handler.sendMessage(msg);
            }
        }

        // Results are accepted and dropped.
        @Override
        public void onResultMessage(String message) throws RemoteException {
        }
    };

    /**
     * The watched path is fixed here, at construction. The one-argument FileObserver constructor
     * watches all event types, and only the named folder, not its subfolders.
     */
    public LSApplication(){
        fileObserver = new FileObserver(NkLImageInfo.NKL_FILE_PATH) {
            @Override
            public void onEvent(int event, String path) {
                // The event is compared with ==, so an event with extra flag bits set, such as a
                // deleted subfolder, matches neither branch.
                if (event == FileObserver.DELETE) {
                    if (imageModel != null)
                    {
                        imageModel.initializeImageModel(getApplicationContext());
                        try {
                            // path is relative to the watched folder, so both are passed to find
                            // the database entry of the deleted file.
                            imageModel.cleanDatabase(NkLImageInfo.NKL_FILE_PATH, path);
                            if (fileDeleteObserver != null) {
                                fileDeleteObserver.notifyDeleteFile();
                            }
                        } finally {
                            // Closes the model even when the cleanup or the observer call throws.
                            imageModel.terminateImageModel();
                        }
                    }

                } else if (event == FileObserver.CREATE) {
                    // A creation only notifies the observer; the database is not touched.
                    if (fileDeleteObserver != null) {
                        fileDeleteObserver.notifyCreateFile();
                    }
                }
            }
        };
    }
}
