/*
 * Relays the results of setting an exposure program from the repository layer to the use-case
 * adapter. Errors are translated from repository codes to use-case codes through a shared map
 * before being forwarded. Successful completion is reported as a warning call with no warning
 * code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;

public final class ExposureProgramModeCallback implements ExposureProgramSetCallback {
    public final ExposureProgramModeCallbackAdapter useCase;

    public ExposureProgramModeCallback(ExposureProgramModeCallbackAdapter useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode code) {
        // Looks the repository code up in ExposureProgramModeUseCaseImpl.setterErrorCodeMap and
        // forwards the mapped use-case code.
        this.useCase.onSetterError((ExposureProgramModeUseCase.SetterErrorCode) ExposureProgramModeUseCaseImpl.setterErrorCodeMap.get(code));
    }

    @Override
    public final void onCompleted() {
        // Completion is signalled through onWarning with a null code.
        this.useCase.onWarning((ExposureProgramModeUseCase.WarningCode) null);
    }
}
