/*
 * Follows the same pattern for an auto power off choice with four codes: "1", "2", "3", and "0"
 * for the disabled switch, held as a string in selectedValue. Clicks map switch ids to codes and
 * redraw the four check icons, and attaching redraws them from the preset value. dismiss saves the
 * code under the idle timeout bundle key before animating out.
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

public final class WifiIdleTimeoutDialog extends TransitionPanel implements SettingsCallback {
    /**
     * Must be non-null before the panel attaches or any icon redraw runs, since the redraw
     * switches on it.
     */
    public String selectedValue;
    public Bundle settingsBundle;
    public ImageView option0Icon;
    public ImageView option1Icon;
    public ImageView option2Icon;
    public ImageView option3Icon;

    public WifiIdleTimeoutDialog(int resId) {
        super(resId);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getId();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        view.setSelected(!view.isSelected());
        // The two ids with the wmuWma prefix map to "1" and "2". An unlisted id keeps the old code
        // but still triggers a redraw.
        if (id == R.id.wmuWmaSettingAutoPowerOffOption1Switch) {
            this.selectedValue = "1";
        } else if (id == R.id.wmuWmaSettingAutoPowerOffOption2Switch) {
            this.selectedValue = "2";
        } else if (id == R.id.wmaSettingAutoPowerOffOption3Switch) {
            this.selectedValue = "3";
        } else if (id == R.id.wmaSettingAutoPowerOffDisabledSwitch) {
            this.selectedValue = "0";
        }
        updateIdleTimeoutIcons();
    }

    @Override
    public final void onAttached() {
        updateIdleTimeoutIcons();
    }

    @Override
    public final void dismiss() {
        Bundle bundle = this.settingsBundle;
        if (bundle != null) {
            bundle.putString("WMA_IDLE_TIMEOUT_BUNDLE_KEY", this.selectedValue);
        }
        animateOut(true);
    }

    public final void updateIdleTimeoutIcons() {
        ImageView disabledIcon = this.option0Icon;
        AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
        // All four icons go GONE (8) before one is shown, so "0" ends with only option0Icon
        // visible. An unknown code leaves none shown.
        this.option1Icon.setVisibility(8);
        this.option2Icon.setVisibility(8);
        this.option3Icon.setVisibility(8);
        disabledIcon.setVisibility(8);
        String value = this.selectedValue;
        switch (value) {
            case "0":
                disabledIcon.setVisibility(AppState.visibilityFor(true));
                return;
            case "1":
                this.option1Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "2":
                this.option2Icon.setVisibility(AppState.visibilityFor(true));
                return;
            case "3":
                this.option3Icon.setVisibility(AppState.visibilityFor(true));
                return;
            default:
                return;
        }
    }
}
