/*
 * Receives BLE advertisement reports for cameras and forwards only those that match the camera
 * being paired and carry this device's registered client id. Each report is logged, then compared
 * by name with the service's pairingCameraName, then by client id bytes with the id held by the
 * connection use case's scanner. Matching reports go onto the service's advertiseInfoQueue.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.Arrays;

public final class AdvertiseNotifyListener implements BleScanAbility.Listener {
    public final ConnectionManagementThread service;

    public AdvertiseNotifyListener(ConnectionManagementThread connectionManagementThread) {
        this.service = connectionManagementThread;
    }

    @Override
    public final void notify(AdvertiseCameraInfo advertiseCameraInfo) {
        SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("advertiseNotify[%s] canAutoTransfer:%s, isDeepSleep:%s, isBtcCoopWait:%s", advertiseCameraInfo.getCameraName(), advertiseCameraInfo.canAutoTransfer(), advertiseCameraInfo.isDeepSleep(), advertiseCameraInfo.isBtcCoopWait());
        String str = this.service.pairingCameraName;
        // A null pairing name drops every report after logging it.
        if (str == null) {
            logger.t("activeCameraName is null.");
        } else if (advertiseCameraInfo.getCameraName().equals(str)) {
            CameraBleScanner2 connectionUseCase = (CameraBleScanner2) this.service.btcConnectionUseCase;
            // Arrays.equals compares contents, so two separate arrays with the same bytes match,
            // and two nulls also count as equal.
            if (Arrays.equals(advertiseCameraInfo.getClientId(), ((SmartDeviceIdStore) connectionUseCase.bleLibScanner).getDeviceIdBytes())) {
                logger.t("this smart device is registered in camera.");
                this.service.advertiseInfoQueue.add(advertiseCameraInfo);
            }
        }
    }
}
