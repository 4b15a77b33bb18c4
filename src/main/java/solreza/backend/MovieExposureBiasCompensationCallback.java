/*
 * Relays the camera's answer about supported movie exposure bias compensation values to the
 * listener kept in the response holder. sendSupportedList delivers a success result with the
 * values widened into an int array. sendError translates a repository error type into the
 * listener's error code. In both paths a RemoteException from the listener is logged through
 * GetMovieExposureBiasCompensationTask's logger and swallowed, so the caller never sees a delivery
 * failure.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureBiasCompensationErrorCode;

import java.util.List;

public final class MovieExposureBiasCompensationCallback {
    public final ProviderHolder3 responseHolder;

    public MovieExposureBiasCompensationCallback(ProviderHolder3 providerHolder3) {
        this.responseHolder = providerHolder3;
    }

    public final void sendSupportedList(List<Short> list, short s) {
        ProviderHolder3 providerHolder3 = this.responseHolder;
        // Each short is widened to int with its sign kept, e.g. [-3, 0, 3] becomes {-3, 0, 3}; an
        // empty list sends an empty array.
        int[] values = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).shortValue();
        }
        try {
            // The short argument is passed first, unchanged, ahead of the values array.
            providerHolder3.dataSource.listener.onCompleted(s, values);
        } catch (RemoteException e) {
            GetMovieExposureBiasCompensationTask.logger.e(e, "MovieExposureBiasCompensationGet error");
        }
    }

    public final void sendError(MovieExposureBiasCompensationRepository.ErrorType movieExposureBiasCompensationRepository$ErrorType) {
        ProviderHolder3 providerHolder3 = this.responseHolder;
        try {
            ICameraGetSupportedMovieExposureBiasCompensationListener iCameraGetSupportedMovieExposureBiasCompensationListener = providerHolder3.dataSource.listener;
            // Every switch branch overwrites this default; a null error type throws a
            // NullPointerException at the switch, which the RemoteException handler does not
            // catch.
            CameraGetSupportedMovieExposureBiasCompensationErrorCode cameraGetSupportedMovieExposureBiasCompensationErrorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
            switch (movieExposureBiasCompensationRepository$ErrorType) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    cameraGetSupportedMovieExposureBiasCompensationErrorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                // The repository's NOT_SUPPORT_ACTION is reported as UNSUPPORTED_ACTION; any type
                // not listed falls through to SYSTEM_ERROR.
                case NOT_SUPPORT_ACTION:
                    cameraGetSupportedMovieExposureBiasCompensationErrorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                    break;
                default:
                    cameraGetSupportedMovieExposureBiasCompensationErrorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                    break;
            }
            iCameraGetSupportedMovieExposureBiasCompensationListener.onError(cameraGetSupportedMovieExposureBiasCompensationErrorCode);
        } catch (RemoteException e) {
            GetMovieExposureBiasCompensationTask.logger.e(e, "MovieExposureBiasCompensationGet error");
        }
    }
}
