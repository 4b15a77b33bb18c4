/*
 * Relays the outcome of saving the remote shooting mode to the owning task's listener. Success
 * sends warning codes converted by the task's static converter. Errors are mapped from use-case
 * codes to service codes first. In both cases a RemoteException from the listener is logged, not
 * rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSaveRemoteShootingModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSaveRemoteShootingModeErrorCode;

import java.util.ArrayList;

public final class SaveRemoteShootingDispatcher {
    public final SaveRemoteShootingModeTask owner;

    public SaveRemoteShootingDispatcher(SaveRemoteShootingModeTask owner) {
        this.owner = owner;
    }

    public final void notifySuccess(ArrayList warningCodes) {
        try {
            // The raw warning list is converted by the owner task before delivery, so the listener
            // only sees service-level warning codes.
            owner.listener.onCompleted(SaveRemoteShootingModeTask.convertWarningCodes(warningCodes));
        } catch (RemoteException e) {
            SaveRemoteShootingModeTask.logger.e(e, "Encounter RemoteException");
        }
    }

    public final void notifyError(LiveViewUseCase.SaveRemoteShootingErrorCode code) {
        try {
            ICameraSaveRemoteShootingModeListener listener = owner.listener;
            CameraSaveRemoteShootingModeErrorCode errorCode;

            // Three codes map one-to-one, with UNSUPPORTED_MOVIE_RECORDING becoming
            // UNSUPPORTED_VIDEO_RECORDING. Every other use-case code, including any added later,
            // becomes SYSTEM_ERROR.
            switch (code) {
                case SHOOTING_IN_PROGRESS:
                    errorCode = CameraSaveRemoteShootingModeErrorCode.SHOOTING_IN_PROGRESS;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                    errorCode = CameraSaveRemoteShootingModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case UNSUPPORTED_MOVIE_RECORDING:
                    errorCode = CameraSaveRemoteShootingModeErrorCode.UNSUPPORTED_VIDEO_RECORDING;
                    break;
                default:
                    errorCode = CameraSaveRemoteShootingModeErrorCode.SYSTEM_ERROR;
            }
            // Called inside the try, so a RemoteException from the remote listener is only logged.
            listener.onError(errorCode);
        } catch (RemoteException e) {
            SaveRemoteShootingModeTask.logger.e(e, "Encounter RemoteException");
        }
    }
}
