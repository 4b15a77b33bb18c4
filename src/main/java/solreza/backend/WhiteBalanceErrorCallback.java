/*
 * Receives the white-balance repository's result for a set request and forwards it to the remote
 * listener at owner.session.listener. Error codes are translated twice, first from the repository
 * code to the use-case code and then to the service code. A RemoteException from the listener is
 * only logged, using CameraSetWhiteBalanceTask's logger.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class WhiteBalanceErrorCallback implements WhiteBalanceSetCallback {
    /** ホルダ */
    public final SessionHolder6 owner;


    /**
     * コンストラクタ
     *
     * @param owner ホルダー
     */
    public WhiteBalanceErrorCallback(SessionHolder6 owner) {
        this.owner = owner;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode errorCode) {
        // A repository code missing from setErrorMap becomes the use-case SYSTEM_ERROR. The second
        // lookup then maps that value in turn, so an unmapped code ends up as whatever
        // errorCodeMap gives for SYSTEM_ERROR, or the service SYSTEM_ERROR if that is absent.
        WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode useCaseErrorCode = MapUtil.getOrDefault(
                WhiteBalanceErrorMapper.setErrorMap, errorCode, WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR);
        try {
            this.owner.session.listener.onError(MapUtil.getOrDefault(
                    CameraSetWhiteBalanceTask.errorCodeMap, useCaseErrorCode, CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR));

        } catch (RemoteException e) {
        	CameraSetWhiteBalanceTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCompleted() {
        try {
            this.owner.session.listener.onCompleted();
        } catch (RemoteException e) {
        	CameraSetWhiteBalanceTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
