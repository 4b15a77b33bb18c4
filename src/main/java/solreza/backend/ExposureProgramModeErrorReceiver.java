/*
 * Receives the outcome of an exposure-program set call and stores it in slot 0 of a
 * caller-supplied array, translating the repository error code into the use-case code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeRepository.SetterErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;

/**
 * Callback for exposure program mode setter.
 */
public final class ExposureProgramModeErrorReceiver implements ExposureProgramSetCallback {
    /**
     * The caller reads errorCodes[0] after the set call; null means completion, a mapped value
     * means failure, and the array needs at least one slot.
     */
    public final ExposureProgramModeUseCase.SetterErrorCode[] errorCodes;

    public ExposureProgramModeErrorReceiver(ExposureProgramModeUseCase.SetterErrorCode[] errorCodes) {
        this.errorCodes = errorCodes;
    }

    @Override
    public final void onExposureProgramSetError(SetterErrorCode errorCode) {
        errorCodes[0] = (ExposureProgramModeUseCase.SetterErrorCode) ExposureProgramModeUseCaseImpl.setterErrorCodeMap.get(errorCode);
    }

    @Override
    public final void onCompleted() {
        errorCodes[0] = null;
    }

}
