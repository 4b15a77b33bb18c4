/*
 * Records the outcome of a camera auto-transfer-mode request in a one-element array supplied by
 * the caller. Completion clears slot 0 to null and an error stores its code there, so the caller
 * reads slot 0 afterwards to tell success from failure.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;

public final class AutoTransferModeCallback implements CameraAutoTransferModeListener {

    public final CameraAutoTransferModeUseCase.ErrorCode[] errorCodes;

    public AutoTransferModeCallback(CameraAutoTransferModeUseCase.ErrorCode[] cameraAutoTransferModeUseCase$ErrorCodeArr) {
        this.errorCodes = cameraAutoTransferModeUseCase$ErrorCodeArr;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener
    public final void onCompleted() {
        // Clearing the slot means a code left there by an earlier onError does not survive a later
        // completion.
        this.errorCodes[0] = null;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener
    public final void onError(CameraAutoTransferModeUseCase.ErrorCode cameraAutoTransferModeUseCase$ErrorCode) {
        this.errorCodes[0] = cameraAutoTransferModeUseCase$ErrorCode;
    }
}
