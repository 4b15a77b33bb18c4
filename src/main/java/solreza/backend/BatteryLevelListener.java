/*
 * Camera management callback that watches battery reports and raises an ALERT1 battery alert
 * through its notifier when the level falls to 20 or below.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.BatteryAlertListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraBatteryNotifyRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;

public final class BatteryLevelListener implements CameraManagementCallback {
    /**
     * Starts null and must be assigned before a low reading arrives, since onBatteryStatus calls
     * it without a check.
     */
    public BatteryAlertListener notifier = null;

    public final void onBatteryStatus(CameraBatteryStatus cameraBatteryStatus) {
        int batteryLevel = cameraBatteryStatus.getBatteryLevel();
        // The bound is inclusive: a level of 20 alerts, 21 does not.
        if (batteryLevel <= 20) {
            this.notifier.onBatteryAlert(batteryLevel, CameraBatteryNotifyRepository.Alert.ALERT1);
        }
    }
}
