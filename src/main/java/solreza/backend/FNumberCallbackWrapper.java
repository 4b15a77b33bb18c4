/*
 * Forwards F-number results to the remote listener held in DelegateHolder. notifyCompleted passes
 * the values through unchanged. notifyError maps a repository error code to a use-case code, then
 * to a service code, before sending it. In either method a RemoteException from the listener is
 * logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.FNumberRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class FNumberCallbackWrapper {
    public final DelegateHolder listenerHolder;

    public FNumberCallbackWrapper(DelegateHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public final void notifyCompleted(int fNumber, int[] supportedFNumbers) {
        try {
            this.listenerHolder.delegate.listener.onCompleted(fNumber, supportedFNumbers);
        }
        catch(RemoteException e) {
            GetSupportedFNumberTask.logger.e(e, "Encountered RemoteException");
        }
    }

    public final void notifyError(FNumberRepository.GetFNumberErrorCode errorCode) {
        // Two lookups, each defaulting to SYSTEM_ERROR. A repository code absent from
        // GET_ERROR_CODE_MAP becomes the use-case SYSTEM_ERROR. That value is then mapped through
        // errorCodeMap, falling back to the service SYSTEM_ERROR.
        FNumberUseCase.GetFNumberErrorCode useCaseErrorCode = MapUtil.getOrDefault(FNumberUseCaseImpl.GET_ERROR_CODE_MAP, errorCode, FNumberUseCase.GetFNumberErrorCode.SYSTEM_ERROR);
        try {
            this.listenerHolder.delegate.listener.onError(MapUtil.getOrDefault(GetSupportedFNumberTask.errorCodeMap, useCaseErrorCode, CameraGetSupportedFNumberErrorCode.SYSTEM_ERROR));
        }
        catch(RemoteException e) {
            GetSupportedFNumberTask.logger.e(e, "Encountered RemoteException");
        }
    }
}
