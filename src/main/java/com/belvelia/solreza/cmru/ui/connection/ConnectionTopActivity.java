/*
 * Shows the paired camera's name and connection state, and lets the user switch auto link and
 * camera Wi-Fi through the background service. onCreate registers the tab icons and the other tab
 * targets before super.onCreate, then fills in the content view. showConnectionState redraws the
 * whole screen on start, on return to the foreground, on every service notification and after a
 * Wi-Fi change completes. Each switch request is skipped quietly while backgroundService is null.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLConnectCameraActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * Top screen of tab 1; the tab bar moves between the four tops. Shows the paired camera and its
 * connection state, with the auto-link and Wi-Fi switches.
 */
public class ConnectionTopActivity extends NkLConnectCameraActivity {

    // Texts of the camera connect states 0 to 4.
    private static final int[] stateTexts = {R.string.IDS_UI_CONNECTION_STATE_NOT_PAIRED, R.string.IDS_UI_CONNECTION_STATE_BLUETOOTH_LE,
            R.string.IDS_UI_CONNECTION_STATE_NOT_CONNECTED, R.string.IDS_UI_CONNECTION_STATE_BLUETOOTH, R.string.IDS_UI_CONNECTION_STATE_WIFI};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tab 1 is drawn as selected, and slots 2 to 4 are set as the screens the other tabs open;
        // all of this is set before super.onCreate runs.
        setActivityFlags(R.drawable.tab_1a, R.drawable.tab_2b, R.drawable.tab_3b, R.drawable.tab_4b);

        setNextActivity(2, GalleryActivity.class);
        setNextActivity(3, CameraTopActivity.class);
        setNextActivity(4, EtcTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_connection_top);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_connection_state);
        // Turns the base class's automatic search off for this screen.
        setAutoSearchEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showConnectionState();
    }

    private void showConnectionState() {
        String cameraName = getPairedCameraNameSerial();
        // The state indexes stateTexts directly, so it must lie between 0 and 4; a null camera
        // name shows the generic camera text instead.
        int state = getCameraConnectState();
        ((TextView) findViewById(R.id.textView_connectionCamera))
                .setText(cameraName != null ? cameraName : getString(R.string.IDS_UI_C_CAMERA));
        ((TextView) findViewById(R.id.textView_connectionState)).setText(stateTexts[state]);

        CompoundButton autoLink = (CompoundButton) findViewById(R.id.switch_connectionAutoLink);
        // The old listener is removed before setChecked, so setting the switch from stored state
        // does not call the service or open the disable dialog.
        autoLink.setOnCheckedChangeListener(null);
        // The switch is checked only when key_auto_link is exactly 1, and it is disabled while the
        // camera is idle.
        autoLink.setChecked(getIntSetting("key_auto_link") == 1);
        autoLink.setEnabled(state != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_IDLE);
        autoLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning auto link off is confirmed first (its OK runs onBaseInit).
                if (isChecked) {
                    changeAutoLink(true);
                } else {
                    showAlertDialog(LSApplicationConst.NKL_DIALOG_AUTO_LINK_DISABLE);
                }
            }
        });

        CompoundButton wifi = (CompoundButton) findViewById(R.id.switch_connectionWifi);
        // The listener is detached again for the same reason, so a redraw never starts or drops a
        // Wi-Fi connection.
        wifi.setOnCheckedChangeListener(null);
        wifi.setChecked(state == LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_WIFI_CONNECT);
        // Wi-Fi can be changed only when the camera is not idle and getOperationType returns 0.
        wifi.setEnabled(state != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_IDLE && getOperationType() == 0);
        wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // If startChangingWiFi returns false, onChangingWiFiComplete(false) runs at
                    // once; it shows the cannot-connect alert and redraws, which unchecks the
                    // switch.
                    if (startChangingWiFi()) {
                        showNonCancelableProgress(R.string.IDS_COMMON_CONNECTING_CAMERA);
                    } else {
                        onChangingWiFiComplete(false);
                    }
                } else {
                    // Unchecking sends a PTP disconnect with argument 1; the switch then follows
                    // whatever state the service later reports.
                    disconnectWiFi();
                }
            }
        });
    }

    /**
     * Sends the auto link state to the service and logs a RemoteException instead of passing it
     * on. When disabling, procAutoLinkOffState runs even if the service is null or the call
     * failed.
     */
    private void changeAutoLink(boolean enabled) {
        if (backgroundService != null) {
            try {
                backgroundService.changeAutoLinkState(enabled);
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectionTopActivity", e);
            }
        }
        if (!enabled) {
            procAutoLinkOffState();
        }
    }

    private void disconnectWiFi() {
        if (backgroundService != null) {
            try {
                backgroundService.reqPTPDisconnect(1);
            } catch (RemoteException e) {
                NkLExceptionUtil.log("ConnectionTopActivity", e);
            }
        }
    }

    @Override
    protected void onBaseInit() {
        // Completes the off path: the service is told that auto link is off, and then the off
        // state is processed.
        changeAutoLink(false);
    }

    @Override
    protected void onForegroundEnabled() {
        super.onForegroundEnabled();
        showConnectionState();
    }

    @Override
    public void onBackgroundServiceNotify(int scope, int result, int message, Object object) {
        // Every notification, whatever its scope or message, redraws the screen after the base
        // class has handled it.
        super.onBackgroundServiceNotify(scope, result, message, object);
        showConnectionState();
    }

    @Override
    protected void onChangingWiFiComplete(boolean result) {
        super.onChangingWiFiComplete(result);
        // On failure the user gets an alert with only an OK button; in both cases the redraw that
        // follows sets the Wi-Fi switch from the actual state.
        if (!result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_CANT_CONNECT_CAMERA);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, null);
            builder.show();
        }
        showConnectionState();
    }
}
