/*
 * Drives a camera through connect, disconnect, Wi-Fi change and reconnect by sending requests to
 * activeBackgroundService and advancing each flow step by step as that service's results arrive in
 * onBackgroundServiceNotify. Each start method sets operationType and enableBKServiceReceive, and
 * the callback handler uses those two fields, plus pairingStep during a connect, to choose the
 * next request or to end the flow. A connect starts from getCameraConnectState and then runs
 * disconnect, connect, disconnect, Bluetooth pairing, list restart and reconnect callbacks before
 * handleConnectCameraResult. The lifecycle methods register the Bluetooth receiver, start an
 * automatic camera search, and cancel a running connect or reconnect when the activity stops.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterRegisterProduct;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity that runs camera connect, disconnect, Wi-Fi change and reconnect through
 * activeBackgroundService, and moves each multi-step flow forward from onBackgroundServiceNotify.
 * operationType says which flow a callback belongs to. Connect, Wi-Fi change and reconnect end by
 * resetting operationType to 0 through handleConnectCameraResult, onChangingWiFiComplete or
 * onReconnectComplete.
 */
public class NkLConnectCameraActivity extends NkLBackgroundServiceNotifyActivity {
    /**
     * Camera identifier that connect requests use; setCameraName or a successful NFC name lookup
     * sets it, and a started disconnect or cancelOperation clears it to null.
     */
    private String cameraName;
    /**
     * True only after the service accepts a list or restart request; it stops startCameraSearch
     * from sending a second list request and lets endCameraSearch send its end request only once.
     */
    private Boolean searching = false;
    /**
     * Checked only by searchIfEnabled, so turning it off stops automatic searches but not an
     * explicit flow.
     */
    private Boolean autoSearchEnabled = true;
    /**
     * Gates most service results in onBackgroundServiceNotify; it is set when a flow starts and
     * cleared when it ends, so results that arrive outside a flow are ignored.
     */
    private Boolean enableBKServiceReceive = false;
    // 1: disconnect before connecting, 2: BT pairing done
    private int pairingStep = 0;
    // 1: connect, 2: disconnect, 3: changing Wi-Fi, 4: reconnect to paired camera
    private int operationType = 0;
    /**
     * Keeps NFC alerts from stacking: while true, onNfcCameraNameCompletion shows nothing.
     */
    boolean nfcDialogShown = false;

    /**
     * Registered in startHandle and unregistered in stopHandle, which onStart and onStop call as a
     * pair.
     */
    private BroadcastReceiver bluetoothReceiver = new ConnectCameraBluetoothReceiver(this);

    /**
     * Handles NKL_SERVICE_NOTIFY_CAMERA_LIST, where subCommand is the notification's result code.
     * During a connect or reconnect, a code of 0 ends the search and any other code fails the
     * flow; otherwise the list is handed on to onCameraListReceived.
     */
    private void postMessage(int subCommand, Object object) {
        if (operationType == 1) {
            if (subCommand == 0) {
                endCameraSearch();
            } else {
                handleConnectCameraResult(false);
            }
        } else if (operationType == 4) {
            if (subCommand == 0) {
                endCameraSearch();
            } else {
                onReconnectComplete(false);
            }
        } else {
            List<String> list = null;
            // Only String items are kept; a payload that is not a List reaches
            // onCameraListReceived as null.
            if (object instanceof List) {
                list = new ArrayList<>();
                for (Object item : (List) object) {
                    if (item instanceof String) {
                        list.add((String) item);
                    }
                }
            }
            onCameraListReceived(list);
        }
    }

    /**
     * Empty hook for subclasses; list can be null, as postMessage explains.
     */
    protected void onCameraListReceived(List<String> list) {

    }

    /**
     * Starts a search only when the handler is registered, auto search is on and Bluetooth is
     * enabled; onStart calls it every time the activity becomes visible.
     */
    protected final void searchIfEnabled() {
        if (isHandlerRegistered() && autoSearchEnabled && isBluetoothEnabled()) {
            startCameraSearch();
        }
    }

    /**
     * Returns true only when the service accepts the list request; a RemoteException is logged and
     * leaves searching false.
     */
    private Boolean startCameraSearch() {
        Boolean result = false;
        if (activeBackgroundService != null && !searching) {
            try {
                int res = activeBackgroundService.reqGetCameraConnectList();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    searching = true;
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqGetCameraConnectList:");
            }
        }
        return result;
    }

