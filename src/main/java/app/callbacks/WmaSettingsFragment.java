/*
 * Settings page with three switches (auto transfer, time sync and location sync), a time-zone
 * label, and buttons that open a WMU settings screen or a read-only info page. Switch changes are
 * sent through the camera service, with RemoteExceptions ignored. updateViews then re-reads every
 * setting from the service, so the switches show what the service reports rather than what was
 * tapped. Location sync may first pass through a confirmation dialog and a location permission
 * request, with SwitchCallback completing the change afterwards. All five view fields must be
 * assigned before onAttached or any listener runs, because updateViews uses each one.
 */
package app.callbacks;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;

import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.TimeZone;

import camera.liveview.ModelSelector;

/**
 * WMU設定画面クラス.
 */
public final class WmaSettingsFragment extends TransitionPanel implements SettingsCallback {

    /** 自動転送Switch. */
    public Switch autoTransferSwitch;
    /** 時刻情報Switch. */
    public Switch timeSyncSwitch;
    /** 位置情報Switch. */
    public Switch locationSyncSwitch;
    /** タイムゾーンText. */
    public TextView timeZoneText;
    /** 自動転送非対応時に表示するボタン. */
    public Button unsupportedButton;

    /**
     * コンストラクタ.
     * @param layoutId レイアウトId
     */
    public WmaSettingsFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttached() {
        updateViews();
    }

