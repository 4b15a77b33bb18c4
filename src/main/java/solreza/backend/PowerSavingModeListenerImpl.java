/*
 * Applies a new power-saving setting to a ConnectionManagementThread by storing its mode in the
 * thread's powerSavingMode field. When that mode is DISABLE, it also stops either the power-save
 * timer or the motion monitor.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingSetting;
import com.belvelia.solreza.cmru.backend.utils.MotionMonitor;

/**
 * 省電力モードの設定変更を受けるメソッドを実装します。
 */
public final class PowerSavingModeListenerImpl implements ActionMarker {

    public final ConnectionManagementThread owner;

    public PowerSavingModeListenerImpl(ConnectionManagementThread cmThread) {
        this.owner = cmThread;
    }

    /**
     * Only DISABLE stops anything. The power-save timer is stopped when BTC cooperation is off and
     * the auto-link mode is BACKGROUND; in every other case the motion monitor is stopped, if one
     * exists. Other modes are only stored.
     */
    public void onPowerSavingSettingChanged(PowerSavingSetting powerSavingSetting) {
        ConnectionManagementThread.logger.t("change PowerSavingMode : %s", powerSavingSetting.getMode().toString());
        this.owner.powerSavingMode = powerSavingSetting.getMode();
        if (this.owner.powerSavingMode == PowerSavingMode.DISABLE) {
            if (!this.owner.isBtcCooperationEnabled()
                    && this.owner.autoLinkModeHolder.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
                this.owner.stopPowerSaveTimer();
            } else {
                MotionMonitor motionMonitor = this.owner.motionMonitor;
                if (motionMonitor != null) {
                    motionMonitor.stopMonitor();
                }
            }
        }
    }
}
