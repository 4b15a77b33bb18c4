/*
 * Reacts to camera auto-transfer instructions by updating flags on the shared
 * ConnectionManagementThread. A START event clears the paused flag and starts auto-transfer unless
 * it is already running; every other event type sets the paused flag and cancels pending
 * auto-transfer image info.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEvent;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;

public final class AutoTransferEventListener extends CameraConnectionRepositoryBase {
    public final ConnectionManagementThread transferController;

    public AutoTransferEventListener(ConnectionManagementThread transferController2) {
        this.transferController = transferController2;
    }

    @Override
    public final void onAutoTransferEvent(PtpAutoTransferInstructionLssEvent ptpAutoTransferInstructionLssEvent) {
        ConnectionManagementThread.logger.t("AutoTransfer start/stop event : %s", ptpAutoTransferInstructionLssEvent.getType().toString());
        switch (ptpAutoTransferInstructionLssEvent.getType()) {
            case START:
                // The pause is cleared before the running check, so a START that arrives during an
                // active transfer still clears it without starting a second transfer.
                this.transferController.autoTransferPaused = false;
                if (this.transferController.autoTransferRunning) {
                    ConnectionManagementThread.logger.t("autoTransferFlg is [true]. already autoTransfer Start.");
                    return;
                } else {
                    this.transferController.startAutoTransfer();
                    return;
                }
            default:
                this.transferController.autoTransferPaused = true;
                this.transferController.cancelAutoTransferImageInfo();
        }
    }
}
