/*
 * Forwards a white balance query's result from the repository callback to the remote listener held
 * by the WrapperHolder. On success, the value and list pass straight through. An error is
 * translated twice, from repository code to use-case code to service code, with SYSTEM_ERROR as
 * the fallback at each step. A RemoteException from the remote listener is logged and not
 * rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.ArrayList;

public final class WhiteBalanceCallback implements WhiteBalanceGetCallback {
    public final WrapperHolder callbackHolder;

    public WhiteBalanceCallback(WrapperHolder holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void onWhiteBalanceGet(CameraWhiteBalance cameraWhiteBalance, ArrayList arrayList) {
        WrapperHolder holder = this.callbackHolder;
        try {
            holder.delegate.callback.onCompleted(cameraWhiteBalance, arrayList);
        } catch (RemoteException e) {
            WhiteBalanceGetTask.logger.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public final void onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode whiteBalanceRepository$CameraGetWhiteBalanceErrorCode) {
        WrapperHolder holder = this.callbackHolder;
        // Example: a repository code absent from getErrorMap becomes the use-case SYSTEM_ERROR.
        // That value is then looked up in errorCodeMap, falling back to the service-level
        // SYSTEM_ERROR if it is also absent there.
        WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode orDefault = MapUtil.getOrDefault(WhiteBalanceErrorMapper.getErrorMap, whiteBalanceRepository$CameraGetWhiteBalanceErrorCode, WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.SYSTEM_ERROR);
        try {
            holder.delegate.callback.onError(MapUtil.getOrDefault(WhiteBalanceGetTask.errorCodeMap, orDefault, CameraGetSupportedWhiteBalanceErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            WhiteBalanceGetTask.logger.e(e, "Encountered RemoteException");
        }
    }
}
