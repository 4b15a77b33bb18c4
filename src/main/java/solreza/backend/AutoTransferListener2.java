/*
 * Handles the reply to a request for the camera's auto-transfer image list on behalf of an
 * AutoTransferImageTask. It reports the outcome through a one-element boolean array that it shares
 * with whoever issued the request. On success it saves the list into the owner's
 * autoTransferRepository and sets the flag true. On error it maps the use-case code to a
 * CameraImageInfoAutoTransferErrorCode. Only communication failures and timeouts lead to a
 * reconnect and a fresh request with a new listener and flag, so retries nest one listener inside
 * another.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.AutoTransferImageInfoRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageInfoAutoTransferErrorCode;

import java.util.ArrayList;

/**
 * 自動転送のリスナークラス
 */
public final class AutoTransferListener2 implements AutoTransferImageInfoListener {
    public final AutoTransferImageTask owner;
    /**
     * Slot 0 holds the outcome: true after a saved or null result or a successful retry, false
     * otherwise.
     */
    public final boolean[] resultFlag;

    public AutoTransferListener2(final AutoTransferImageTask owner, final boolean[] resultFlag) {
        this.owner = owner;
        this.resultFlag = resultFlag;
    }

    @Override
    public void onSuccess(final ArrayList autoTransferInfo) {
        // A null list is neither logged nor saved, but the flag is still set true below.
        if (autoTransferInfo != null) {
            AutoTransferImageTask owner = this.owner;
            // The raw parameter is cast unchecked to AutoTransferImage elements; each object
            // handle is only logged.
            for (final AutoTransferImage autoTransferImageInfo : (ArrayList<AutoTransferImage>) autoTransferInfo) {
                AutoTransferImageTask.logger
                    .t("objectHandle = %d", autoTransferImageInfo.getObjectHandle());
            }
            owner.autoTransferRepository.save(autoTransferInfo);
            AutoTransferImageTask.logger.t("autoTransferInfo save SmartDevice!");
        }
        boolean[] resultFlag = this.resultFlag;
        resultFlag[0] = true;
    }

    @Override
    public void onError(final AutoTransferImageInfoForCameraUseCase.ErrorCode error) {
        final AutoTransferImageTask owner = this.owner;
        final boolean[] resultFlag = this.resultFlag;

        boolean success = false;
        final CameraImageInfoAutoTransferErrorCode errorCode;
        switch (error) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorCode = CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case TIMEOUT:
                errorCode = CameraImageInfoAutoTransferErrorCode.TIMEOUT;
                break;
            case FAILED_GET_LIST:
                errorCode = CameraImageInfoAutoTransferErrorCode.FAILED_GET_LIST;
                break;
            case UNSUPPORTED_ACTION:
                errorCode = CameraImageInfoAutoTransferErrorCode.UNSUPPORTED_ACTION;
                break;
            default:
                errorCode = CameraImageInfoAutoTransferErrorCode.SYSTEM_ERROR;
                break;
        }

        // Only FAILED_COMMUNICATION_TO_CAMERA and TIMEOUT are retryable; every other mapped code,
        // including the SYSTEM_ERROR fallback, ends the task with IMPOSSIBLE_TO_CONTINUE.
        boolean shouldContinue = errorCode.equals(CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA) || errorCode.equals(CameraImageInfoAutoTransferErrorCode.TIMEOUT);
        if (!shouldContinue) {
            owner.notifyResult(CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE);
            resultFlag[0] = false;
            return;
        }
        // Past MAX_RETRY the task gets FAILED_RETRY_RECEIVE and the flag stays false; if
        // retryReconnect returns false, the flag is also left false and nothing is notified here.
        if(owner.retryCount > AutoTransferImageTask.MAX_RETRY) {
            owner.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE);
        } else if (owner.retryReconnect(false)) {
            boolean[] done = {false};
            AutoTransferImageInfoUseCase useCase = owner.imageRepositoryUseCase;
            AutoTransferListener2 listener = new AutoTransferListener2(owner, done);
            // These casts require the owner's use case and its repository to be the Impl classes;
            // anything else throws ClassCastException.
            AutoTransferImageInfoUseCaseImpl useCaseImpl = (AutoTransferImageInfoUseCaseImpl) useCase;
            AutoTransferImageInfoRepository repository = useCaseImpl.repository;
            AutoTransferImageInfoCallback callback = new AutoTransferImageInfoCallback(useCaseImpl, listener);
            ((AutoTransferImageInfoRepositoryImpl) repository).requestImageInfo(callback);
            // done is read as soon as requestImageInfo returns, so only a reply delivered before
            // that return counts, and the retry's own result becomes this listener's result.
            if (!done[0]) {
                resultFlag[0] = false;
                return;
            }
            success = true;
        }
        resultFlag[0] = success;
    }
}
