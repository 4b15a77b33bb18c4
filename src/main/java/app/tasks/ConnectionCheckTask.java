/*
 * Runs the delayed connection re-check for a ConnectionScreen in two hops. Kind 0 runs off the UI
 * thread, sleeps for 500 and posts kind 1 to the UI thread. Kind 1 opens the next screen and then
 * clears connectionCheckPending, which lets ConnectionScreen.dismiss work again.
 */
package app.tasks;

import app.camera.control.AppState;

public final class ConnectionCheckTask implements Runnable {
    public final int kind;
    public final ConnectionScreen owner;

    public ConnectionCheckTask(ConnectionScreen owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Wait briefly in the background, then continue on the UI thread.
                    ConnectionScreen panel = this.owner;
                    AppState.sleep(500);
                    AppState.runOnUiThread(new ConnectionCheckTask(panel, 1));
                    return;
                }
            default:
                {
                    ConnectionScreen panel2 = this.owner;
                    // category must be non-null here. Id 10 opens the Wi-Fi mode chooser, and
                    // every other id goes straight to the Wi-Fi Direct guide.
                    if (panel2.category.getId() != 10L) {
                        panel2.startWifiDirect();
                    } else {
                        panel2.openWifiModeScreen();
                    }
                    AppState.connectionCheckPending = false;
                    return;
                }
        }
    }
}
