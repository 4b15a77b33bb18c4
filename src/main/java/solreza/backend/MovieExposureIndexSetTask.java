/*
 * Queued camera-service task that asks the movie exposure index repository to apply one index
 * value. The outcome arrives asynchronously through a callback built around this task. A static
 * table translates the use case's setter error codes into the service's error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraMovieExposureIndexRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexSetUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class MovieExposureIndexSetTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(ExposureIndexSetTask.class);
    /**
     * Holds four pairs, each mapping a MovieExposureIndexUseCase setter error code to the
     * CameraSetMovieExposureIndexErrorCode of the same name.
     */
    public static final HashMap errorCodeMap;
    public final int exposureIndex;
    public final ICameraSetMovieExposureIndexListener listener;
    public final MovieExposureIndexSetUseCase useCase;

    public MovieExposureIndexSetTask(MovieExposureIndexSetUseCase movieExposureIndexUseCase, ICameraSetMovieExposureIndexListener iCameraSetMovieExposureIndexListener, int i) {
        this.useCase = movieExposureIndexUseCase;
        this.listener = iCameraSetMovieExposureIndexListener;
        this.exposureIndex = i;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // started is set before the request is sent, so it is true even when the call then fails.
        this.started = true;
        // The use case and its repository are cast to concrete types, and a failed cast or any
        // other exception is logged and returns FALSE. TRUE only means the request was handed to
        // the repository; the actual result arrives through the callback.
        try {
            ((CameraMovieExposureIndexRepositoryImpl) ((MovieExposureIndexErrorMapper) this.useCase).repository).setMovieExposureIndex(this.exposureIndex, new MovieExposureIndexCallback2(new ConfigHolder5(this)));
            return Boolean.TRUE;
        } catch (IllegalArgumentException e) {
            logger.e(e, "onError MovieExposureIndexSetTask.");
            return Boolean.FALSE;
        } catch (Exception e2) {
            logger.e(e2, "onError MovieExposureIndexSetTask.");
            return Boolean.FALSE;
        }
    }

    static {
        HashMap map = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry((MovieExposureIndexUseCase.SetterErrorCode) MovieExposureIndexUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, (CameraSetMovieExposureIndexErrorCode) CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry((MovieExposureIndexUseCase.SetterErrorCode) MovieExposureIndexUseCase.SetterErrorCode.DEVICE_BUSY, (CameraSetMovieExposureIndexErrorCode) CameraSetMovieExposureIndexErrorCode.DEVICE_BUSY), MapUtil.newEntry((MovieExposureIndexUseCase.SetterErrorCode) MovieExposureIndexUseCase.SetterErrorCode.UNSUPPORTED_ACTION, (CameraSetMovieExposureIndexErrorCode) CameraSetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry((MovieExposureIndexUseCase.SetterErrorCode) MovieExposureIndexUseCase.SetterErrorCode.SYSTEM_ERROR, (CameraSetMovieExposureIndexErrorCode) CameraSetMovieExposureIndexErrorCode.SYSTEM_ERROR)));
        errorCodeMap = map;
    }
}
