/*
 * Handles the result of a cooperation-mode setting on a camera by steering auto-transfer on the
 * owning ConnectionManagementThread. Progress updates are ignored. Completion starts auto-transfer
 * only when autoTransfer is true. An error either starts an auto-transfer connection for
 * cameraInfo or, when autoTransfer is false, registers an auto-transfer task for it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

public final class AutoTransferSettingListener2 implements CameraBtcCooperationModeSettingListener {
    public final boolean autoTransfer;
    public final AdvertiseCameraInfo cameraInfo;
    public final ConnectionManagementThread owner;

    public AutoTransferSettingListener2(ConnectionManagementThread owner, boolean autoTransfer, AdvertiseCameraInfo cameraInfo) {
        this.owner = owner;
        this.autoTransfer = autoTransfer;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final void onProgress(CameraBtcCooperationModeSettingUseCase.Progress progress) {
    }

    @Override
    public final void onCompleted() {
        if (this.autoTransfer) {
            this.owner.startAutoTransfer();
        }
    }

    @Override
    public final void onError(CameraBtcCooperationModeSettingUseCase.ErrorCode errorCode) {
        if (this.autoTransfer) {
            // On error with autoTransfer set, the owner only logs if auto-transfer is already
            // running, so no second connection is started.
            if (this.owner.autoTransferRunning) {
                ConnectionManagementThread.logger.t("autoTransferFlg is [true]. already autoTransfer Start.");
            } else {
                this.owner.startAutoTransferConnect(this.cameraInfo);
            }
        } else if (!this.cameraInfo.isDeepSleep()) {
            this.owner.registerAutoTransferTask(this.cameraInfo);
        }
    }
}
