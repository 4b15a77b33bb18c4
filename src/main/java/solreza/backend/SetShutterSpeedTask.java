/*
 * A camera service task that sets the shutter speed through the use case's repository at the
 * highest task priority. call() marks the task started, then passes the requested speed to the
 * repository along with a callback that wraps a ShutterSpeedSetResultHandler built from this task.
 * The static map turns use-case setter error codes into the codes used by the service layer's
 * listener types.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedSettingRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetShutterSpeedErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SetShutterSpeedTask extends AbstractCameraServiceTask {

    /**
     * Holds four entries, one for each setter error code listed below. Any code outside them has
     * no entry in the map.
     */
    public static final HashMap errorCodeMap;

    public final RemoteShootingTokenS useCase;

    public final ICameraSetShutterSpeedListener listener;

    public final CameraShutterSpeed shutterSpeed;

    public static final BackendLogger logger = new BackendLogger(SetShutterSpeedTask.class);

    static {
        errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ShutterSpeedUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetShutterSpeedErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ShutterSpeedUseCase.SetterErrorCode.DEVICE_BUSY, CameraSetShutterSpeedErrorCode.DEVICE_BUSY), MapUtil.newEntry(ShutterSpeedUseCase.SetterErrorCode.UNSUPPORTED_ACTION, CameraSetShutterSpeedErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ShutterSpeedUseCase.SetterErrorCode.SYSTEM_ERROR, CameraSetShutterSpeedErrorCode.SYSTEM_ERROR)}));
    }

    public SetShutterSpeedTask(RemoteShootingTokenS remoteShootingTokenS, ICameraSetShutterSpeedListener iCameraSetShutterSpeedListener, CameraShutterSpeed cameraShutterSpeed) {
        this.useCase = remoteShootingTokenS;
        this.listener = iCameraSetShutterSpeedListener;
        this.shutterSpeed = cameraShutterSpeed;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        logger.t("Start ShutterSpeedSetTask");
        ShutterSpeedSetResultHandler resultHandler = new ShutterSpeedSetResultHandler(this);
        ((ShutterSpeedSettingRepositoryImpl) ((ShutterSpeedUseCaseImpl) this.useCase).repository).setShutterSpeed(this.shutterSpeed, new ShutterSpeedSetterCallback(resultHandler));
        logger.t("Finished ShutterSpeedSetTask");
        // TRUE is returned whenever setShutterSpeed returns without throwing. The outcome of the
        // setting itself is reported only through the callback.
        return Boolean.TRUE;
    }
}
