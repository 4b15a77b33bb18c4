/*
 * Camera service task that asks the camera for its movie white balance, with replies meant for an
 * ICameraGetSupportedMovieWhiteBalanceListener. call() marks the task started, wraps the task in a
 * ValueHolder, and passes a MovieWhiteBalanceCallbackAdapter built from it to the remote
 * repository's getMovieWhiteBalance. A TRUE from call() means only that the request was handed off
 * without throwing; errorCodeMap translates the use case's error codes into the listener's codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraRemoteRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceGetUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MovieWhiteBalanceGetTask extends BaseCameraServiceTask {
    /**
     * Maps each of three use case error codes to the listener code of the same name; a lookup for
     * any other code returns null.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode.SYSTEM_ERROR, CameraGetSupportedMovieWhiteBalanceErrorCode.SYSTEM_ERROR)}));
    public static final BackendLogger logger = new BackendLogger(MovieWhiteBalanceGetTask.class);
    public final ICameraGetSupportedMovieWhiteBalanceListener listener;
    public final MovieWhiteBalanceGetUseCase useCase;

    public MovieWhiteBalanceGetTask(MovieWhiteBalanceGetUseCase movieWhiteBalanceGetUseCase, ICameraGetSupportedMovieWhiteBalanceListener iCameraGetSupportedMovieWhiteBalanceListener) {
        this.useCase = movieWhiteBalanceGetUseCase;
        this.listener = iCameraGetSupportedMovieWhiteBalanceListener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the request, so the flag shows that the task began even if the code below
        // throws.
        this.started = true;
        try {
            MovieWhiteBalanceGetUseCase movieWhiteBalanceGetUseCase = this.useCase;
            ValueHolder cameraGetSupportedMovieWhiteBalanceCallback = new ValueHolder(this);
            // The use case is cast to MovieWhiteBalanceController and its repository to
            // CameraRemoteRepositoryImpl. Any other implementation of either throws
            // ClassCastException, which the catch turns into FALSE.
            MovieWhiteBalanceController movieWhiteBalanceController = (MovieWhiteBalanceController) movieWhiteBalanceGetUseCase;
            ((CameraRemoteRepositoryImpl) movieWhiteBalanceController.repository).getMovieWhiteBalance(new MovieWhiteBalanceCallbackAdapter(movieWhiteBalanceController, cameraGetSupportedMovieWhiteBalanceCallback));
            return Boolean.TRUE;
        } catch (Exception e) {
            // Every exception raised while setting up or issuing the request is logged and
            // reported as FALSE; this method does not call the listener.
            logger.e(e, "onError MovieWhiteBalanceGetTask.");
            return Boolean.FALSE;
        }
    }
}
