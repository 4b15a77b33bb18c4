/*
 * Reacts to the auto-collaboration setting being switched on or off by driving the owning
 * ConnectionManagementThread. Enabling sets pairingMode, restarts scanning with the owner's
 * current scan mode, registers the cooperation task, starts auto transfer on a BTC connection and
 * may start the power-save service. Disabling clears pairingMode, cancels pending auto-transfer
 * image info, may stop the power-save timer and stops scanning last.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class AutoCollaborationSettingListener implements EnableStateListener2 {
    public final ConnectionManagementThread owner;

    public AutoCollaborationSettingListener(ConnectionManagementThread connectionManagementThread) {
        this.owner = connectionManagementThread;
    }

    @Override
    public final void onEnabled() {
        SolreZaLogger solreZaLogger;
        solreZaLogger = ConnectionManagementThread.logger;
        solreZaLogger.t("AutoCollaborationSetting changed [false] to [true].");
        this.owner.pairingMode = true;
        this.owner.startScanForMode(this.owner.getScanMode());
        this.owner.registerBtcCooperationTask();
        if (this.owner.isBtcConnection()) {
            this.owner.startAutoTransfer();
        }
        if (this.owner.isBtcCooperationEnabled() && this.owner.autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
            this.owner.powerSaveService.start();
        }
    }

    @Override
    public final void onDisabled() {
        SolreZaLogger solreZaLogger;
        solreZaLogger = ConnectionManagementThread.logger;
        solreZaLogger.t("AutoCollaborationSetting changed [true] to [false].");
        this.owner.pairingMode = false;
        this.owner.cancelAutoTransferImageInfo();
        // This is the inverse of the enable path: the timer stops only in BACKGROUND mode and only
        // once cooperation reports disabled.
        if (!this.owner.isBtcCooperationEnabled() && this.owner.autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
            this.owner.stopPowerSaveTimer();
        }
        this.owner.stopScan();
    }
}
