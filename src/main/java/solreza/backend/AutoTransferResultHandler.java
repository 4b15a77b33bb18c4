/*
 * Reacts to the result of one automatic image transfer on behalf of a ConnectionManagementThread.
 * Three result codes mean the transfer cannot go on: they are logged and the owner's auto-transfer
 * image info is cancelled. Every other code is ignored here.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;

public final class AutoTransferResultHandler {
    public final ConnectionManagementThread owner;

    public AutoTransferResultHandler(final ConnectionManagementThread owner) {
        this.owner = owner;
    }

    public final void onTransferResult(final CameraImageSummary cameraImageSummary, final CameraAutoTransferImageUseCase.ResultCode resultCode) {
        final ConnectionManagementThread owner = this.owner;
        // getClass() throws NullPointerException when the owner is null, before any result code is
        // looked at.
        owner.getClass();
        switch (resultCode) {
            case IMPOSSIBLE_TO_CONTINUE:
            case TRANSFER_CANCELED:
            case STORE_NOT_AVAILABLE: {
                ConnectionManagementThread.logger.t("autoTransfer is impossible to continue.");
                owner.cancelAutoTransferImageInfo();
                break;
            }
            default: {
                break;
            }
        }
    }
}