    /**
     * Does nothing unless a search is marked running.
     */
    public final void endCameraSearch() {
        if (activeBackgroundService != null && searching) {
            try {
                int res = activeBackgroundService.reqEndCameraConnectList();
                // The flag is cleared whatever code the service returns; only a RemoteException
                // leaves it true.
                searching = false;
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqEndCameraConnectList:");
            }
        }
    }

    /**
     * Starts the connect flow (operationType 1) for cameraName. If the first request cannot be
     * sent, the flow fails at once through handleConnectCameraResult(false), which also resets
     * operationType to 0.
     */
    protected Boolean startConnectCamera() {
        boolean ret = false;
        enableBKServiceReceive = true;
        if (activeBackgroundService != null) {
            try {
                operationType = 1;
                int state = activeBackgroundService.getCameraConnectState();
                // State 0 connects right away. The later connect result then has pairingStep 0, so
                // it leads to a camera disconnect, Bluetooth pairing and a reconnect.
                if (state == 0) {
                    ret = connectCamera(cameraName);
                } else {
                    // With pairingStep 1, the disconnect result in onDisconnectResult connects
                    // instead of pairing. States 1 and 2 take the camera disconnect request; any
                    // other nonzero state takes reqDisconnect, whose NKL_STATE_DISCONNECTED
                    // callback then sends the camera disconnect.
                    pairingStep = 1;
                    if (state == 1 ||
                            state == 2) {
                        ret = requestDisconnectCamera();
                    } else {
                        ret = requestDisconnect();
                    }
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "getCameraConnectState:");
            }
        }
        // Covers a missing service, a RemoteException and a rejected request alike.
        if (!ret) {
            handleConnectCameraResult(false);
        }
        return ret;
    }

    /**
     * getBleDeviceInfo can return an empty string; this maps it to null so callers test for null
     * only.
     */
    protected final String getPairedCameraNameSerial() {
        String pairedCameraName = getBleDeviceInfo(8);
        if (pairedCameraName != null && pairedCameraName.length() == 0) {
            pairedCameraName = null;
        }
        return pairedCameraName;
    }

    /**
     * Test mode asks the debug service interface for the connected device name; otherwise a
     * non-empty paired camera name counts as connected.
     */
    protected boolean hasConnectedDevice() {
        String name = null;
        if (isTestMode()) {
            if (mLSBackgroundServiceIfDebug != null) {
                name = mLSBackgroundServiceIfDebug.getConnectedDeviceName();
            }
        } else {
            name = getPairedCameraNameSerial();
        }
        return (name != null);
    }

    /**
     * True once the connection settings have been written for a camera.
     */
    private boolean isCameraSettingsInitialized() {
        // -1 is the default when the key is absent; the first successful connect in
        // handleConnectCameraResult saves 1 here.
        return getIntPref("key_auto_import_picture_size", -1) != -1;
    }

    protected final String getCameraName() {
        return cameraName;
    }

    protected final void setCameraName(String address) {
        cameraName = address;
    }

