/*
 * Runnable that holds the arguments for AppDelegate.closeViews and makes that call when it is run,
 * so the close can be posted and run later.
 */
package app.camera.control;

import app.remotecontrol.FirmwareUpdateManager;
import app.tasks.WifiConnectedCallback;

public final class DeferredCall2 implements Runnable {
    public final AppDelegate enabled;
    public final boolean forced;
    public final boolean requestForce;
    public final WifiConnectedCallback availableCallback;

    /**
     * Captures the target delegate, the two flags and the Wi-Fi callback. They are passed to
     * closeViews unchanged and in the same order.
     */
    public DeferredCall2(AppDelegate enabled, boolean forced, boolean requestForce, WifiConnectedCallback availableCallback) {
        this.enabled = enabled;
        this.forced = forced;
        this.requestForce = requestForce;
        this.availableCallback = availableCallback;
    }

    @Override
    public final void run() {
        FirmwareUpdateManager appModule = AppDelegate.appModule;
        enabled.closeViews(forced, requestForce, availableCallback);
    }
}