    @Override
    public void dismiss() {
        animateOut(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int timeSync = R.id.timeSyncSwitch;
        final int autoTransfer = R.id.autoTransferSwitch;
        final int locationSync = R.id.locationSyncSwitch;

        final int viewId = buttonView.getId();
        // With no camera service the change is dropped, and the refresh at the end puts the switch
        // back to false.
        if (viewId == timeSync) {
            final ICameraService cameraService = AppState.firmwareManager.cameraService;
            if (cameraService != null) {
                try {
                    if (isChecked) {
                        cameraService.enableWmuTimeSync();
                    } else {
                        cameraService.disableWmuTimeSync();
                    }
                } catch (final RemoteException ignored) {
                }
            }
        }

        else if (viewId == autoTransfer) {
            final ICameraService cameraService = AppState.firmwareManager.cameraService;
            if (cameraService != null) {
                try {
                    // The new state goes straight to the service; whether it took effect shows up
                    // when updateViews reads it back.
                    cameraService.setWmuAutoTransferSetting(isChecked);
                } catch (final RemoteException ignored) {
                }
            }
        }

        else if (viewId == locationSync) {
            // When cameraSettings.mode is 0, the change waits on a dialog. SwitchCallback mode 0
            // then resets cameraSettings and applies the value or requests permission, whichever
            // button was pressed. Meanwhile the refresh at the end shows the service's current
            // value.
            if (AppState.cameraSettings.mode == 0) {
                String msg = AppState.app.getString(R.string.wma_msg_WhenImageTransfer);
                AppState.showDialog(null, msg, new SwitchCallback(this, isChecked, 0));
            }
            else {
                // writePermission holds the result of hasLocationPermission.
                boolean writePermission =
                        AppState.app.hasLocationPermission();
                final Switch locationSyncSwitch = this.locationSyncSwitch;
                if (writePermission) {
                    AppState.firmwareManager.setLocationSync(isChecked);
                    setSwitchCheckedSilently(locationSyncSwitch, isChecked);
                }
                else {
                    // Without permission, turning the switch off while the service still reports
                    // sync on is done directly, with no prompt. The setting is cleared, the views
                    // are refreshed and the method returns early.
                    boolean isEnabled;
                    if ( !isChecked ) {
                        ICameraService cameraService = AppState.firmwareManager.cameraService;
                        if ( cameraService != null ) {
                            try { isEnabled = cameraService.getWmuLocationSyncSettingInfo(); }
                            catch ( RemoteException e ) { isEnabled = false; }
                        }
                        else { isEnabled = false; }
                        if ( isEnabled ) {
                            AppState.firmwareManager.setLocationSync(false);
                            setSwitchCheckedSilently(locationSyncSwitch,false);
                            updateViews();
                            return;
                        }
                    }
                    // Turning the switch on, or off when the service already reports it off or
                    // cannot be read, asks for permission. The mode 1 callback then applies the
                    // value or forces it off.
                    AppState.app.showWmuLocationPermission(new SwitchCallback(this, isChecked, 1));
                }
            }
        }
        // Runs for every switch so the views match the service after each change.
        updateViews();
    }

    @Override
    public void onClick(View view) {
        final int device = R.id.deviceButton;
        final int wmu = R.id.wmuButton;

        final int viewId = view.getId();
        view.setSelected(!view.isSelected());
        // Checks run in order: camera connected, WMA setting supported by the selected model, then
        // connection type; the first failure shows a message and stops.
        if (viewId == wmu) {
            final ModelSelector modelSelector = ModelSelector.instance;
            modelSelector.selectModel(AppState.firmwareManager.getModelName());
            if (!AppState.isCameraConnected()) {
                AppState.showMessage("", AppState.app.getString(R.string.wma_msg_DeviceNotConnected), null);
                return;
            }
            else if (!modelSelector.capabilities.isEnabledWMASetting()) {
                AppState.showMessage("", AppState.app.getString(R.string.com_msg_NotSupportedFunction), null);
                return;
            }
            else if (CameraConnectionState2.state != CameraPtpConnectionState.WIFI || !AppState.firmwareManager.isWmaConnected()) {
                final WmaSettingsScreen wmaSettingsScreen = new WmaSettingsScreen();
                // If no temporarily saved settings bundle is returned, the click does nothing
                // further.
                if (wmaSettingsScreen.getTempSaveWmaSettingBundle() != null) {
                    wmaSettingsScreen.animateIn();
                }
            } else {
                final String title = AppState.app.getString(R.string.wma_file_view_NowConnectingWMA);
                final String msg = AppState.app.getString(R.string.wma_msg_CannotFileViewWifiCameraWIFI);
                AppState.showDialog(title, msg, null);
            }
        } else if (viewId == device) {
            // The device button uses the same connection test, but it skips the connection and
            // capability checks made for the WMU button.
            if (CameraConnectionState2.state != CameraPtpConnectionState.WIFI || !AppState.firmwareManager.isWmaConnected()) {
                final WmaInfoPage wmaInfoPage = new WmaInfoPage(R.layout.page_wma_info_read_only);
                wmaInfoPage.setBarTitle(AppState.app.getString(R.string.lbl_Title_WMAInfo));
                wmaInfoPage.setBarType(3);
                // The views and WifiManager are wired before animateIn because
                // WmaInfoPage.onAttached dereferences the three TextViews.
                wmaInfoPage.linkSpeedText = (TextView) wmaInfoPage.findViewById(R.id.wma_info_link_speed);
                wmaInfoPage.serialNumberText = (TextView) wmaInfoPage.findViewById(R.id.wma_info_serial_number);
                wmaInfoPage.firmwareText = (TextView) wmaInfoPage.findViewById(R.id.wma_info_firmware_version);
                // "wifi" is the value of Context.WIFI_SERVICE, and the lookup goes through the
                // application context.
                wmaInfoPage.wifiManager = (WifiManager) wmaInfoPage.getContext().getApplicationContext().getSystemService("wifi");
                wmaInfoPage.animateIn();
            } else {
                final String title = AppState.app.getString(R.string.wma_file_view_NowConnectingWMA);
                final String msg = AppState.app.getString(R.string.wma_msg_CannotFileViewWifiCameraWIFI);
                AppState.showDialog(title, msg, null);
            }
        }
    }

    /**
     * ラベル更新.
     */
    public void updateViews() {
        // Switchを更新
        boolean isChecked;
        // Each of the reads below falls back to false when the camera service is null or throws
        // RemoteException.
        final ICameraService cameraService = AppState.firmwareManager.cameraService;
        if (cameraService != null) {
            try {
                isChecked = cameraService.getWmuAutoTransferSetting();
            } catch (RemoteException e) {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        Switch autoTransferSwitch = this.autoTransferSwitch;
        // setChecked notifies a registered OnCheckedChangeListener when the state changes, unlike
        // the silent setter used for location sync below.
        autoTransferSwitch.setChecked(isChecked);
        final ICameraService cameraService2 = AppState.firmwareManager.cameraService;
        if (cameraService2 != null) {
            try {
                isChecked = cameraService2.isWmuTimeSyncEnabled();
            } catch (RemoteException e) {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        timeSyncSwitch.setChecked(isChecked);
        final ICameraService cameraService3 = AppState.firmwareManager.cameraService;
        if (cameraService3 != null) {
            try {
                isChecked = cameraService3.getWmuLocationSyncSettingInfo();
            } catch (RemoteException e) {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        setSwitchCheckedSilently(locationSyncSwitch, isChecked);

        // TimeZoneを更新
        String timeZoneString = AppState.app.getString(R.string.com_lbl_Auto);
        // Time sync is read again for the label. When it is on, the label shows the device's
        // default zone ID, such as "Europe/Paris". When it is off or unreadable, the label shows
        // the Auto text.
        final ICameraService cameraService4 = AppState.firmwareManager.cameraService;
        if (cameraService4 != null) {
            try {
                isChecked = cameraService4.isWmuTimeSyncEnabled();
            } catch (RemoteException e) {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        if (isChecked) {
            TimeZone timeZone = TimeZone.getDefault();
            timeZoneString = timeZone.getID();
        }
        timeZoneText.setText(timeZoneString);

        final ModelSelector modelSelector = ModelSelector.instance;
        modelSelector.selectModel(AppState.firmwareManager.getModelName());
        // If the selected model does not support auto transfer, the extra button is shown and the
        // auto-transfer switch is disabled; otherwise the button is hidden and the switch is
        // enabled again.
        if (modelSelector.capabilities.isNotSupportedAutoTransfer()) {
            unsupportedButton.setVisibility(View.VISIBLE);
            autoTransferSwitch.setEnabled(false);
        } else {
            unsupportedButton.setVisibility(View.GONE);
            autoTransferSwitch.setEnabled(true);
        }
    }

}
