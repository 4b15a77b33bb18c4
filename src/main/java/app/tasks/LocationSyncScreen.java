/*
 * Edits the location-sync and power-saving parts of a shared AutoLinkSettingInfo. The switch and
 * tap handlers write to settingInfo and then call refreshViews, which rebuilds switch states, row
 * visibility and the accuracy check marks from it. dismiss hands the edited settings back to host
 * and animates out.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.TransitionPanel;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingSetting;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;

public final class LocationSyncScreen  extends TransitionPanel {
  public Switch locationSwitch;
  public View locationRowA;
  public View locationRowB;
  public View locationRowC;
  public View locationRowD;
  public View locationRowE;
  public View accuracyRow;
  public View accuracyHintRow;
  public ImageView highCheck;
  public ImageView middleCheck;
  public ImageView lowCheck;
  public Switch powerSavingSwitch;
  public TransitionScreen host;
  public AutoLinkSettingInfo settingInfo;
  /**
   * Set to 0 in the static initializer at the end of the class.
   */
  public static final int DEFAULT_VALUE;

  public LocationSyncScreen(int resId) {
    super(resId);
  }

  public void onAttached() {
    refreshViews();
    AnalyticsTracker.sendScreen(58);
  }

  public void dismiss() {
    // This is the only path by which edits made here reach host.
    host.setAutoLinkSettingInfo(settingInfo);
    setBarType(10);
    animateOut(true);
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    int id = compoundButton.getId();
    AutoLinkSettingInfo settings = settingInfo;
    if (id == R.id.location_sync_switch) {
      // Stored first, so the setting stays on whichever dialog follows.
      settings.setLocationSync(checked);
      int locationPermission;
      if (checked) {
        locationPermission = AppState.config.locationPermission;
        // A locationPermission of 0 shows the permission notice with action 23. Any other value
        // shows the accuracy notice, with action 24 attached only on API 31 and later.
        if (locationPermission == 0) {
          AppState.showDialog(null, AppState.appDelegate.getString(R.string.location_arsetting_needpermissions_darktone), new CameraDialogAction(23));
        } else {
          AppState.showDialog(null, AppState.appDelegate.getString(R.string.location_arsetting_accuracy_good_darktone), (Build.VERSION.SDK_INT >= 31) ? new CameraDialogAction(24) : null);
        }
      }
      refreshViews();
    } else if (id == R.id.switch_backgroundBeaconOnStandby) {
      PowerSavingSetting powerSavingSetting = settings.getPowerSavingSetting();
      // Checked maps to ENABLE and unchecked to DISABLE, and the setting object is then set back
      // on settings.
      if (checked) {
        powerSavingSetting.setMode(PowerSavingMode.ENABLE);
      } else {
        powerSavingSetting.setMode(PowerSavingMode.DISABLE);
      }

      settings.setPowerSavingSetting(powerSavingSetting);
      refreshViews();
    }
  }

  public void onClick(View view) {
    int id = view.getId();
    // Toggles the tapped view's selected state for any view, before its id is checked.
    view.setSelected(!view.isSelected());
    AutoLinkSettingInfo settings = settingInfo;

    if (id == R.id.aboast_location_accuracy_high_stated) {
      settings.setLocationAccuracy(CameraLocationAccuracy.HIGH);
      refreshViews();
    } else if (id == R.id.aboast_location_accuracy_middle_stated) {
      settings.setLocationAccuracy(CameraLocationAccuracy.MIDDLE);
      refreshViews();
    } else if (id == R.id.aboast_location_accuracy_low_stated) {
      settings.setLocationAccuracy(CameraLocationAccuracy.LOW);
      refreshViews();
    }
  }

  public final void refreshViews() {
    AutoLinkSettingInfo settings = settingInfo;
    boolean locationSync = settings.isLocationSync();
    setSwitchCheckedSilently(locationSwitch, locationSync);
    boolean locationSync2 = settings.isLocationSync();

    // Every location row and both accuracy rows follow the location-sync flag; the BACKGROUND
    // check below may override the accuracy rows.
    locationRowA.setVisibility(AppState.toVisibility(locationSync2));
    locationRowB.setVisibility(AppState.toVisibility(locationSync2));
    locationRowC.setVisibility(AppState.toVisibility(locationSync2));
    locationRowD.setVisibility(AppState.toVisibility(locationSync2));
    locationRowE.setVisibility(AppState.toVisibility(locationSync2));

    int accuracyVisible = AppState.toVisibility(locationSync2);
    View accuracyRow2 = accuracyRow;
    accuracyRow2.setVisibility(accuracyVisible);

    int accuracyHintVisible = AppState.toVisibility(locationSync2);
    View accuracyHintRow2 = accuracyHintRow;
    accuracyHintRow2.setVisibility(accuracyHintVisible);

    CameraLocationAccuracy locationAccuracy = settings.getLocationAccuracy();
    CameraLocationAccuracy locationAccuracy2 = CameraLocationAccuracy.HIGH;

    ImageView imageView = lowCheck;
    ImageView imageView1 = middleCheck;
    int visibleValue = AppState.toVisibility(true);
    ImageView imageView2 = highCheck;
    // Exactly one check shows for HIGH, MIDDLE or LOW; any other accuracy shows none.
    if (locationAccuracy == locationAccuracy2) {
      imageView2.setVisibility(visibleValue);
      imageView1.setVisibility(View.GONE);
      imageView.setVisibility(View.GONE);
    } else if (settingInfo.getLocationAccuracy() == CameraLocationAccuracy.MIDDLE) {
      imageView2.setVisibility(View.GONE);
      imageView1.setVisibility(visibleValue);
      imageView.setVisibility(View.GONE);
    } else if (settingInfo.getLocationAccuracy() == CameraLocationAccuracy.LOW) {
      imageView2.setVisibility(View.GONE);
      imageView1.setVisibility(View.GONE);
      imageView.setVisibility(visibleValue);
    } else {
      imageView2.setVisibility(View.GONE);
      imageView1.setVisibility(View.GONE);
      imageView.setVisibility(View.GONE);
    }

    // In BACKGROUND mode the accuracy rows become INVISIBLE, which keeps their space, unless
    // btcSupport exists, the camera is connected and it reports BTC cooperation. For example,
    // BACKGROUND mode with a connected camera whose canBtcCooperation is false hides them even
    // with location sync on.
    if ((AppState.btcSupport == null || !AppState.cameraServiceHolder.isConnected() || !AppState.btcSupport.canBtcCooperation()) && settingInfo.getAutoLinkMode() == AutoLinkMode.BACKGROUND) {
      View view = accuracyRow;
      view.setVisibility(View.INVISIBLE);
      View view2 = accuracyHintRow;
      view2.setVisibility(View.INVISIBLE);
    }

    PowerSavingSetting powerSavingSetting = settingInfo.getPowerSavingSetting();
    PowerSavingMode powerSavingMode = powerSavingSetting.getMode();
    // Any mode other than ENABLE shows the switch off.
    if (powerSavingMode == PowerSavingMode.ENABLE) {
      setSwitchCheckedSilently(powerSavingSwitch, true);
    } else {
      setSwitchCheckedSilently(powerSavingSwitch, false);
    }
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
