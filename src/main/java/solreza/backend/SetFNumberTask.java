/*
 * Sends one aperture change to the camera as a camera service task of middle priority. The
 * constructor keeps the shooting handler, the result listener and the f-number. call passes the
 * f-number to the handler's setFNumber, together with a ProcessorHolder that wraps this task. The
 * static table pairs four FNumberUseCase error codes with the CameraSetFNumberErrorCode values of
 * the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenI;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Task for aperture operation
 */
public final class SetFNumberTask extends AbstractCameraServiceTask {

    /** Logger */
    public static final BackendLogger LOGGER = new BackendLogger(SetFNumberTask.class);

    /** Remote shooting use case */
    public final RemoteShootingTokenI iRemoteShootingHandler;

    /** Listener for the result */
    public final ICameraSetFNumberListener setFNumberListener;

    /** Aperture value */
    public final int fNumber;

    /** Error code conversion table */
    public static final HashMap SET_F_NUMBER_ERROR_CODE_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(
                    FNumberUseCase.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                    CameraSetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(
                    FNumberUseCase.SetFNumberErrorCode.DEVICE_BUSY,
                    CameraSetFNumberErrorCode.DEVICE_BUSY),
            MapUtil.newEntry(
                    FNumberUseCase.SetFNumberErrorCode.UNSUPPORTED_ACTION,
                    CameraSetFNumberErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(
                    FNumberUseCase.SetFNumberErrorCode.SYSTEM_ERROR,
                    CameraSetFNumberErrorCode.SYSTEM_ERROR)}));

    /**
     * Constructor
     * @param handler Remote shooting use case
     * @param listener Listener for the result
     * @param value Aperture value
     */
    public SetFNumberTask(
            final RemoteShootingTokenI handler,
            final ICameraSetFNumberListener listener,
            final int value) {
        iRemoteShootingHandler = handler;
        setFNumberListener = listener;
        fNumber = value;
    }

    ////////////////////////////////////////////////////////////////
    // AbstractCameraServiceTask

    /**
     * get priority
     * @return Priority
     */
    @Override
    public int getPriority() {
        // The int comes from Priority.MIDDLE, which sets this task's place among the other camera
        // service tasks.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    ////////////////////////////////////////////////////////////////
    // Callable

    @Override
    public Object call() {

        // running is set before any work, so the flag is already true while setFNumber runs.
        running = true;

        //Handled when set to arbitrary aperture value
        try {
            ((RemoteShootingUseCaseImpl) iRemoteShootingHandler).setFNumber(fNumber, new ProcessorHolder(this));
            // TRUE only means that setFNumber returned without throwing; the fNumber is passed on
            // without a range check.
            return Boolean.TRUE;
        } catch(Exception e) {
            // Any exception is logged and turned into FALSE, including a ClassCastException when
            // the handler is not a RemoteShootingUseCaseImpl.
            LOGGER.e(e, "onError FNumberSetTask.");
        }
        return Boolean.FALSE;

    }
}
