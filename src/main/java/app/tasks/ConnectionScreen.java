/*
 * Lets the user choose how to connect a camera of the set category. Pairing opens the guide in
 * pairing mode. Wi-Fi opens the Wi-Fi mode chooser for category id 10; otherwise it opens the
 * Wi-Fi Direct guide, possibly after a dialog about the external app. Two AppState flags
 * coordinate a return from that app. onPrepareTransition sets connectionCheckPending while
 * returningFromExternalApp is set, and dismiss is ignored while the check is pending. onAttached
 * starts ConnectionCheckTask, which clears the pending flag once it has opened the next screen.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.ResultDispatcher;
import app.resources.DialogUtils;
import app.ui.navigation.TransitionPanel;

import android.view.View;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCameraCategory;

public final class ConnectionScreen extends TransitionPanel {
    public MasterCameraCategory category;

    /**
     * The new screen gets this screen's category after its bar and buttons are set up. It passes
     * that category on when the user picks Wi-Fi Direct there.
     */
    public final void openWifiModeScreen() {
        WifiModeScreen wifiModeScreen = new WifiModeScreen(2131427601);
        wifiModeScreen.category = null;
        wifiModeScreen.setBarTitle(AppState.activity.getString(2131821441));
        wifiModeScreen.setBarType(11);
        wifiModeScreen.findButton(2131230924);
        wifiModeScreen.findButton(2131230925);
        wifiModeScreen.setBarType(11);
        wifiModeScreen.setTransition(0);
        wifiModeScreen.category = this.category;
        wifiModeScreen.animateIn();
    }

    /**
     * The mode is set before setCategory, so the guide picks its Wi-Fi Direct text and shows the
     * info panel instead of the animation. No scan starts because the mode is not pairing.
     */
    public final void startWifiDirect() {
        ConnectionGuideScreen connectionGuideScreen = new ConnectionGuideScreen();
        connectionGuideScreen.setCameraConnectionMode(CameraConnectionMode.WIFI_DIRECT);
        connectionGuideScreen.setBarType(3);
        connectionGuideScreen.setTransition(0);
        connectionGuideScreen.setCategory(this.category);
        connectionGuideScreen.animateIn();
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void onAttached() {
        if (AppState.returningFromExternalApp) {
            // Back from the external app: check the connection again after a short delay.
            AppState.returningFromExternalApp = false;
            AppState.runInBackground(new ConnectionCheckTask(this, 0));
            return;
        }
        // On a normal attach both flags are cleared, so a stale pending check cannot block
        // dismiss.
        AppState.returningFromExternalApp = false;
        AppState.connectionCheckPending = false;
        AnalyticsTracker.sendScreen(22);
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void dismiss() {
        // While a re-check is pending the screen stays, because ConnectionCheckTask will still
        // open the next screen from it.
        if (!AppState.connectionCheckPending) {
            AppState.returningFromExternalApp = false;
            hide();
        }
    }

    public ConnectionScreen(int i) {
        super(i);
    }

    @Override // app.ui.navigation.TransitionPanel, android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Any click clears returningFromExternalApp, so a later attach is not treated as a return
        // from the external app.
        AppState.returningFromExternalApp = false;
        if (id == 2131230925) {
            AnalyticsTracker.logButtonEvent(22, 4, AnalyticsTracker.TrackedButton.CONNECTION_SELECT_PARING_BTN, 29);
            ConnectionGuideScreen connectionGuideScreen = new ConnectionGuideScreen();
            connectionGuideScreen.setCameraConnectionMode(CameraConnectionMode.PAIRING);
            connectionGuideScreen.setCategory(this.category);
            connectionGuideScreen.animateIn();
        } else if (id == 2131230924) {
            AnalyticsTracker.logButtonEvent(22, 4, AnalyticsTracker.TrackedButton.CONNECTION_SELECT_WIFI_BTN, 29);
            // category must be set before Wi-Fi is chosen. Id 10 skips the external-app check and
            // opens the mode chooser.
            if (this.category.getId() != 10L) {
                // With the external app installed and its guide enabled, network type 1 only shows
                // a message and stays here. Type 2 asks through a dialog whose answer goes to
                // ResultDispatcher kind 7, and any other type opens the Wi-Fi Direct guide.
                if (AppState.isAppInstalled("com.belvelia.wu.wmau") && AppState.preferences.wmauGuideEnabled) {
                    int networkType = AppState.getNetworkType(AppState.activity);
                    if (networkType == 1) {
                        AppState.showMessage(AppState.activity.getString(2131821470), AppState.activity.getString(2131821469), null);
                        return;
                    } else if (networkType == 2) {
                        DialogUtils.showYesNoCheckDialog(AppState.activity.getString(2131821468), AppState.activity.getString(2131821467), AppState.activity.getString(2131821063), AppState.activity.getString(2131821466), AppState.activity.getString(2131820844), new ResultDispatcher(this, 7));
                        return;
                    } else {
                        startWifiDirect();
                        return;
                    }
                }
                startWifiDirect();
                return;
            }
            openWifiModeScreen();
        }
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void onPrepareTransition() {
        // A check is marked pending only for the transition that follows a return from the
        // external app.
        if (AppState.returningFromExternalApp) {
            AppState.connectionCheckPending = true;
        }
    }

    public void setCategory(MasterCameraCategory masterCameraCategory) {
        this.category = masterCameraCategory;
    }
}
