package app.callbacks;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.widget.Switch;

/**
 * Applies the outcome of a dialog or permission request to location sync, picking its action by
 * the mode given at construction; the result code itself is never read. Mode 0 resets
 * AppState.cameraSettings, then applies the stored value if location permission is held, and
 * otherwise requests permission with a new mode 2 callback. Modes 1 and 2 apply the value when
 * permission is now held, else force location sync off. Any other mode casts page to String and
 * shows it as a notice.
 */
public final class SwitchCallback implements ResultCallback {

    /**
     * page must suit the mode: a WmaSettingsFragment for modes 0 to 2, or a String otherwise,
     * since onResult casts it without checking.
     */
    public SwitchCallback(Object page, final boolean value, final int mode) {
        this.page = page;
        boolValue = value;
        intValue = mode;
    }

    public final int intValue;
    public final boolean boolValue;
    public final Object page;

    @Override
    public void onResult(final int result) {
        switch(intValue) {
            default:
                AppState.showNotice((String)page, boolValue, null);
                break;
            case 1: {
                final WmaSettingsFragment wmaSettingsFragment = (WmaSettingsFragment)page;
                final boolean hasPermission =
                        AppState.app.hasLocationPermission();
                final Switch locationSyncSwitch = wmaSettingsFragment.locationSyncSwitch;
                if (hasPermission) {
                    AppState.firmwareManager.setLocationSync(boolValue);
                    wmaSettingsFragment.setSwitchCheckedSilently(locationSyncSwitch, boolValue);
                }
                else {
                    // Without permission, the firmware setting and the switch are both cleared, so
                    // they agree even though the requested value was true.
                    AppState.firmwareManager.setLocationSync(false);
                    wmaSettingsFragment.setSwitchCheckedSilently(locationSyncSwitch, false);
                }
                break;
            }
            case 2: {
                final WmaSettingsFragment wmaSettingsFragment = (WmaSettingsFragment)page;
                final boolean hasPermission =
                        AppState.app.hasLocationPermission();
                final Switch locationSyncSwitch = wmaSettingsFragment.locationSyncSwitch;
                if (hasPermission) {
                    AppState.firmwareManager.setLocationSync(boolValue);
                    wmaSettingsFragment.setSwitchCheckedSilently(locationSyncSwitch, boolValue);
                }
                else {
                    AppState.firmwareManager.setLocationSync(false);
                    wmaSettingsFragment.setSwitchCheckedSilently(locationSyncSwitch, false);
                }
                break;
            }
            case 0:{
                final WmaSettingsFragment wmaSettingsFragment = (WmaSettingsFragment)page;
                // The reset happens before the permission check, so it runs whether or not
                // permission is granted.
                AppState.cameraSettings.reset();
                final boolean hasPermission =
                        AppState.app.hasLocationPermission();
                final boolean boolValue = this.boolValue;
                if (hasPermission) {
                    AppState.firmwareManager.setLocationSync(boolValue);
                    wmaSettingsFragment.setSwitchCheckedSilently(wmaSettingsFragment.locationSyncSwitch, boolValue);
                }
                else {
                    // The new callback carries the same value in mode 2, whose branch above
                    // applies it or clears it once the request finishes.
                    AppState.app.showWmuLocationPermission(new SwitchCallback(wmaSettingsFragment, boolValue, 2));
                }
                break;
            }
        }
    }
}
