/*
 * Reacts to motion-monitor events for the connection-management thread. On renewed motion it
 * finishes any pending movie-recording callback held by the power-save receiver, and may re-enable
 * auto collaboration. On no motion it registers the power-save receiver.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.MotionMonitor;

public final class MotionListener implements MotionMonitor.MotionMonitorListener {
    public final ConnectionManagementThread presenter;

    public MotionListener(ConnectionManagementThread connectionManagementThread) {
        this.presenter = connectionManagementThread;
    }

    @Override
    public final void onReMotion() {
        MovieRecordingCallback movieRecordingCallback = this.presenter.powerSaveReceiver.callback;
        if (movieRecordingCallback != null) {
            movieRecordingCallback.onFinish();
        }
        // The stored flag defaults to true when absent. So auto collaboration is switched on only
        // when "TemporaryAutoCollaborationSetting" was explicitly saved as false.
        if (!((AutoCollaborationSettingsStore) this.presenter.autoTransferSettingHolder.settings).prefs.sharedPreferences.getBoolean("TemporaryAutoCollaborationSetting", true)) {
            ((AutoCollaborationSettingsStore) this.presenter.autoTransferSettingHolder.settings).setAutoCollaboration(true);
        }
    }

    @Override
    public final void onNoMotion() {
        this.presenter.registerPowerSaveReceiver();
    }
}
