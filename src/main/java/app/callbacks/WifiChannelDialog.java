/*
 * Lets the user pick one of twelve channel codes, "0" for the auto switch and "1" through "11",
 * and keeps the pick as a string in selectedValue. A click maps the tapped switch's id to its code
 * and then redraws the check icons. Attaching the panel redraws them from whatever selectedValue
 * its creator already set. Redrawing hides all twelve icons and shows only the one whose code
 * matches, so one icon is visible for a known code and none for anything else. Closing writes the
 * code into the settings bundle, when one was given, and then animates out.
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

public final class WifiChannelDialog extends TransitionPanel implements SettingsCallback {
    /**
     * Channel code as a string, "0" to "11". It must be non-null by the time the panel attaches,
     * because switching on a null String throws NullPointerException.
     */
    public String selectedValue;
    /**
     * When set, dismiss stores the chosen code in it under the channel key. When null, the choice
     * is dropped on close.
     */
    public Bundle settingsBundle;
    /**
     * Check icons for the twelve codes: channel0Icon is for "0" (auto) and channelNIcon is for
     * "N". All twelve must be bound before the first redraw.
     */
    public ImageView channel0Icon;
    public ImageView channel1Icon;
    public ImageView channel2Icon;
    public ImageView channel3Icon;
    public ImageView channel4Icon;
    public ImageView channel5Icon;
    public ImageView channel6Icon;
    public ImageView channel7Icon;
    public ImageView channel8Icon;
    public ImageView channel9Icon;
    public ImageView channel10Icon;
    public ImageView channel11Icon;

    public WifiChannelDialog(int resId) {
        super(resId);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getId();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Flips the tapped view's selected flag; the chosen channel is tracked by selectedValue,
        // not by this flag.
        view.setSelected(!view.isSelected());
        // Example: tapping the channel 6 switch sets "6". An id not listed here leaves
        // selectedValue unchanged, though the icons are still redrawn.
        if (id == R.id.wmaSettingWifiChannelAutoSwitch) {
            this.selectedValue = "0";
        } else if (id == R.id.wmaSettingWifiChannel1Switch) {
            this.selectedValue = "1";
        } else if (id == R.id.wmaSettingWifiChannel2Switch) {
            this.selectedValue = "2";
        } else if (id == R.id.wmaSettingWifiChannel3Switch) {
            this.selectedValue = "3";
        } else if (id == R.id.wmaSettingWifiChannel4Switch) {
            this.selectedValue = "4";
        } else if (id == R.id.wmaSettingWifiChannel5Switch) {
            this.selectedValue = "5";
        } else if (id == R.id.wmaSettingWifiChannel6Switch) {
            this.selectedValue = "6";
        } else if (id == R.id.wmaSettingWifiChannel7Switch) {
            this.selectedValue = "7";
        } else if (id == R.id.wmaSettingWifiChannel8Switch) {
            this.selectedValue = "8";
        } else if (id == R.id.wmaSettingWifiChannel9Switch) {
            this.selectedValue = "9";
        } else if (id == R.id.wmaSettingWifiChannel10Switch) {
            this.selectedValue = "10";
        } else if (id == R.id.wmaSettingWifiChannel11Switch) {
            this.selectedValue = "11";
        }
        updateChannelIcons();
    }

    @Override
    public final void onAttached() {
        updateChannelIcons();
    }

    @Override
    public final void dismiss() {
        // Reads the field once; a null bundle skips the save, and the panel still closes.
        Bundle bundle = this.settingsBundle;
        if (bundle != null) {
            bundle.putString("WMA_WIFI_CHANNEL_BUNDLE_KEY", this.selectedValue);
        }
        animateOut(true);
    }

    public final void updateChannelIcons() {
        ImageView autoIcon = this.channel0Icon;
        AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
        // 8 is View.GONE. Every icon is hidden first so that a previous selection's icon never
        // stays visible beside the new one.
        autoIcon.setVisibility(8);
        this.channel1Icon.setVisibility(8);
        this.channel2Icon.setVisibility(8);
        this.channel3Icon.setVisibility(8);
        this.channel4Icon.setVisibility(8);
        this.channel5Icon.setVisibility(8);
        this.channel6Icon.setVisibility(8);
        this.channel7Icon.setVisibility(8);
        this.channel8Icon.setVisibility(8);
        this.channel9Icon.setVisibility(8);
        this.channel10Icon.setVisibility(8);
        this.channel11Icon.setVisibility(8);
        String value = this.selectedValue;
        // Shows only the matching icon, so "10" shows channel10Icon. An unknown code leaves all
        // twelve hidden.
        switch (value) {
            case "0":
                autoIcon.setVisibility(AppState.visibilityFor(true));
                return;
            case "1":
                this.channel1Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "2":
                this.channel2Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "3":
                this.channel3Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "4":
                this.channel4Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "5":
                this.channel5Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "6":
                this.channel6Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "7":
                this.channel7Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "8":
                this.channel8Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "9":
                this.channel9Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "10":
                this.channel10Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "11":
                this.channel11Icon.setVisibility(AppState.visibilityFor(true));
                return;
            default:
                return;
        }
    }
}
