/*
 * Turns the dismissal of a connection error dialog into a 0 result on the connector's callback,
 * posted to the UI thread; the incoming value is ignored.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

public final class ConnectCallbackRelay implements ResultCallback {

    public final CameraConnector connector;

    public ConnectCallbackRelay(CameraConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onResult(int i) {
        AppState.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connector.callback.onResult(0);
            }
        });
    }
}
