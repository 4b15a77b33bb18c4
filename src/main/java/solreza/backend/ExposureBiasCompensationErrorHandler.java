/*
 * Translates an exposure bias compensation repository error into the listener's error code and
 * sends it to the listener held by the camera in the wrapped CameraHolder. DEVICE_BUSY and
 * FAILED_COMMUNICATION_TO_CAMERA keep their names, NOT_SUPPORT_ACTION becomes UNSUPPORTED_ACTION,
 * and every other value falls back to SYSTEM_ERROR. A RemoteException from the listener is logged
 * instead of thrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureBiasCompensationErrorCode;

public final class ExposureBiasCompensationErrorHandler
{
    public final CameraHolder service;
    
    public ExposureBiasCompensationErrorHandler(final CameraHolder service) {
        this.service = service;
    }
    
    public final void reportExposureBiasError(final ExposureBiasCompensationRepository.ErrorType ordinal) {
        final CameraHolder service = this.service;
        try {
            // The listener is read on each call, so the current one gets the error; a null camera
            // or listener throws NullPointerException, which the RemoteException catch does not
            // cover.
            final ICameraSetExposureBiasCompensationListener listener = service.camera.listener;
            CameraSetExposureBiasCompensationErrorCode system_ERROR;
            switch (ordinal) {
                case FAILED_COMMUNICATION_TO_CAMERA: {
                    system_ERROR = CameraSetExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                }
                case DEVICE_BUSY: {
                    system_ERROR = CameraSetExposureBiasCompensationErrorCode.DEVICE_BUSY;
                    break;
                }
                case NOT_SUPPORT_ACTION: {
                    system_ERROR = CameraSetExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                    break;
                }
                // Any error type without its own case, such as an unlisted one, is reported as
                // SYSTEM_ERROR.
                default: {
                    system_ERROR = CameraSetExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                    break;
                }
            }
            listener.onError(system_ERROR);
        }
        catch (RemoteException ex) {
            // Logs under the ExposureBiasCompensationSetTask logger and returns normally.
            ExposureBiasCompensationSetTask.LOGGER.e(ex, "ExposureBiasCompensationSet error", new Object[0]);
        }
    }
}
