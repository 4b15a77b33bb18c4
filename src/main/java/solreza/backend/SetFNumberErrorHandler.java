/*
 * Passes a failed f-number set to the setFNumberListener of the owner's processor. The repository
 * code is translated to a use-case code and then to a service code, with SYSTEM_ERROR as the
 * fallback at each step. A RemoteException from the listener is logged and swallowed.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.FNumberRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class SetFNumberErrorHandler {
    public final ProcessorHolder owner;

    public SetFNumberErrorHandler(ProcessorHolder processorHolder) {
        this.owner = processorHolder;
    }

    public final void onSetFNumberError(FNumberRepository.SetFNumberErrorCode errorCode) {
        ProcessorHolder processorHolder = this.owner;
        // An unmapped repository code becomes SYSTEM_ERROR here, then passes through the second
        // map like any other code.
        FNumberUseCase.SetFNumberErrorCode orDefault = MapUtil.getOrDefault(FNumberUseCaseImpl.SET_ERROR_CODE_MAP, errorCode, FNumberUseCase.SetFNumberErrorCode.SYSTEM_ERROR);
        try {
            processorHolder.processor.setFNumberListener.onError((CameraSetFNumberErrorCode) MapUtil.getOrDefault(SetFNumberTask.SET_F_NUMBER_ERROR_CODE_MAP, orDefault, CameraSetFNumberErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            SetFNumberTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
