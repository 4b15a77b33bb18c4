/*
 * Records the outcome of a camera auto-transfer mode operation in slot 0 of an array shared with
 * the caller. The slot holds the last error code, or null once the operation completes, so the
 * array must have at least one element.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;

public final class AutoTransferModeErrorCollector implements CameraAutoTransferModeListener {
    public final CameraAutoTransferModeUseCase.ErrorCode[] errors;

    public AutoTransferModeErrorCollector(CameraAutoTransferModeUseCase.ErrorCode[] errors) {
        this.errors = errors;
    }

    @Override
    public final void onError(CameraAutoTransferModeUseCase.ErrorCode code) {
        this.errors[0] = code;
    }

    @Override
    public final void onCompleted() {
        this.errors[0] = null;
    }
}
