/*
 * Handles the answers to Bluetooth-readiness prompts for a ConnectionGuideScreen, and kind picks
 * the branch. Kind 0 runs first. If location permission is missing, it asks for it and chains kind
 * 1. If Bluetooth is off, it stops the scan and shows a message that chains kind 2. Kind 1 handles
 * the permission answer, and every other kind closes the screen.
 */
package app.tasks;

import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

public final class ConnectCallback implements ResultCallback {
    /**
     * Fixed at construction. Kinds 0 and 1 build new instances with the next kind, so each
     * prompt's answer comes back through a later case.
     */
    public final int kind;
    public final ConnectionGuideScreen screen;

    public ConnectCallback(ConnectionGuideScreen connectionGuideScreen, int i) {
        this.kind = i;
        this.screen = connectionGuideScreen;
    }

    @Override // app.camera.control.ResultCallback
    public final void onResult(int result) {
        switch (this.kind) {
            case 0:
                ConnectionGuideScreen connectionGuideScreen = this.screen;
                AppState.activity.getClass();
                if (!AppDelegate.hasLocationPermission()) {
                    AppState.activity.showLocationPermission(new ConnectCallback(connectionGuideScreen, 1));
                } else if (!AppState.isBluetoothEnabled()) {
                    AppState.cameraClient.stopScan();
                    AppState.showMessage(null, AppState.activity.getString(2131821236), new ConnectCallback(connectionGuideScreen, 2));
                }
                return;
            case 1:
                ConnectionGuideScreen connectionGuideScreen2 = this.screen;
                // A result of 1 from the permission prompt closes the screen. Any other result
                // repeats the Bluetooth check from kind 0, but chains kind 3 instead of 2.
                if (result == 1) {
                    connectionGuideScreen2.animateOut(true);
                    return;
                } else if (!AppState.isBluetoothEnabled()) {
                    AppState.cameraClient.stopScan();
                    AppState.showMessage(null, AppState.activity.getString(2131821236), new ConnectCallback(connectionGuideScreen2, 3));
                    return;
                } else {
                    // With permission granted and Bluetooth on, only pairing mode restarts the
                    // scan by stopping and starting it. Wi-Fi Direct mode leaves the scan
                    // untouched.
                    if (connectionGuideScreen2.connectionMode == CameraConnectionMode.PAIRING) {
                        AppState.cameraClient.stopScan();
                        AppState.cameraClient.startScan(null);
                        return;
                    }
                    return;
                }
            case 2:
                this.screen.animateOut(true);
                return;
            // Kinds 2 and 3 acknowledge the Bluetooth message, and like any other kind they close
            // the screen.
            default:
                this.screen.animateOut(true);
                return;
        }
    }
}
