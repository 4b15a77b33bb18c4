/*
 * Camera service task that asks the movie white balance controller to apply a given white balance,
 * passing along a WhiteBalanceCallback built around this task. call returns TRUE when issuing the
 * request does not throw and FALSE when it does. That Boolean says nothing about how the camera
 * answered.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenP;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MovieWhiteBalanceSetTask extends CameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(MovieWhiteBalanceSetTask.class);
    /**
     * Maps each of the four use-case error codes to the service error code with the same name, one
     * entry per constant.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.DEVICE_BUSY, CameraSetMovieWhiteBalanceErrorCode.DEVICE_BUSY),
            MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION, CameraSetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR, CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR)}));
    public final ICameraSetMovieWhiteBalanceListener listener;
    public final RemoteShootingTokenP useCase;
    public final CameraWhiteBalance whiteBalance;

    public MovieWhiteBalanceSetTask(RemoteShootingTokenP remoteShootingTokenP, CameraWhiteBalance cameraWhiteBalance, ICameraSetMovieWhiteBalanceListener iCameraSetMovieWhiteBalanceListener) {
        this.useCase = remoteShootingTokenP;
        this.whiteBalance = cameraWhiteBalance;
        this.listener = iCameraSetMovieWhiteBalanceListener;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
    public final int getPriority() {
        // Runs at MIDDLE priority among camera service tasks.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the try, so the task counts as started even when the request fails.
        this.started = true;
        Boolean result;
        try {
            RemoteShootingTokenP remoteShootingTokenP = this.useCase;
            CameraWhiteBalance cameraWhiteBalance = this.whiteBalance;
            // The use case must be a MovieWhiteBalanceController; any other type throws
            // ClassCastException, which the catch below turns into FALSE.
            WhiteBalanceCallback callback = new WhiteBalanceCallback(this);
            ((MovieWhiteBalanceController) remoteShootingTokenP).setMovieWhiteBalance(cameraWhiteBalance, callback);
            result = Boolean.TRUE;
        } catch (Exception e) {
            // Every exception, including one thrown inside setMovieWhiteBalance, is logged and
            // reported only as FALSE. The listener is not notified here.
            MovieWhiteBalanceSetTask.LOGGER.e(e, "onError MovieWhiteBalanceSetTask.");
            result = Boolean.FALSE;
        }
        return result;
    }
}
