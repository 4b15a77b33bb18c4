/*
 * Camera-service task, run at middle priority, that asks ExposureCompensationService to apply a
 * stored exposure compensation value. It passes an ExposureCompensationSetCallback bound to itself
 * for the reply. If issuing the request throws, the task reports an error code to the remote
 * listener and returns FALSE; otherwise it returns TRUE.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ExposureBiasTask2 extends BaseCameraServiceTask {

    public final ExposureCompensationService setter;
    public final int compensationValue;
    public final ICameraSetExposureBiasCompensationListener listener;

    public static final BackendLogger LOGGER = new BackendLogger(ExposureBiasTask2.class);

    public ExposureBiasTask2(final ExposureCompensationService setter,
            final int compensationValue, final ICameraSetExposureBiasCompensationListener listener) {
        this.setter = setter;
        this.compensationValue = compensationValue;
        this.listener = listener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // started is set before any work, so the flag is true even when the request throws.
        started = true;

        Object result;
        // The setter is cast to ExposureCompensationServiceImpl. TRUE below only means this call
        // returned without an exception; any later outcome is left to the callback.
        try {
            ((ExposureCompensationServiceImpl) this.setter).setExposureCompensation(compensationValue,
                    new ExposureCompensationSetCallback(this));
            result = Boolean.TRUE;
        } catch (final Exception ex) {
            try {
                // The error type is fixed to SYSTEM_ERROR, which matches none of the listed cases,
                // so the switch falls to default and the listener gets SYSTEM_ERROR for any
                // exception.
                final ExposureBiasCompensationRepository.ErrorType type =
                        ExposureBiasCompensationRepository.ErrorType.SYSTEM_ERROR;
                final CameraSetExposureBiasCompensationErrorCode code;
                switch (type) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        code = CameraSetExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case DEVICE_BUSY:
                        code = CameraSetExposureBiasCompensationErrorCode.DEVICE_BUSY;
                        break;
                    case NOT_SUPPORT_ACTION:
                        code = CameraSetExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                        break;
                    default:
                        code = CameraSetExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                        break;
                }
                this.listener.onError(code);
            } catch (final RemoteException e) {
                ExposureBiasTask2.LOGGER.e(e, "ExposureBiasCompensationSet error");
            }
            result = Boolean.FALSE;
        }
        return result;
    }
}