    /**
     * Starts the disconnect flow (operationType 2). On success cameraName is cleared right away,
     * before the service's result arrives; that result then reaches the case 2 branch of
     * onDisconnectResult.
     */
    public final Boolean startDisconnectCamera() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                enableBKServiceReceive = true;
                operationType = 2;
                int state = activeBackgroundService.getCameraConnectState();
                // States 3 and 4 also need reqDisconnect before the camera disconnect request.
                if (state == 3 ||
                        state == 4) {
                    result = requestDisconnect();
                }
                // the camera disconnect request is always sent and decides the result
                result = requestDisconnectCamera();
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "getCameraConnectState:");
            }
        }
        if (result) {
            cameraName = null;
        }
        return result;
    }

    public final boolean startChangingWiFi() {
        boolean result = true;
        if (!requestStopPtpService()) {
            result = false;
        } else {
            operationType = 3;
            enableBKServiceReceive = true;
        }
        return result;
    }

    public final boolean startReconnectToPairedCamera() {
        boolean result = true;
        if (!requestReStartCameraConnectList()) {
            result = false;
        } else {
            operationType = 4;
            enableBKServiceReceive = true;
        }
        return result;
    }

    protected final int getOperationType() {
        return operationType;
    }

    protected final void setPairingStep(int step) {
        pairingStep = step;
    }

    /**
     * Gets the camera disconnect result and moves the flow on. During a connect, pairingStep 1
     * means the first disconnect is done, so it connects; pairingStep 0 means the camera connected
     * and dropped again, so Bluetooth pairing comes next. Any failure ends the connect through
     * handleConnectCameraResult(false).
     */
    protected void onDisconnectResult(Boolean res) {
        switch (operationType) {
            case 1: {
                if (pairingStep == 1) {
                    if (res) {
                        // Reset before connecting, so the next disconnect result with
                        // operationType 1 takes the pairing branch.
                        pairingStep = 0;
                        res = connectCamera(cameraName);
                    }
                    if (!res) {
                        handleConnectCameraResult(res);
                    }
                } else {
                    if (res) {
                        res = requestBTPairing();
                    }
                    if (!res) {
                        handleConnectCameraResult(res);
                    }
                }
                break;
            }
            // A finished disconnect releases the pairing on the service and stops taking results;
            // operationType stays 2 here.
            case 2: {
                if (activeBackgroundService != null) {
                    try {
                        activeBackgroundService.notifyReleaseCameraPairing();
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("ConnectCameraActivity", e, "notifyReleaseCameraPairing:");
                    }
                }
                enableBKServiceReceive = false;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Success means the service accepted the request; the outcome arrives later as
     * NKL_SERVICE_RES_DISCONNECT_CAMERA.
     */
    private Boolean requestDisconnectCamera() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                int res = activeBackgroundService.reqDisconnectCamera();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqDisconnectCamera:");
            }
        }
        return result;
    }

    /**
     * Cameras connected before, with the date of their last connection, kept in the "admiral"
     * preferences; 0 marks a camera known without a date.
     */
    protected void registerCamera(String cameraName) {
        // Stores 0 only for a camera that has no entry yet, so an existing connection date is
        // never overwritten with 0.
        if (!isCameraKnown(cameraName)) {
            saveConnectionTime(cameraName, 0L);
        }
    }

    protected boolean isCameraKnown(String cameraName) {
        // -1 is the absent default; any stored value, 0 included, counts as known.
        return new NkLPreferences(this, "admiral").getLong("key_connection_date_" + cameraName, -1L) != -1L;
    }

    protected void saveConnectionDate(String cameraName, Date connectionDate) {
        // A null date is saved as 0, which keeps the camera known but without a date.
        saveConnectionTime(cameraName, (connectionDate != null) ? connectionDate.getTime() : 0L);
    }

    protected Date getConnectionDate(String cameraName) {
        // The default here is 0, not -1, so both a missing key and a stored 0 return null, as does
        // any negative value.
        long time = new NkLPreferences(this, "admiral").getLong("key_connection_date_" + cameraName, 0L);
        return (time > 0L) ? new Date(time) : null;
    }

    private void saveConnectionTime(String cameraName, long time) {
        // Each camera has its own key, the prefix plus the camera name; apply() writes the change
        // asynchronously.
        NkLPreferences.Editor editor = new NkLPreferences(this, "admiral").edit();
        editor.putLong("key_connection_date_" + cameraName, time);
        editor.apply();
    }

    /**
     * Asks the user to turn Bluetooth on; the answer comes to onActivityResult with request code NKL_DIALOG_OS_BLUETOOTH_SETTING.
     */
    protected final void requestBluetoothEnable() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), LSApplicationConst.NKL_DIALOG_OS_BLUETOOTH_SETTING);
    }

    protected final void setAutoSearchEnabled(Boolean autoEnable) {
        autoSearchEnabled = autoEnable;
    }

    private Boolean requestBTPairing() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // The pairing result arrives later as NKL_SERVICE_RES_BT_PAIRING.
                int res = activeBackgroundService.reqBTPairing();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqBTPairing:");
            }
        }
        return result;
    }

    private Boolean requestReConnectCamera() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // Used during connect and reconnect after the camera list ends; the result arrives
                // as NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT.
                int res = activeBackgroundService.reqReConnectCamera();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqReConnectCamera:");
            }
        }
        return result;
    }

    private Boolean connectCamera(String cameraName) {
        // The connecting progress dialog is shown only when the service accepts the request.
        Boolean result = requestConnectCamera(cameraName);
        if (result) {
            showProgressDialogWithMessage(getString(R.string.IDS_COMMON_CONNECTING_CAMERA), "");
        }
        return result;
    }

    /**
     * Sends reqReStartCameraConnectList, which restarts the list whether or not a search runs.
     */
    private Boolean requestReStartCameraConnectList() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                int res = activeBackgroundService.reqReStartCameraConnectList();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                    // Marking the search as running lets a later endCameraSearch send its end
                    // request.
                    searching = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqReStartCameraConnectList:");
            }
        }
        return result;
    }

    private Boolean requestDisconnect() {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // This service call returns a boolean, not a status code; its result arrives later
                // as NKL_STATE_DISCONNECTED.
                boolean res = activeBackgroundService.reqDisconnect();
                if (res) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqDisconnect:");
            }
        }
        return result;
    }

    private boolean requestStopPtpService() {
        boolean result = false;
        if (activeBackgroundService != null) {
            try {
                int res = activeBackgroundService.reqStopPtpService();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqStopPtpService:");
            }
        }
        return result;
    }

    private boolean requestCloseSession() {
        boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // Part of the Wi-Fi change; its result arrives as NKL_STATE_CLOSE_SESSION.
                result = activeBackgroundService.reqCloseSession();
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqCloseSession:");
            }
        }
        return result;
    }

    private boolean requestConnectWiFi() {
        boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // Part of the Wi-Fi change; its result arrives as NKL_SERVICE_RES_CONNECT_WIFI.
                result = activeBackgroundService.reqConnectWiFi();
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqConnectWiFi:");
            }
        }
        return result;
    }

    private boolean requestResumePtpService() {
        boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // Last request of the Wi-Fi change, sent after the Wi-Fi connect succeeds.
                int res = activeBackgroundService.reqResumePtpService();
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqResumePtpService:");
            }
        }
        return result;
    }

    private Boolean requestConnectCamera(String cameraName) {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                // cameraName goes to the service as given, and a null is not checked here.
                int res = activeBackgroundService.reqConnectCamera(cameraName);
                if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqConnectCamera:");
            }
        }
        return result;
    }

    /**
     * Returns true whenever the call does not throw; the service's own outcome is not reported.
     */
    protected final Boolean setBleAutoConnect(boolean enable) {
        Boolean result = false;
        if (activeBackgroundService != null) {
            try {
                activeBackgroundService.setBleAutoConnect(enable);
                result = true;
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e);
            }
        }
        return result;
    }

    private Boolean requestCameraNameUseMacAddress(String macaddress) {
        Boolean result = false;
        // A null address fails without calling the service.
        if (activeBackgroundService != null && macaddress != null) {
            try {
                int res = activeBackgroundService.reqGetCameraNameUseMacAddress(macaddress);

                // Unlike the other requests, success is tested against 0 rather than
                // NKL_SERVICE_REQUEST_SUCCESS.
                if (res == 0) {
                    result = true;
                }
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "reqGetCameraNameUseMacAddress:");
            }
        }
        return result;
    }

    /**
     * Looks up the camera only while none is connected. A request that cannot be sent shows the
     * failure alert right away; otherwise the name arrives as
     * NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS.
     */
    protected final void requestCameraNameFromNfc(String macaddr) {
        if (!hasConnectedDevice()) {
            if (!requestCameraNameUseMacAddress(macaddr)) {
                onNfcCameraNameCompletion(false, null);
            }
        }
    }

    /**
     * Passes b and a fixed false to the service; true is only a sign that the call did not throw.
     */
    private boolean requestSetConnectRetain(boolean b) {
        boolean result = false;
        if (activeBackgroundService != null) {
            try {
                activeBackgroundService.setConnectRetain(b, false);
                result = true;
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectCameraActivity", e, "setConnectRetain:");
            }
        }
        return result;
    }

    /**
     * Base completion hook that subclasses extend; it stops keeping the screen on.
     */
    protected void onConnectCameraCompletion(Boolean result) {
        setTotalProgress(101);
        setKeepScreenOn(false);
    }

    /**
     * Shows one alert for an NFC name lookup. On success it stores mac as cameraName and asks the
     * user to confirm the connect; on failure it shows an error, resets pairingStep and clears
     * nfcDialogShown once the alert is dismissed.
     */
    protected final void onNfcCameraNameCompletion(Boolean result, String mac) {
        setTotalProgress(101);
        if (nfcDialogShown == false) {
            nfcDialogShown = true;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NkLConnectCameraActivity.this);
            if (result) {
                setKeepScreenOn(true);
                cameraName = mac;
                alertDialogBuilder.setMessage(R.string.IDS_ALERT_CONNECT_CAMERA_NFC);
                alertDialogBuilder
                        .setPositiveButton(R.string.IDS_COMMON_OK,
                                new NfcConnectPositiveListener(this));
                alertDialogBuilder
                        .setNegativeButton(R.string.IDS_COMMON_CANCEL,
                                new NfcConnectNegativeListener(this));
                alertDialogBuilder.setOnCancelListener(new NfcConnectCancelListener(this));
            } else {
                alertDialogBuilder.setMessage(R.string.IDS_ALERT_CANT_CONNECT_CAMERA_NFC);
                alertDialogBuilder
                        .setPositiveButton(R.string.IDS_COMMON_OK, null);
                alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Lets a later NFC result show a new alert.
                        nfcDialogShown = false;
                    }
                });
                pairingStep = 0;
            }
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Ends the Wi-Fi change; every exit of that flow goes through here, with false for any step
     * that failed.
     */
    protected void onChangingWiFiComplete(boolean result) {
        enableBKServiceReceive = false;
        operationType = 0;
        setTotalProgress(101);

    }

    /**
     * Ends a reconnect; it also runs when a connect-list notification reports failure or the
     * activity stops mid-reconnect.
     */
    protected void onReconnectComplete(boolean result) {
        enableBKServiceReceive = false;
        operationType = 0;
        setTotalProgress(101);
    }

    /**
     * If a search was running the search is ended, otherwise the camera is disconnected. Then a
     * pending connect or reconnect is finished as failed, so operationType returns to 0.
     */
    protected void cancelOperation(boolean enableSearching) {
        if (enableSearching) {
            endCameraSearch();
        } else {
            requestDisconnectCamera();
        }
        cameraName = null;
        if (operationType == 1) {
            handleConnectCameraResult(false);
        } else if (operationType == 4) {
            onReconnectComplete(false);
        }
    }

    /**
     * Ends the connect flow and resets its state. On success it confirms pairing, writes the
     * first-connect defaults, requests firmware info and may start product registration. If that
     * registration is accepted, the completion hook is put off until
     * NKL_SERVICE_RES_NIS_REGISTER_PRODUCT arrives.
     */
    private void handleConnectCameraResult(Boolean result) {
        enableBKServiceReceive = false;
        operationType = 0;
        boolean handled = true;
        pairingStep = 0;
        if (result) {
            if (activeBackgroundService != null) {
                try {
                    activeBackgroundService.notifyCompleteCameraPairing();
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("ConnectCameraActivity", e, "notifyCompleteCameraPairing:");
                }
            }
            // Written only on the first successful connect, so later connects keep the user's
            // settings.
            if (isCameraSettingsInitialized() == false) {
                saveIntPref("key_auto_import_picture_size", 1);
                saveIntPref("key_wifi_available", 0);
            }
            requestLatestFirmwareInfo();
            String mdata = getStringPref("key_clm_mdata", null);
            String adata = getStringPref("key_clm_adata", null);
            // Registration is tried only when both stored values exist and this camera has no
            // recorded registration result.
            if (mdata != null && adata != null) {
                String name = getCameraName();
                if (getClmRegistrationResult(name) == false) {
                    try {
                        String model = null;
                        String serial = null;
                        // The camera name is split on underscores: "ABC_123" gives model "ABC" and
                        // serial "123". A name with no underscore skips registration and completes
                        // at once.
                        String[] tokens = name.split("_");
                        if (tokens.length >= 2) {
                            model = tokens[0];
                            serial = tokens[1];
                            NkLNISParameterRegisterProduct param =
                                    new NkLNISParameterRegisterProduct(model, serial);
                            Map<String, NkLNISParameterRegisterProduct> map =
                                    new HashMap<String, NkLNISParameterRegisterProduct>();
                            map.put("NkLNISParameterRegisterProduct", param);
                            int res = activeBackgroundService.reqNisRegisterProduct(map);
                            if (res == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                                // The completion hook now runs from the
                                // NKL_SERVICE_RES_NIS_REGISTER_PRODUCT callback.
                                handled = false;
                            } else {
                                // A rejected request is saved as a failed registration and
                                // completion runs at once.
                                setClmRegistrationResult(name, false);
                            }
                        }
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("ConnectCameraActivity", e, "reqNisRegisterProduct:");
                        setClmRegistrationResult(name, false);
                    }
                }
            }
        }
        if (handled) {
            onConnectCameraCompletion(result);
        }
    }

    /**
     * Empty hook, called for connect-list end notices when no connect or reconnect is running.
     */
    protected void onCameraStateChanged() {
    }

    /**
     * Routes each service result by scope to the step that follows it. Most scopes act only while
     * enableBKServiceReceive is set and the matching operationType is running. The NFC, camera
     * name, camera list, list end and registration results are handled outside that gate.
     */
    @Override
    public void onBackgroundServiceNotify(int scope, int result, int message, Object object) {
        super.onBackgroundServiceNotify(scope, result, message, object);
        boolean ret = false;
        switch (scope) {
            case LSApplicationConst.NKL_NFC_CALLBACK: {
                // An NFC read with result 0 starts the camera name lookup for the address that was
                // read.
                ret = (result == 0) ? true : false;
                if (ret) {
                    requestCameraNameFromNfc(getNfcAddress());
                }
                break;
            }
            case LSApplicationConst.NKL_STATE_CLOSE_SESSION:
                if (enableBKServiceReceive) {
                    // Session close and disconnect states count 1 as success, while the service
                    // responses below count 0 as success.
                    ret = (result == 1) ? true : false;
                    if (operationType == 3) {
                        if (ret) {
                            // Wi-Fi change step: once the session is closed, the link is
                            // disconnected next.
                            ret = requestDisconnect();
                            if (!ret) {
                                onChangingWiFiComplete(ret);
                            }
                        } else {
                            onChangingWiFiComplete(ret);
                        }
                    }
                }
                break;
            case LSApplicationConst.NKL_STATE_DISCONNECTED:
                if (enableBKServiceReceive) {
                    ret = (result == 1) ? true : false;
                    if (operationType == 3) {
                        if (ret) {
                            try {
                                // Blocks the calling thread for one second before the Wi-Fi
                                // connect request; an interrupt is logged and the flow goes on.
                                Thread.sleep(1000);
                            } catch (Exception ex) {
                                NkLExceptionUtil.log("ConnectCameraActivity", ex);
                            }
                            ret = requestConnectWiFi();
                            if (!ret) {
                                onChangingWiFiComplete(ret);
                            }
                        } else {
                            onChangingWiFiComplete(ret);
                        }
                    } else if (operationType != 0) {
                        if (ret) {
                            ret = requestDisconnectCamera();
                        }
                        if (!ret) {
                            handleConnectCameraResult(ret);
                        }
                    }
                }
                break;
            // When the list ends, a connect or reconnect asks the service to reconnect the camera;
            // any other state only notifies subclasses.
            case LSApplicationConst.NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST:
            case LSApplicationConst.NKL_SERVICE_NOTIFY_BLE_AUTO_CONNECT_END:
                if (operationType == 1) {
                    ret = (result == 0) ? true : false;
                    if (ret) {
                        ret = requestReConnectCamera();
                    }
                    if (!ret) {
                        handleConnectCameraResult(false);
                    }
                } else if (operationType == 4) {
                    ret = (result == 0) ? true : false;
                    if (ret) {
                        ret = requestReConnectCamera();
                    }
                    if (!ret) {
                        onReconnectComplete(false);
                    }
                } else {
                    onCameraStateChanged();
                }
                break;
            // Pairing succeeded: pairingStep 2 marks that the next connect result finishes the
            // connect, and the list restart leads to the list-end notice that triggers the
            // reconnect.
            case LSApplicationConst.NKL_SERVICE_RES_BT_PAIRING:
                if (enableBKServiceReceive) {
                    ret = (result == 0) ? true : false;
                    if (ret) {
                        pairingStep = 2;
                        ret = requestReStartCameraConnectList();
                    }
                    if (!ret) {
                        handleConnectCameraResult(ret);
                    }
                }
                break;
            // Wi-Fi change step: after the Wi-Fi connect, connect retain is turned off and the PTP
            // service is resumed, and the flow ends with that resume's outcome.
            case LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI:
                if (enableBKServiceReceive) {
                    ret = (result == 0) ? true : false;
                    if (operationType == 3) {
                        if (ret) {
                            ret = requestSetConnectRetain(false);
                            if (!ret) {
                                onChangingWiFiComplete(ret);
                            } else {
                                ret = requestResumePtpService();
                                if (!ret) {
                                    onChangingWiFiComplete(ret);
                                } else {
                                    onChangingWiFiComplete(ret);
                                }
                            }
                        } else {
                            onChangingWiFiComplete(ret);
                        }
                    }
                }
                break;
            // Passes the disconnect outcome to onDisconnectResult, which advances a connect or
            // ends a disconnect.
            case LSApplicationConst.NKL_SERVICE_RES_DISCONNECT_CAMERA:
                if (enableBKServiceReceive) {
                    ret = (result == 0) ? true : false;
                    onDisconnectResult(ret);
                }
                break;
            // Not gated, so an NFC lookup result shows its alert even when no flow is running.
            case LSApplicationConst.NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS:
                ret = (result == 0) ? true : false;
                onNfcCameraNameCompletion(ret, (String) object);
                break;
            // A reconnect ends with this result. In a connect, pairingStep 2 means pairing is done
            // and the connect succeeds; otherwise the camera is disconnected so that pairing can
            // start.
            case LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT:
                if (enableBKServiceReceive) {
                    ret = (result == 0) ? true : false;
                    if (operationType == 4) {
                        onReconnectComplete(ret);
                    } else {
                        if (ret) {
                            if (pairingStep == 2) {
                                handleConnectCameraResult(true);
                                ret = true;
                            } else {
                                ret = requestDisconnectCamera();
                            }
                        }
                        if (!ret) {
                            handleConnectCameraResult(ret);
                        }
                    }
                }
                break;
            // The service's result code becomes postMessage's subCommand.
            case LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST:
                postMessage(result, object);
                break;
            // First Wi-Fi change result: connect retain is turned on, then the session is closed,
            // and that close is reported as NKL_STATE_CLOSE_SESSION.
            case LSApplicationConst.NKL_SERVICE_RES_STOP_PTPSERVICE:
                if (enableBKServiceReceive) {
                    ret = (result == 0) ? true : false;
                    if (operationType == 3) {
                        if (ret) {
                            ret = requestSetConnectRetain(true);
                            if (!ret) {
                                onChangingWiFiComplete(ret);
                            } else {
                                ret = requestCloseSession();
                                if (!ret) {
                                    onChangingWiFiComplete(ret);
                                }
                            }
                        } else {
                            onChangingWiFiComplete(ret);
                        }
                    }
                }
                break;
            case LSApplicationConst.NKL_SERVICE_RES_NIS_REGISTER_PRODUCT:
                ret = (result == 0) ? true : false;
                // Saves the registration outcome under the current camera name, but completion is
                // always reported as a successful connect.
                setClmRegistrationResult(cameraName, ret);
                onConnectCameraCompletion(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterHandler runs after the base class cleanup.
        super.onDestroy();
        unregisterHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Bluetooth receiver is registered before the search starts, and onStop undoes both
        // steps.
        startHandle();
        searchIfEnabled();
        setNfcReadEnabled(true);
    }

    @Override
    protected void onStop() {
        // The search flag is read before endCameraSearch clears it, so cancelOperation still knows
        // whether a search was running; the local name shadows the field.
        boolean searching = this.searching;

        stopHandle();
        setNfcReadEnabled(false);
        // Ends the search before the base onStop; cancelOperation below then finds searching false
        // when it calls endCameraSearch.
        endCameraSearch();

        super.onStop();

        boolean isConnect = false;
        boolean isReconnect = false;

        if (operationType == 1) {
            isConnect = true;
        } else if (operationType == 4) {
            isReconnect = true;
        }
        // Only a connect or reconnect is cancelled when the activity stops; a disconnect or Wi-Fi
        // change keeps running.
        if (isConnect || isReconnect) {
            cancelOperation(searching);
        }
    }

    /**
     * Listens for bond state and adapter state changes while the activity is started.
     */
    public void startHandle() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    public void stopHandle() {
        // Must follow startHandle, since Android's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(bluetoothReceiver);
    }
}
