/*
 * Reports a failed exposure-remaining request by translating the repository's error code twice,
 * first to a use-case code and then to the service-level code, and passing the result to the
 * listener reached through the connection holder; a RemoteException from that call is logged, not
 * rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureRemainingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureRemainingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetExposureRemainingErrorCode;

public final class ExposureRemainingErrorReporter {

    public final ConnectionHolder6 holder;

    public ExposureRemainingErrorReporter(ConnectionHolder6 monitorHolder) {
        this.holder = monitorHolder;
    }

    public final void onError(ExposureRemainingRepository.ErrorCode exposureRepositoryErrorCode) {
        ConnectionHolder6 holder = this.holder;
        // The use-case code found here serves only as the key for the second lookup below.
        ExposureRemainingUseCase.ErrorCode useCaseErrorCode = (ExposureRemainingUseCase.ErrorCode) ExposureRemainingGateway.errorCodeMap.get(exposureRepositoryErrorCode);
        try {
            holder.holder.listener.onError((CameraGetExposureRemainingErrorCode) ExposureRemainingTask.ERROR_CODE_MAP.get(useCaseErrorCode));
        } catch (RemoteException e) {
            ExposureRemainingTask.LOGGER.e(e, "RemoteException");
        }
    }
}
