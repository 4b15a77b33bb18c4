/*
 * Settings panel for Wi-Fi station features. It mirrors three camera-service flags in switches
 * (auto transfer, time sync and location sync) and shows a time-zone label. Each switch change is
 * forwarded to the bound camera service, and then refreshSwitches reads every flag back, so the
 * switches show what the service reports rather than what was tapped. With no bound service, or
 * when a remote call throws, reads fall back to false and writes do nothing.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.ResultDispatcher;
import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.TimeZone;

@SuppressLint("ViewConstructor")
public final class WiFiStationSettingsScreen extends TransitionPanel {

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public final Switch autoTransferSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public final Switch timeSyncSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public final Switch locationSyncSwitch;

    public final TextView timeZoneText;

    public WiFiStationSettingsScreen() {
        super(R.layout.ms_wifi_station_settings);

        setBarTitle(AppState.appContext.getString(R.string.nkapp_smtcam_a_19));
        setBarType(3);
        this.autoTransferSwitch = findSwitch(R.id.ms_wifi_station_auto_transfer_switch);
        this.timeSyncSwitch = findSwitch(R.id.ms_wifi_station_time_sync_switch);
        this.locationSyncSwitch = findSwitch(R.id.ms_wifi_station_location_sync_switch);
        this.timeZoneText = (TextView) findViewById(R.id.ms_wifi_station_time_zone_tv);
        findButton(R.id.ms_wifi_station_time_zone_settings);
    }

    @Override
    public final void onAttached() {
        refreshSwitches();
        AnalyticsTracker.sendScreen(64);
    }

    @Override
    public final void dismiss() {
        animateOut(true);
    }

    /**
     * Only the three switch ids are handled; any other button just triggers the read-back at the
     * end.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int viewId = button.getId();
        if (viewId == R.id.ms_wifi_station_time_sync_switch) {
            if (checked) {
                ICameraService service = AppState.cameraService.service;
                if (service != null) {
                    try {
                        service.enableWiFiStationTimeSync();
                    } catch (RemoteException ignored) {
                    }
                }
            } else {
                ICameraService service2 = AppState.cameraService.service;
                if (service2 != null) {
                    try {
                        service2.disableWiFiStationTimeSync();
                    } catch (RemoteException ignored) {
                    }
                }
            }
        } else if (viewId == R.id.ms_wifi_station_auto_transfer_switch) {
            ICameraService service = AppState.cameraService.service;
            if (service != null) {
                try {
                    service.setWiFiStationAutoTransferSetting(checked);
                } catch (RemoteException ignored) {
                }
            }
        } else if (viewId == R.id.ms_wifi_station_location_sync_switch) {
            if (checked) {
                // Turning location sync on first shows a notice whose text depends on whether the
                // session's connection type is 0. Enabling is requested right away, without
                // waiting for the dialog's result.
                if (AppState.cameraSession.connectionType == 0) {
                    AppState.showDialog(null, AppState.appContext.getString(R.string.nkapp_smtcam_trpcam_0), new ResultDispatcher(this, 14));
                } else {
                    AppState.showDialog(null, AppState.appContext.getString(R.string.nkapp_smtcam_trpcam_1), new CameraDialogAction(this, 27));
                }
            }
            if (checked) {
                ICameraService service = AppState.cameraService.service;
                if (service != null) {
                    try {
                        service.enableWiFiStationLocationSync();
                    } catch (RemoteException ignored) {
                    }
                }
            } else {
                ICameraService service2 = AppState.cameraService.service;
                if (service2 != null) {
                    try {
                        service2.disableWiFiStationLocationSync();
                    } catch (RemoteException ignored) {
                    }
                }
            }
        }
        // The read-back puts a switch whose write was skipped or failed back to the service's
        // value.
        refreshSwitches();
    }

    @Override
    public final void onClick(View view) {
        view.getId();
        // Clicks only flip the view's selected state; no camera call is made.
        view.setSelected(!view.isSelected());
    }

    /**
     * Each flag is read through a fresh lookup of the service and defaults to false, so with no
     * bound service every switch shows off. Location sync is set with setSwitchCheckedSilently
     * rather than setChecked.
     */
    public final void refreshSwitches() {
        boolean autoTransfer = false;
        ICameraService service = AppState.cameraService.service;
        if (service != null) {
            try {
                autoTransfer = service.getWiFiStationAutoTransferSetting();
            } catch (RemoteException ignored) {
            }
        }
        this.autoTransferSwitch.setChecked(autoTransfer);

        boolean timeSync = false;
        ICameraService service2 = AppState.cameraService.service;
        if (service2 != null) {
            try {
                timeSync = service2.isWiFiStationTimeSyncEnabled();
            } catch (RemoteException ignored) {
            }
        }
        this.timeSyncSwitch.setChecked(timeSync);

        boolean locationSync = false;
        ICameraService service3 = AppState.cameraService.service;
        if (service3 != null) {
            try {
                locationSync = service3.isWiFiStationLocationSyncEnabled();
            } catch (RemoteException ignored) {
            }
        }
        setSwitchCheckedSilently(this.locationSyncSwitch, locationSync);

        // The label shows the device's default time-zone ID, for example "Europe/Paris", only
        // while time sync reports enabled; otherwise it shows the nkapp_smtcam_a_23 string.
        String disabledText = AppState.appContext.getString(R.string.nkapp_smtcam_a_23);
        boolean timeSyncEnabled = false;
        ICameraService service4 = AppState.cameraService.service;
        if (service4 != null) {
            try {
                timeSyncEnabled = service4.isWiFiStationTimeSyncEnabled();
            } catch (RemoteException ignored) {
            }
        }
        String tzText = disabledText;
        if (timeSyncEnabled) {
            tzText = TimeZone.getDefault().getID();
        }
        this.timeZoneText.setText(tzText);
    }
}
