/*
 * Requests the camera's shutter speed as a highest-priority camera service task, passing callbacks
 * built around this task to the repository behind the use case. errorCodeMap translates the use
 * case's getter error codes into the listener's error codes. It has one entry each for
 * communication failure, unsupported action and system error. call() returns TRUE as soon as
 * getShutterSpeed returns.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDeviceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedShutterSpeedErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ShutterSpeedGetTask extends CameraServiceTask
{
    public final RemoteShootingTokenS useCase;
    public final ICameraGetSupportedShutterSpeedListener listener;

    public static final BackendLogger LOGGER = new BackendLogger(ShutterSpeedGetTask.class);

    /**
     * Built once when the class loads; a getter code that is not one of the three keys has no
     * entry, so get returns null for it.
     */
    public static final HashMap errorCodeMap =
        MapUtil.newHashMap(Arrays.asList(
            new Map.Entry[] {
            MapUtil.newEntry(ShutterSpeedUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                             CameraGetSupportedShutterSpeedErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(ShutterSpeedUseCase.GetterErrorCode.UNSUPPORTED_ACTION,
                             CameraGetSupportedShutterSpeedErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(ShutterSpeedUseCase.GetterErrorCode.SYSTEM_ERROR,
                             CameraGetSupportedShutterSpeedErrorCode.SYSTEM_ERROR) }));

    public ShutterSpeedGetTask(
                               final RemoteShootingTokenS useCase,
                               final ICameraGetSupportedShutterSpeedListener listener)
    {
        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public int getPriority()
    {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public Boolean call()
    {
        // The task is marked as started before the request is made.
        this.cancelled = true;
        LOGGER.t("Start ShutterSpeedGetTask");
        RemoteShootingTokenS useCase = this.useCase;

        // The inner callback holds this task, and callback2 wraps it before it is handed to the
        // repository.
        ShutterSpeedGetterCallback2 getterCallback = new ShutterSpeedGetterCallback2(this);
        // This reaches through the use case's implementation to its repository; this cast and the
        // one below throw ClassCastException for any other implementation.
        RemoteDeviceCallback repository = ((ShutterSpeedUseCaseImpl) useCase).repository;
        ShutterSpeedGetterCallback callback2 = new ShutterSpeedGetterCallback(getterCallback);
        ((ShutterSpeedRepositoryImpl) repository).getShutterSpeed(callback2);

        LOGGER.t("Finished ShutterSpeedGetTask");
        // There is no catch, so an exception from the casts or from getShutterSpeed propagates out
        // of call().
        return Boolean.TRUE;
    }
}
