/*
 * Base activity that turns messages from the background service into onBackgroundServiceNotify
 * calls and gates them by lifecycle. onStart registers a per-activity handler and resumes it.
 * onStop suspends it without storing, so messages that arrive while the activity is stopped are
 * dropped. finish and onDestroy unregister it. onCreate picks activeBackgroundService: the shared
 * static stub in test mode, otherwise the inherited backgroundService. The camera-state query and
 * the firmware request go through that choice.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterApiProduct;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterGetLatestFirmwareInfo;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterMscApiApp;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import junit.framework.Assert;

public class NkLBackgroundServiceNotifyActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; each test-mode branch below reads it through
     * isTestMode.
     */
    private static Boolean testMode = Boolean.valueOf(false);
    /**
     * Static, so it outlives single activities. onCreate creates it lazily on first need, and each
     * activity's handler is added to it or removed from it while test mode is on.
     */
    public static NkLBackgroundServiceStub mLSBackgroundServiceIfDebug = null;
    /**
     * Null means no handler is registered; registerHandler, unregisterHandler and
     * isHandlerRegistered all rely on that.
     */
    private NkLBackgroundServiceNotifyActivityHandler handler = null;
    protected ILSBackgroundService activeBackgroundService = null;

    /**
     * Forwards posted messages to the owning activity and can hold them back while the activity is
     * stopped.
     */
    static class NkLBackgroundServiceNotifyActivityHandler extends Handler {
        /**
         * Weak, so the handler does not keep a finished activity reachable.
         */
        private final WeakReference<Activity> activityRef;
        /**
         * Copies queued while the handler is suspended with storing on, kept in arrival order
         * until resume.
         */
        private final Vector<Message> pendingMessages = new Vector<>();
        private boolean storeMessages;
        private boolean suspended;

        /**
         * With storeMessages false, messages already queued are discarded and later ones are
         * ignored until resume.
         */
        public void suspendProcessingMessages(boolean storeMessages) {
            this.suspended = true;
            this.storeMessages = storeMessages;
            if (!storeMessages) {
                this.pendingMessages.clear();
            }
        }

        /**
         * Example: after suspendProcessingMessages(true), three messages arrive and are queued.
         * Resume then delivers all three in arrival order and turns storing off.
         */
        public void resumeProcessingMessages() {
            this.suspended = false;
            if (this.storeMessages) {
                this.storeMessages = false;
                while (this.pendingMessages.size() > 0) {
                    // Takes the head before delivering it, which keeps first-in-first-out order.
                    Message message = this.pendingMessages.elementAt(0);
                    this.pendingMessages.removeElementAt(0);
                    deliverMessage(message);
                }
                return;
            }
            // When storing was off, handleMessage never queued anything and suspend already
            // cleared the queue, so it is expected to be empty here.
            Assert.assertTrue(this.pendingMessages.size() == 0);
            this.pendingMessages.clear();
        }

        public NkLBackgroundServiceNotifyActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (!this.suspended) {
                deliverMessage(message);
            } else if (this.storeMessages) {
                // Copies the message because the looper recycles the original once handleMessage
                // returns.
                Message storedMessage = new Message();
                storedMessage.copyFrom(message);
                this.pendingMessages.add(storedMessage);
            }
        }

        private void deliverMessage(Message message) {
            // The activity given to the constructor must be a NkLBackgroundServiceNotifyActivity
            // for this cast. If it has been collected, the message is dropped.
            NkLBackgroundServiceNotifyActivity activity = (NkLBackgroundServiceNotifyActivity) this.activityRef.get();
            if (activity != null) {
                activity.onBackgroundServiceNotify(message.what, message.arg1, message.arg2, message.obj);
            }
        }
    }

    public NkLBackgroundServiceNotifyActivity() {
    }

    protected final void suspendHandler(boolean storeMessages) {
        if (this.handler != null) {
            this.handler.suspendProcessingMessages(storeMessages);
        }
    }

    protected final void resumeHandler() {
        if (this.handler != null) {
            this.handler.resumeProcessingMessages();
        }
    }

    /**
     * Returns false and changes nothing if a handler already exists. Otherwise it creates one,
     * hands it to the base class, and in test mode also to the stub.
     */
    protected final Boolean registerHandler() {
        if (this.handler != null) {
            return Boolean.valueOf(false);
        }
        this.handler = new NkLBackgroundServiceNotifyActivityHandler(this);
        if (isTestMode()) {
            mLSBackgroundServiceIfDebug.addHandler(this.handler);
        }
        setBaseHandler(this.handler);
        return Boolean.valueOf(true);
    }

    public static Boolean isTestMode() {
        return Boolean.valueOf(testMode.booleanValue());
    }

    /**
     * True only when test mode is on and Build.MANUFACTURER is exactly "unknown".
     */
    protected final Boolean isDebugDevice() {
        Boolean isTestMode = isTestMode();
        boolean unknownManufacturer = Build.MANUFACTURER.equals("unknown");
        return Boolean.valueOf((isTestMode.booleanValue() && unknownManufacturer) ? true : false);
    }

    /**
     * Undoes registerHandler in reverse order. Returns true only if a handler was present; calling
     * it twice is harmless.
     */
    protected final Boolean unregisterHandler() {
        Boolean result = Boolean.valueOf(false);
        if (this.handler != null) {
            result = Boolean.valueOf(true);
            if (isTestMode()) {
                mLSBackgroundServiceIfDebug.removeHandler(this.handler);
            }
            clearBaseHandler(this.handler);
            this.handler = null;
        }
        return result;
    }

    protected final Boolean isHandlerRegistered() {
        return Boolean.valueOf(this.handler != null);
    }

    /**
     * No-op hook for subclasses. The four arguments are the message's what, arg1, arg2 and obj, in
     * that order.
     */
    public void onBackgroundServiceNotify(int scope, int result, int message, Object object) {
    }

    @Override
    public final String getBleDeviceInfo(int type) {
        return super.getBleDeviceInfo(type);
    }

    /**
     * Outside test mode the base class answers. In test mode the stub is asked, and a
     * RemoteException is logged and reported as 0.
     */
    @Override
    public final int getCameraConnectState() {
        int state;
        if (!isTestMode().booleanValue()) {
            return super.getCameraConnectState();
        }
        try {
            state = this.activeBackgroundService.getCameraConnectState();
        } catch (RemoteException remoteException) {
            NkLExceptionUtil.log("BKServiceNotifyActivity", remoteException);
            state = 0;
        }
        return state;
    }

    /**
     * Sends a firmware-info request built from app, OS and BLE details. It returns false without
     * sending when either BLE string is missing, and true once the call is issued.
     */
    protected final boolean requestLatestFirmwareInfo() {
        try {
            NkLNISParameterGetLatestFirmwareInfo firmwareInfo = new NkLNISParameterGetLatestFirmwareInfo();
            PackageManager packageManager = getPackageManager();
            // Stays empty if the package lookup fails, and the request still goes out.
            String appVersion = "";
            try {
                appVersion = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                NkLExceptionUtil.log("BKServiceNotifyActivity", e);
            }
            Locale defaultLocale = Locale.getDefault();
            // For example, an en_US default gives osLocale "en_US" and language "en".
            String osLocale = Locale.getDefault().toString();
            String language = defaultLocale.getLanguage();
            String osVersion = Build.VERSION.RELEASE;
            NkLNISParameterMscApiApp appInfo = new NkLNISParameterMscApiApp("SolreZa", appVersion, language, "Android", osVersion, osLocale);
            // Info types 2 and 5 both have to be non-null and non-empty, otherwise nothing is
            // sent.
            String bleDeviceInfo = this.activeBackgroundService.getBleDeviceInfoString(2);
            if (bleDeviceInfo == null || bleDeviceInfo.length() == 0) {
                return false;
            }
            String secondBleDeviceInfo = this.activeBackgroundService.getBleDeviceInfoString(5);
            if (secondBleDeviceInfo == null || secondBleDeviceInfo.length() == 0) {
                return false;
            }
            NkLNISParameterApiProduct[] products = new NkLNISParameterApiProduct[]{new NkLNISParameterApiProduct(bleDeviceInfo, "", secondBleDeviceInfo, "")};
            firmwareInfo.setApplicationInfo(appInfo);
            firmwareInfo.setProductInfo(products);
            // The request map is keyed by the parameter class name. When NKL_DEBUG_SERVER is set
            // it goes to backgroundService instead of activeBackgroundService.
            Map paramMap = new HashMap();
            paramMap.put("NkLNISParameterGetLatestFirmwareInfo", firmwareInfo);
            ((NkLBackgroundServiceStub.NKL_DEBUG_SERVER.booleanValue() ? this.backgroundService : this.activeBackgroundService)).reqNisGetLatestFirmwareInfo(paramMap);
            return true;
        } catch (RemoteException e) {
            NkLExceptionUtil.log("BKServiceNotifyActivity", e);
            return false;
        }
    }

    @Override
    protected final void setClmRegistrationResult(String cameraName, boolean registered) {
        super.setClmRegistrationResult(cameraName, registered);
    }

    @Override
    protected final boolean getClmRegistrationResult(String cameraName) {
        return super.getClmRegistrationResult(cameraName);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before the service choice, so backgroundService is read after the base class has
        // set up.
        super.onCreate(bundle);
        if (isTestMode().booleanValue()) {
            if (mLSBackgroundServiceIfDebug == null) {
                mLSBackgroundServiceIfDebug = new NkLBackgroundServiceStub(getApplication());
            }
            this.activeBackgroundService = mLSBackgroundServiceIfDebug;
            return;
        }
        // Outside test mode the inherited service is used, and the stub is never created.
        this.activeBackgroundService = backgroundService;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After finish has already unregistered, this finds no handler and returns false.
        unregisterHandler();
        this.handler = null;
    }

    @Override
    public void finish() {
        // Unregisters before the base finish so that no further notifications reach a finishing
        // activity.
        unregisterHandler();
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers only if needed, then resumes. This also clears the suspension left by onStop.
        registerHandler();
        resumeHandler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing false drops any messages that arrive until the next onStart.
        suspendHandler(false);
    }
}
