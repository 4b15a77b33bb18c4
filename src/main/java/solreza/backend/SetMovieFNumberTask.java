/*
 * Sets the movie-mode f-number on the camera by calling the use case with the stored value and an
 * OwnerHolder3 built around this task. call() returns TRUE when that call completes without
 * throwing and FALSE when any exception escapes it, after logging the exception. The listener is
 * not called here; the return value only reflects whether the call threw.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenL;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SetMovieFNumberTask extends CameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(SetMovieFNumberTask.class);
    /**
     * Holds four pairs from use-case SetMovieFNumberErrorCode values to the matching
     * CameraSetMovieFNumberErrorCode values, filled once in the static initializer.
     */
    public static final HashMap errorCodeMap;
    public final RemoteShootingTokenL useCase;
    public final ICameraSetMovieFNumberListener listener;
    /**
     * Passed unchanged to setMovieFNumber; no range check is made here.
     */
    public final int fNumber;

    public SetMovieFNumberTask(RemoteShootingTokenL useCase, ICameraSetMovieFNumberListener listener, int fNumber) {
        super();
        this.useCase = useCase;
        this.listener = listener;
        this.fNumber = fNumber;
    }

    @Override
    public final int getPriority() {
        // Returns Priority.MIDDLE, one step of the scheduler's ordering, as opposed to the HIGHEST
        // used by the task that finishes movie recording.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        Boolean result;
        try {
            ((MovieFNumberUseCaseImpl) this.useCase).setMovieFNumber(this.fNumber, new OwnerHolder3(this));
            result = Boolean.TRUE;
        } catch (Exception e) {
            LOGGER.e(e, "onError MovieFNumberSetTask.");
            result = Boolean.FALSE;
        }

        return result;
    }

    static {
        errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieFNumberUseCase.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieFNumberUseCase.SetMovieFNumberErrorCode.DEVICE_BUSY, CameraSetMovieFNumberErrorCode.DEVICE_BUSY), MapUtil.newEntry(MovieFNumberUseCase.SetMovieFNumberErrorCode.UNSUPPORTED_ACTION, CameraSetMovieFNumberErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(MovieFNumberUseCase.SetMovieFNumberErrorCode.SYSTEM_ERROR, CameraSetMovieFNumberErrorCode.SYSTEM_ERROR)}));
    }
}
