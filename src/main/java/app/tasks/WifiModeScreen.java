/*
 * Offers two Wi-Fi connection types for the stored category. The first leads to the Wi-Fi Direct
 * guide after the same external-app and network-type check that ConnectionScreen uses, and the
 * second opens a WiFiLinkInfoScreen. category is set by whoever creates the screen and is passed
 * on only to the guide.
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

public final class WifiModeScreen extends TransitionPanel {
    public MasterCameraCategory category;

    @Override // app.ui.navigation.TransitionPanel
    public final void onAttached() {
    }

    public WifiModeScreen(int i) {
        super(i);
    }

    @Override // app.ui.navigation.TransitionPanel, android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Any click clears returningFromExternalApp, as ConnectionScreen.onClick does.
        AppState.returningFromExternalApp = false;
        if (id == 2131230924) {
            AnalyticsTracker.logButtonEvent(53, 4, AnalyticsTracker.TrackedButton.CONNECTION_SELECT_WIFI_BTN, 29);
            // Network type 1 only shows a message and stays here. Type 2 shows a yes/no/check
            // dialog whose answer goes to ResultDispatcher kind 17. Any other type, or a missing
            // app or disabled guide, opens the guide directly.
            if (AppState.isAppInstalled("com.belvelia.wu.wmau") && AppState.preferences.wmauGuideEnabled) {
                int networkType = AppState.getNetworkType(AppState.activity);
                if (networkType == 1) {
                    AppState.showMessage(AppState.activity.getString(2131821470), AppState.activity.getString(2131821469), null);
                    return;
                } else if (networkType == 2) {
                    DialogUtils.showYesNoCheckDialog(AppState.activity.getString(2131821468), AppState.activity.getString(2131821467), AppState.activity.getString(2131821063), AppState.activity.getString(2131821466), AppState.activity.getString(2131820844), new ResultDispatcher(this, 17));
                    return;
                } else {
                    startWifiDirect();
                    return;
                }
            }
            startWifiDirect();
        } else if (id == 2131230925) {
            AnalyticsTracker.logButtonEvent(53, 4, AnalyticsTracker.TrackedButton.CONNECTION_SELECT_WIFI_STATION_BTN, 29);
            // The info screen uses the same title string as the Wi-Fi Direct guide, bar type 11
            // and transition 0.
            TransitionPanel wiFiLinkInfoScreen = new WiFiLinkInfoScreen();
            wiFiLinkInfoScreen.setBarTitle(AppState.activity.getString(2131820740));
            wiFiLinkInfoScreen.setBarType(11);
            wiFiLinkInfoScreen.setTransition(0);
            wiFiLinkInfoScreen.animateIn();
        }
    }

    /**
     * Mode is set before category so the guide shows Wi-Fi Direct text. A null category is
     * accepted, and the guide treats it as id 5.
     */
    public final void startWifiDirect() {
        ConnectionGuideScreen connectionGuideScreen = new ConnectionGuideScreen();
        connectionGuideScreen.setCameraConnectionMode(CameraConnectionMode.WIFI_DIRECT);
        connectionGuideScreen.setBarType(3);
        connectionGuideScreen.setTransition(0);
        connectionGuideScreen.setCategory(this.category);
        connectionGuideScreen.animateIn();
    }
}
