/*
 * Records the outcome of an auto-transfer-mode operation in the first slot of an array the caller
 * supplies, so the caller can read the result after one of the callbacks has run.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;

public final class AutoTransferModeErrorHolder implements CameraAutoTransferModeListener {

    /**
     * Only index 0 is read or written, so the array needs at least one element or both callbacks
     * throw.
     */
    public final CameraAutoTransferModeUseCase.ErrorCode[] errorCodes;

    public AutoTransferModeErrorHolder(CameraAutoTransferModeUseCase.ErrorCode[] cameraAutoTransferModeUseCase$ErrorCodeArr) {
        this.errorCodes = cameraAutoTransferModeUseCase$ErrorCodeArr;
    }

    @Override
    public final void onError(CameraAutoTransferModeUseCase.ErrorCode cameraAutoTransferModeUseCase$ErrorCode) {
        this.errorCodes[0] = cameraAutoTransferModeUseCase$ErrorCode;
    }

    @Override
    public final void onCompleted() {
        // Completion writes null, so a null slot after the call means no error.
        this.errorCodes[0] = null;
    }
}
