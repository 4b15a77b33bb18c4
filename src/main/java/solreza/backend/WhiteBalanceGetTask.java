/*
 * Camera service task that asks the white balance use case for the camera's white balance and gets
 * results back through a WrapperHolder built around this task. It stores the use case and the
 * listener at construction and reports middle priority. It also keeps a static table that pairs
 * the use case's three get-error codes with the listener's error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceGetUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.WhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Task for getting white balance mode from camera.
 *
 */
public final class WhiteBalanceGetTask extends CameraServiceTask {

    /** Log. */
    public static final BackendLogger logger = new BackendLogger(
        WhiteBalanceGetTask.class);

    /** Conversion table for error code. */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(
                WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                CameraGetSupportedWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.UNSUPPORTED_ACTION,
                CameraGetSupportedWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(WhiteBalanceUseCase.CameraGetWhiteBalanceErrorCode.SYSTEM_ERROR,
                CameraGetSupportedWhiteBalanceErrorCode.SYSTEM_ERROR)
        }));

    /** Callback. */
    public final ICameraGetSupportedWhiteBalanceListener listener;

    /** WhiteBalance use case. */
    public final WhiteBalanceGetUseCase useCase;

    /**
     * Constructor.
     *
     * @param useCase
     *            WhiteBalanceUseCase
     * @param listener
     *            White balance listener
     */
    public WhiteBalanceGetTask(
        WhiteBalanceGetUseCase useCase,
        ICameraGetSupportedWhiteBalanceListener listener
    ) {
        this.useCase = useCase;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPriority() {
        // Returns the numeric value of the MIDDLE constant, not the enum itself.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object call() {
        try {
            // The running flag is set before the request is made, and neither return path clears
            // it.
            this.running = true;
            // The WrapperHolder gets this task, so results can come back through the task, which
            // holds the listener.
            this.useCase.getWhiteBalance(new WrapperHolder(this));
            // True only means getWhiteBalance returned without throwing. The white balance result
            // goes through the holder, not through this return value.
            return true;
        } catch (Exception e) {
            // Any Exception is logged and turned into Boolean.FALSE, so no Exception escapes
            // call().
            logger.e(e, "onError WhiteBalanceGetTask.");
            return Boolean.FALSE;
        }
    }
}
