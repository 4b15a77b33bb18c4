/*
 * Handles one custom broadcast action by stopping background camera work. It posts a
 * camera-not-found notification broadcast, interrupts the sync location-update thread, stops the
 * BLE scan, runs the optional start callback and turns auto collaboration off. scanListener and
 * startCallback are public and set from outside before the broadcast arrives. stopReceiving
 * unregisters the receiver only while registered is true.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraNotFoundNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class PowerSaveReceiver extends BroadcastReceiver {
    public static final BackendLogger logger = new BackendLogger(PowerSaveReceiver.class);
    public final AutoCollaborationSettings3 cameraHolder;
    public final Context context;
    public final BleScanner scanner;
    public AdvertiseNotifyListener scanListener = null;
    public MovieRecordingCallback startCallback = null;
    public final SyncObserver syncManagement;
    public boolean registered = false;

    public PowerSaveReceiver(BleScanner scanner, Context context, AutoCollaborationSettings3 cameraHolder, SyncObserver syncManagement) {
        this.scanner = scanner;
        this.context = context;
        this.cameraHolder = cameraHolder;
        this.syncManagement = syncManagement;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.t("called PowerSaveReceiver.onReceive.");
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        final String intentAction = intent.getAction();
        // Any other action is logged and ignored, so none of the shutdown steps below run.
        if (!intentAction.equals("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.POWER_SAVE_RECEIVER")) {
            logger.e("non IntentAction...");
            return;
        }
        context.sendBroadcast(new CameraNotFoundNotification().toIntent(context));

        //syncのlocationUpdateを停止する
        Thread thread = SyncObserverImpl.updateLocationThread;
        // The thread is not interrupted when it is the current thread, so a broadcast handled on
        // that thread does not interrupt itself.
        if (thread != null && thread != Thread.currentThread()) {
            SyncObserverImpl.logger.t("cancelUpdateLocationConnection interrupt thread.");
            SyncObserverImpl.updateLocationThread.interrupt();
        }
        // BLEスキャンの停止
        if (scanListener == null) {
            logger.e("don't set BleScanner.Listener in PowerSaveReceiver.");
        } else {
            // The scan is stopped by unregistering the listener set in scanListener. With none
            // set, only an error is logged.
            scanner.unregisterListener(scanListener);
            logger.t("stop scan in Receiver.");
        }
        if(startCallback != null) {
            startCallback.onStart();
        }

        // 自動転送を停止
        ((AutoCollaborationState) cameraHolder.value).setAutoCollaboration(false);
    }

    /**
     * Synchronized, so concurrent callers check and clear registered one at a time. A later call
     * finds it false and does nothing.
     */
    public final synchronized void stopReceiving() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
            logger.t("remove BroadcastReceiver.");
        }
    }
}
