/*
 * When the BTC disconnect timer fires, this listener checks whether the link to the controller's
 * target camera is still needed. If nothing needs it, it posts a disconnect request for that
 * camera to the controller's event queue.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.utils.BtcDisconnectTimer;

final public class BtcDisconnectListener implements BtcDisconnectTimer.BtcDisconnectTimerListener {
    public final ConnectionManagementThread controller;

    public BtcDisconnectListener(ConnectionManagementThread controller) {
        this.controller = controller;
    }

    @Override
    public void onBtcDisconnectTimerExpiration() {
        // The flag is cleared before the checks, so the final !btcDisconnectTimerRunning test
        // fails only if the flag is set again in between.
        controller.btcDisconnectTimerRunning = false;
        if (controller.isBtcConnected()) {
            // Disconnect only when nothing else still needs the BTC link
            if (!controller.btcConnectionRequired
                    && (!controller.isLocationSyncEnabled() || !controller.locationSyncRunning
                    || !((LocationSyncRepositoryImpl) controller.locationSyncRepository).locationSettingsStore.getAccuracy()
                    .equals(CameraLocationAccuracy.HIGH))
                    && !controller.imageTransferRunning
                    && !((BtcSessionMonitor) controller.btcSessionMonitor).isInUse()
                    && !controller.btcDisconnectTimerRunning) {
                // Example: connected, not required, location sync running at an accuracy other
                // than HIGH, no image transfer, session monitor idle gives a posted request. The
                // same case with HIGH accuracy posts nothing.
                BtcDisconnectRequest request = new BtcDisconnectRequest(controller.targetCamera);
                controller.eventQueue.post(request);
            }
        }
    }
}
