/*
 * Camera service task that requests the movie f-number from the use case at middle priority.
 * call() marks the task started, passes a SessionHolder8 wrapping this task to getMovieFNumber and
 * returns TRUE, or logs and returns FALSE if anything throws. errorCodeMap translates each of the
 * use case's three GetMovieFNumberErrorCode values into the listener error code of the same name.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberOperations;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class MovieFNumberGetTask extends AbstractCameraServiceTask {
    public final MovieFNumberOperations useCase;

    public final ICameraGetSupportedMovieFNumberListener listener;

    public static final BackendLogger LOGGER = new BackendLogger(MovieFNumberGetTask.class);

    /**
     * Built once at class load; HashMap.get returns null for any code outside these three entries.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(MovieFNumberUseCase.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieFNumberUseCase.GetMovieFNumberErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedMovieFNumberErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(MovieFNumberUseCase.GetMovieFNumberErrorCode.SYSTEM_ERROR, CameraGetSupportedMovieFNumberErrorCode.SYSTEM_ERROR)));

    public MovieFNumberGetTask(MovieFNumberOperations movieFNumberOperations, ICameraGetSupportedMovieFNumberListener iCameraGetSupportedMovieFNumberListener){
        this.useCase = movieFNumberOperations;
        this.listener = iCameraGetSupportedMovieFNumberListener;
    }
    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the request, so the task counts as started even if the call throws.
        this.started = true;

        Boolean result;
        try {
            MovieFNumberOperations movieFNumberUseCase = this.useCase;
            // The callback holds this task; the cast accepts only MovieFNumberUseCaseImpl, and any
            // other implementation throws ClassCastException, which the catch turns into FALSE.
            SessionHolder8 callback = new SessionHolder8(this);
            ((MovieFNumberUseCaseImpl)movieFNumberUseCase).getMovieFNumber(callback);
            // TRUE only records that the request was issued without throwing.
            result = Boolean.TRUE;
        } catch (Exception e) {
            LOGGER.e(e, "onError MovieFNumberGetTask.");
            result = Boolean.FALSE;
        }

        return result;
    }


}
