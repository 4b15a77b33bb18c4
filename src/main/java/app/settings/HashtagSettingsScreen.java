/*
 * Keeps three switches in step with the camera service and the controller. onAttached loads the
 * main hashtag state from the service and the two per-tag states from AppState.cameraController.
 * onCheckedChanged writes a change back and logs it, and updateVisibility hides and disables the
 * tag rows while the main switch is off. The switch and row fields are assigned by
 * SettingsMenuScreen after construction and must be set before onAttached or updateVisibility
 * runs.
 */
package app.settings;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

/**
 * Hashtag settings: a main switch plus the "nikon" and "solreza" tag
 * switches, whose rows are shown and enabled only while the main switch is on.
 */
public final class HashtagSettingsScreen extends TransitionPanel {
    public Switch hashtagSwitch;
    public Switch nikonSwitch;
    public Switch solrezaSwitch;
    public View nikonRow;
    public View solrezaRow;

    public HashtagSettingsScreen(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttached() {
        ICameraService cs = AppState.cameraController.cameraService;
        // The main switch defaults to off when the service is missing or the remote call fails.
        boolean enabled = false;
        if (cs != null) {
            try {
                enabled = cs.isHashTagEnabled();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        this.setSwitchCheckedSilently(this.hashtagSwitch, enabled);
        boolean nikon = AppState.cameraController.isHashTagOn("nikon");
        this.setSwitchCheckedSilently(this.nikonSwitch, nikon);
        boolean solreza = AppState.cameraController.isHashTagOn("solreza");
        this.setSwitchCheckedSilently(this.solrezaSwitch, solreza);
        // This runs after all three switches are set because it reads hashtagSwitch's checked
        // state.
        this.updateVisibility();
        AnalyticsTracker.sendScreen(11);
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        AnalyticsTracker.TrackedButton track = null;
        int id = cb.getId();
        // This id is the one SettingsMenuScreen looks up as hashtagSwitch; the next two ids match
        // nikonSwitch and solrezaSwitch.
        if (id == 2131231846) {
            ICameraService cs = AppState.cameraController.cameraService;
            if (cs != null) {
                try {
                    if (isChecked) {
                        cs.enableHashTag();
                    } else {
                        cs.disableHashTag();
                    }
                } catch (RemoteException e) {
                    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                }
            }
            // The tracked button is set even when the service is null or the call failed, so the
            // tap is still logged.
            track = AnalyticsTracker.TrackedButton.HASHTAG_BTN;
        } else {
            int id2 = cb.getId();
            if (id2 == 2131231847) {
                AppState.cameraController.setHashTagOn("nikon", isChecked);
                track = AnalyticsTracker.TrackedButton.HASHTAG_NIKON_BTN;
            } else {
                int id3 = cb.getId();
                if (id3 == 2131231848) {
                    AppState.cameraController.setHashTagOn("solreza", isChecked);
                    track = AnalyticsTracker.TrackedButton.HASHTAG_SOLREZA_BTN;
                }
            }
        }
        // Visibility is refreshed on every change, so turning the main switch off hides both tag
        // rows at once.
        this.updateVisibility();
        // 34 is logged for a switch turned on and 33 for one turned off. track stays null if the
        // id matches none of the three switches.
        int val = isChecked ? 34 : 33;
        AnalyticsTracker.logEvent1(11, 10, track, val);
    }

    /**
     * Both rows and both tag switches follow the main switch alone. The tag switches keep their
     * checked state while hidden and disabled.
     */
    public final void updateVisibility() {
        boolean on = this.hashtagSwitch.isChecked();
        this.nikonRow.setVisibility(AppState.toVisibility(on));
        this.solrezaRow.setVisibility(AppState.toVisibility(on));
        this.nikonSwitch.setEnabled(on);
        this.solrezaSwitch.setEnabled(on);
    }
}
