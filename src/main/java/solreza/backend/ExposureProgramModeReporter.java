/*
 * Forwards exposure program mode results to the listener held in the UiDependencyHolder. Success
 * passes the current and available modes straight through, while errors are translated twice:
 * first from the repository getter code to the use-case code, then to the code the listener
 * receives. In both paths a RemoteException from the listener is logged and swallowed, so callers
 * get no signal that delivery failed.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;

import java.util.List;

public final class ExposureProgramModeReporter {

    public final UiDependencyHolder holder;

    public ExposureProgramModeReporter(UiDependencyHolder holder) {
        this.holder = holder;
    }

    public void notifyModes(CameraExposureProgramMode current, List<CameraExposureProgramMode> available) {

        UiDependencyHolder holder = this.holder;
        try {
            holder.uiDependency.listener.onCompleted(current, available);
        } catch (RemoteException e) {
            ExposureProgramModeGetTask.LOGGER.e(e, "RemoteException");
        }
    }

    public void notifyError(ExposureProgramModeRepository.GetterErrorCode errorCode) {

        UiDependencyHolder holder = this.holder;
        // Translation order matters: the second map is keyed by the use-case code produced here.
        ExposureProgramModeUseCase.GetterErrorCode useCaseErrorCode = ExposureProgramModeUseCaseImpl.GETTER_ERROR_CODE_MAP.get(errorCode);
        try {
            holder.uiDependency.listener.onError(ExposureProgramModeGetTask.ERROR_CODE_MAP.get(useCaseErrorCode));
        } catch (RemoteException e) {
            ExposureProgramModeGetTask.LOGGER.e(e, "RemoteException");
        }
    }
}
