/*
 * Receives the outcome of a camera btc cooperation mode change and, whatever the outcome, counts
 * down the owner's btcLatch. On error it also clears the temporary auto collaboration flag, but
 * only when the application supports btc cooperation. Progress reports are ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

public final class BtcCooperationModeCallback2 implements CameraBtcCooperationModeSettingListener {
    public final CameraPairingManager owner;

    public BtcCooperationModeCallback2(CameraPairingManager cameraPairingManager) {
        this.owner = cameraPairingManager;
    }

    @Override
    public final void onProgress(CameraBtcCooperationModeSettingUseCase.Progress progress) {
    }

    @Override
    public final void onCompleted() {
        CameraPairingManager.logger.t("Success change camera btc cooperation mode enable.");
        this.owner.btcLatch.countDown();
    }

    @Override
    public final void onError(CameraBtcCooperationModeSettingUseCase.ErrorCode errorCode) {
        CameraPairingManager.logger.d("Failed change camera btc cooperation mode.");
        // Clears the temporary flag only when the application supports btc cooperation; otherwise
        // the error is just logged.
        if (((BtcCooperationSettingsStore) this.owner.btcSettings).isApplicationBtcCooperationSupported()) {
            ((AutoCollaborationSettingsStore) this.owner.clockRepo.autoCollaborationSettings).setTemporaryAutoCollaboration(false);
        }
        // Counted down on the error path as well as on completion, so a failed change never leaves
        // btcLatch short of a count.
        this.owner.btcLatch.countDown();
    }
}
