/*
 * Translates a repository-level movie exposure bias compensation error into the matching service
 * error code and reports it to the listener held by the wrapped stream.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureBiasCompensationErrorCode;

public final class MovieExposureBiasErrorNotifier {
    public final StreamHolder holder;

    public MovieExposureBiasErrorNotifier(StreamHolder streamHolder) {
        this.holder = streamHolder;
    }

    public final void notifyError(MovieExposureBiasCompensationRepository.ErrorType errorType) {
        StreamHolder streamHolder = this.holder;
        try {
            ICameraSetMovieExposureBiasCompensationListener listener = streamHolder.stream.listener;
            CameraSetMovieExposureBiasCompensationErrorCode errorCode;
            // Three repository errors map to service codes of the same meaning, with
            // NOT_SUPPORT_ACTION renamed UNSUPPORTED_ACTION. A null errorType throws
            // NullPointerException here, outside the RemoteException handler.
            switch (errorType) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    errorCode = CameraSetMovieExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case DEVICE_BUSY:
                    errorCode = CameraSetMovieExposureBiasCompensationErrorCode.DEVICE_BUSY;
                    break;
                case NOT_SUPPORT_ACTION:
                    errorCode = CameraSetMovieExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                    break;
                // Any other error type is reported as SYSTEM_ERROR.
                default:
                    errorCode = CameraSetMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                    break;
            }
            listener.onError(errorCode);
        } catch (RemoteException e) {
            SetMovieExposureBiasCompensationTask.LOGGER.e(e, "MovieExposureBiasCompensationSet error");
        }
    }
}
