/*
 * Applies a changed auto-transfer setting to the shared ConnectionManagementThread. It stores the
 * enabled flag, rescans, and then either cancels pending image-info work or starts transfer work.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferSetting;

public final class AutoTransferSettingListener implements ImageTransferEvent {
    public final ConnectionManagementThread autoTransfer;

    public AutoTransferSettingListener(ConnectionManagementThread autoTransfer2) {
        autoTransfer = autoTransfer2;
    }

    @Override
    public final void onSettingChanged(CameraImageAutoTransferSetting autoTransferSetting) {
        autoTransfer.autoTransferEnabled = autoTransferSetting.isEnabled();
        // The rescan runs whether the setting was turned on or off, and it runs before the enabled
        // branch is taken.
        autoTransfer.startScanForMode(autoTransfer.getScanMode());
        if (!autoTransfer.autoTransferEnabled) {
            autoTransfer.cancelAutoTransferImageInfo();
            return;
        }
        // When enabled, the cooperation task is always registered, but transfer starts at once
        // only over a BTC connection.
        autoTransfer.registerBtcCooperationTask();
        if (autoTransfer.isBtcConnection()) {
            autoTransfer.startAutoTransfer();
        }
    }
}
