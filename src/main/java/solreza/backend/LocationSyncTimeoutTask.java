/*
 * Timer task fired when the BLE connect for an immediate location sync does not finish in time. It
 * marks the manager timed out, stops the sync thread, and clears the timer reference.
 */
package solreza.backend;

import java.util.TimerTask;

public final class LocationSyncTimeoutTask extends TimerTask {

    public final LocationSyncManager manager;

    public LocationSyncTimeoutTask(LocationSyncManager locationSyncManager) {
        this.manager = locationSyncManager;
    }

    @Override
    public final void run() {
        LocationSyncManager.LOG.t("locationSyncImmediate ble connect timeout");
        this.manager.timedOut = true;
        this.manager.stopSyncThread();
        this.manager.locationTimer = null;
    }
}
