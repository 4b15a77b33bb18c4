/*
 * Camera service task that hands a white balance value to the white balance repository at MIDDLE
 * priority. call wraps this task in a callback chain, then returns true once the request has been
 * passed on without throwing, or false after logging any exception. errorCodeMap translates
 * use-case error codes into the service error codes of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceSettingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.WhiteBalanceSettingRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenT;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor taking useCase, whiteBalance and listener in field order; the
 * static fields are not part of it.
 */
@AllArgsConstructor
public final class SetWhiteBalanceTask extends AbstractCameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(SetWhiteBalanceTask.class);

    public static final HashMap<WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode, CameraSetWhiteBalanceErrorCode> errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.DEVICE_BUSY, CameraSetWhiteBalanceErrorCode.DEVICE_BUSY),
            MapUtil.newEntry(WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.UNSUPPORTED_ACTION, CameraSetWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(WhiteBalanceUseCase.CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR, CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR)
    }));

    /**
     * Must be a WhiteBalanceUseCaseImpl, because call casts it to reach the repository. Any other
     * type lands in the catch and gives false.
     */
    public final RemoteShootingTokenT useCase;

    public final CameraWhiteBalance whiteBalance;

    public final ICameraSetWhiteBalanceListener listener;

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // running is set before the request is made and is not reset in this method.
        running = true;

        boolean result;
        try {
            // Wraps this task in SessionHolder6 and then in WhiteBalanceSetRepositoryListener, so
            // the repository's result is routed back with a reference to this task.
            SessionHolder6 callback = new SessionHolder6(this);
            WhiteBalanceSettingRepository repository = ((WhiteBalanceUseCaseImpl) useCase).repository;
            ((WhiteBalanceSettingRepositoryImpl) repository).setWhiteBalance(whiteBalance, new WhiteBalanceSetRepositoryListener(callback));
            // true only means setWhiteBalance returned without throwing. The success or failure of
            // the setting itself is reported through the listener chain.
            result = true;
        } catch (Exception e) {
            // Catches every Exception, including a ClassCastException from either cast.
            LOGGER.e(e, "onError WhiteBalanceSetTask.");
            result = false;
        }

        return result;
    }
}
