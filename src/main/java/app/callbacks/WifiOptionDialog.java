/*
 * One dialog class serves three two-choice settings, picked by mode. Mode 0 is Wi-Fi
 * authentication ("0" open, "6" WPA2), mode 1 is passphrase type ("ASCII" or "HEX"), and any other
 * mode, such as the 2 WifiSettingsFragment passes, is WPS mode ("0" PBC, "1" PIN). Every handler
 * switches on mode, so the click ids, the icon redraw and the bundle key all come from the same
 * branch. firstIcon and secondIcon are reused across modes and must be bound to that mode's two
 * icons. The creator presets selectedValue, and dismiss writes it back to settingsBundle under the
 * mode's key.
 */
package app.callbacks;

import app.camera.control.AppState;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;

public final class WifiOptionDialog extends TransitionPanel implements SettingsCallback {
    /**
     * Fixed at construction. 0 and 1 are named cases, and every other value falls into the WPS
     * branches.
     */
    public final int mode;
    public String selectedValue;
    public Bundle settingsBundle;
    /**
     * The first choice's icon in every mode (open, ASCII or PBC); secondIcon is the other one
     * (WPA2, HEX or PIN).
     */
    public ImageView firstIcon;
    public ImageView secondIcon;

    public WifiOptionDialog(int resId, int mode) {
        super(resId);
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                compoundButton.getId();
                break;
            case 1:
                compoundButton.getId();
                break;
            default:
                compoundButton.getId();
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int authId = view.getId();
                view.setSelected(!view.isSelected());
                // Authentication codes are "0" and "6", not consecutive. The summary screen maps
                // the same two strings, so both sides must agree.
                if (authId == R.id.wmaSettingWifiAuthOpenSwitch) {
                    this.selectedValue = "0";
                } else if (authId == R.id.wmaSettingWifiAuthWpa2Switch) {
                    this.selectedValue = "6";
                }
                updateIconsForAuth();
                break;
            case 1:
                int typeId = view.getId();
                view.setSelected(!view.isSelected());
                if (typeId == R.id.wmaPassphraseTypeAsciiSwitch) {
                    this.selectedValue = "ASCII";
                } else if (typeId == R.id.wmaPassphraseTypeHexSwitch) {
                    this.selectedValue = "HEX";
                }
                updateIconsForPassphrase();
                break;
            default:
                int modeId = view.getId();
                view.setSelected(!view.isSelected());
                // The WPS codes "0" and "1" are what the summary screen and the settings
                // fragment's default of "0" expect.
                if (modeId == R.id.wmaSettingWpsModePbcSwitch) {
                    this.selectedValue = "0";
                } else if (modeId == R.id.wmaSettingWpsModePinSwitch) {
                    this.selectedValue = "1";
                }
                updateIconsForWpsMode();
                break;
        }
    }

    @Override
    public final void onAttached() {
        switch (this.mode) {
            case 0:
                updateIconsForAuth();
                break;
            case 1:
                updateIconsForPassphrase();
                break;
            default:
                updateIconsForWpsMode();
                break;
        }
    }

    @Override
    public final void dismiss() {
        // Each mode saves under its own key, so a dialog built with the wrong mode writes into a
        // different setting. The panel closes even with no bundle.
        switch (this.mode) {
            case 0:
                Bundle authBundle = this.settingsBundle;
                if (authBundle != null) {
                    authBundle.putString("WMA_WIFI_AUTH_BUNDLE_KEY", this.selectedValue);
                }
                animateOut(true);
                break;
            case 1:
                Bundle typeBundle = this.settingsBundle;
                if (typeBundle != null) {
                    typeBundle.putString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY", this.selectedValue);
                }
                animateOut(true);
                break;
            default:
                Bundle modeBundle = this.settingsBundle;
                if (modeBundle != null) {
                    modeBundle.putString("WMA_WPS_MODE_BUNDLE_KEY", this.selectedValue);
                }
                animateOut(true);
                break;
        }
    }

    /**
     * Shows one of the two icons for a known code. For any other value both icons keep their
     * current visibility, and a null value throws NullPointerException from equals.
     */
    public void updateIconsForAuth() {
        String value = this.selectedValue;
        int visibility = AppState.visibilityFor(true);
        ImageView second = this.secondIcon;
        ImageView first = this.firstIcon;
        if (value.equals("0")) {
            first.setVisibility(visibility);
            second.setVisibility(8);
        } else if (value.equals("6")) {
            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            first.setVisibility(8);
            second.setVisibility(visibility);
        }
    }

    public void updateIconsForPassphrase() {
        String value = this.selectedValue;
        ImageView second = this.secondIcon;
        int visibility = AppState.visibilityFor(true);
        ImageView first = this.firstIcon;
        // Example: "HEX" hides firstIcon and shows secondIcon. A lowercase "hex" matches neither
        // branch, since equals is case-sensitive.
        if (value.equals("HEX")) {
            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            first.setVisibility(8);
            second.setVisibility(visibility);
        } else if (value.equals("ASCII")) {
            first.setVisibility(visibility);
            second.setVisibility(8);
        }
    }

    public void updateIconsForWpsMode() {
        String value = this.selectedValue;
        int visibility = AppState.visibilityFor(true);
        ImageView second = this.secondIcon;
        ImageView first = this.firstIcon;
        if (value.equals("0")) {
            first.setVisibility(visibility);
            second.setVisibility(8);
        } else if (value.equals("1")) {
            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            first.setVisibility(8);
            second.setVisibility(visibility);
        }
    }
}
