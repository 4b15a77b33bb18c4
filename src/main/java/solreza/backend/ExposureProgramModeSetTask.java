/*
 * Applies a requested exposure program mode to the camera as a camera service task and reports the
 * outcome only through a task listener. For MANUAL and SHUTTER_PRIORITY_AUTO it reads the shutter
 * speed before and after the change. If the camera then sits on bulb or time, it writes the
 * earlier speed back and reports success with an INVALID_SHUTTER_SPEED warning. Other modes take a
 * single repository call whose listener reports the result. Repository results are read from
 * one-element arrays right after each call, so the code relies on those listeners having filled
 * them by the time the call returns.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureProgramModeRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenG;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeWarningCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExposureProgramModeSetTask extends AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(ExposureProgramModeSetTask.class);
    /**
     * Maps each of the four use-case setter error codes one to one onto the service-level error
     * code of the same name.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureProgramModeUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetExposureProgramModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureProgramModeUseCase.SetterErrorCode.DEVICE_BUSY, CameraSetExposureProgramModeErrorCode.DEVICE_BUSY), MapUtil.newEntry(ExposureProgramModeUseCase.SetterErrorCode.UNSUPPORTED_ACTION, CameraSetExposureProgramModeErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureProgramModeUseCase.SetterErrorCode.SYSTEM_ERROR, CameraSetExposureProgramModeErrorCode.SYSTEM_ERROR)}));
    /**
     * The only translated warning: the shutter-speed fallback reported after a mode change.
     */
    public static final HashMap warningCodeMap = MapUtil.newHashMap(Collections.singletonList(MapUtil.newEntry(ExposureProgramModeUseCase.WarningCode.INVALID_SHUTTER_SPEED, CameraSetExposureProgramModeWarningCode.INVALID_SHUTTER_SPEED)));

    public final RemoteShootingTokenG useCase;

    public final ICameraSetExposureProgramModeListener listener;

    public final CameraExposureProgramMode mode;

    public ExposureProgramModeSetTask(RemoteShootingTokenG useCase, ICameraSetExposureProgramModeListener listener, CameraExposureProgramMode mode) {
        this.useCase = useCase;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // Marks the task as having run before any camera work starts.
        this.isWorked = true;
        logger.trace("Start ExposureProgramModeSetTask");
        ExposureProgramModeSetTaskListener taskListener = new ExposureProgramModeSetTaskListener(this);
        // The use case must really be an ExposureProgramModeSetter; any other RemoteShootingTokenG
        // fails here with ClassCastException.
        ExposureProgramModeSetter setter = (ExposureProgramModeSetter) this.useCase;
        switch (this.mode) {
            case MANUAL:
            case SHUTTER_PRIORITY_AUTO: {
                // One-element out-parameter: the listener stores the speed it read, and a slot
                // still null afterwards means the read failed.
                CameraShutterSpeed[] previousSpeeds = new CameraShutterSpeed[1];
                ((ShutterSpeedRepositoryImpl) setter.shutterSpeedRepository).getShutterSpeed(new ShutterSpeedGetListener(previousSpeeds));
                CameraShutterSpeed previousSpeed = previousSpeeds[0];
                // Without the starting speed nothing could be restored later, so the mode is not
                // changed and a communication failure is reported.
                if (previousSpeed == null) {
                    taskListener.onError(ExposureProgramModeUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    break;
                }
                ExposureProgramModeUseCase.SetterErrorCode[] modeErrorCodes = new ExposureProgramModeUseCase.SetterErrorCode[1];
                ((ExposureProgramModeRepositoryImpl) setter.exposureProgramModeRepository).setExposureProgramMode(this.mode, new ExposureProgramModeSetErrorListener(modeErrorCodes));
                // A non-null code means setting the mode failed; the shutter speed has not been
                // touched yet, so nothing needs undoing.
                ExposureProgramModeUseCase.SetterErrorCode modeErrorCode = modeErrorCodes[0];
                if (modeErrorCode != null) {
                    taskListener.onError(modeErrorCode);
                    break;
                }
                CameraShutterSpeed[] currentSpeeds = new CameraShutterSpeed[1];
                ((ShutterSpeedRepositoryImpl) setter.shutterSpeedRepository).getShutterSpeed(new ShutterSpeedGetListener(currentSpeeds));
                // The second read shows what shutter speed the camera chose after the mode change.
                CameraShutterSpeed currentSpeed = currentSpeeds[0];
                if (currentSpeed == null) {
                    taskListener.onError(ExposureProgramModeUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    break;
                }
                // Example: camera at 1/250 switches to MANUAL. If it now reports 1/60, the result
                // is plain success. If it reports bulb, 1/250 is written back and the warning
                // follows.
                if (!currentSpeed.isBulb() && !currentSpeed.isTime()) {
                    taskListener.onSuccess(null);
                    break;
                }
                // The new mode left bulb or time selected: restore the previous shutter speed and warn
                ExposureProgramModeUseCase.SetterErrorCode[] speedErrorCodes = new ExposureProgramModeUseCase.SetterErrorCode[1];
                ((ShutterSpeedRepositoryImpl) setter.shutterSpeedRepository).setShutterSpeed(previousSpeed, new ShutterSpeedSetErrorListener(speedErrorCodes));
                // The mode is already changed at this point, so a failed restore is reported as
                // that error rather than as the warning.
                ExposureProgramModeUseCase.SetterErrorCode speedErrorCode = speedErrorCodes[0];
                if (speedErrorCode != null) {
                    taskListener.onError(speedErrorCode);
                    break;
                }
                taskListener.onSuccess(ExposureProgramModeUseCase.WarningCode.INVALID_SHUTTER_SPEED);
                break;
            }
            // Modes other than MANUAL and SHUTTER_PRIORITY_AUTO leave the shutter speed alone, and
            // ExposureProgramModeSetResultListener forwards the result to taskListener.
            default: {
                ((ExposureProgramModeRepositoryImpl) setter.exposureProgramModeRepository).setExposureProgramMode(this.mode, new ExposureProgramModeSetResultListener(taskListener));
                break;
            }
        }
        logger.trace("Finished ExposureProgramModeSetTask");
        // Returns TRUE whatever happened; success, warning or error reaches the caller only
        // through taskListener.
        return Boolean.TRUE;
    }
}
