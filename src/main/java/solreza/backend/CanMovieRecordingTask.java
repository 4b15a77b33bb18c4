/*
 * Camera service task that asks the movie recording use case whether recording is possible and
 * passes the answer to a remote listener.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanMovieRecordingListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CanMovieRecordingTask extends BaseCameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(CanMovieRecordingTask.class);

    public final RemoteShootingTokenN useCase;

    public final ICameraCanMovieRecordingListener listener;

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() throws RemoteException {
        // Set before any work, so the flag is already true if onCompleted throws RemoteException,
        // which propagates out of call.
        this.started = true;
        logger.t("Start CanMovieRecordingTask");
        // The use case must be a MovieRecordingUseCase or this cast throws ClassCastException; the
        // boolean answer goes straight to the listener.
        this.listener.onCompleted(((MovieRecordingUseCase) this.useCase).canMovieRecording());
        logger.t("Finish CanMovieRecordingTask");
        // Returns TRUE on every normal completion; the capability answer reaches only the
        // listener.
        return Boolean.TRUE;
    }

    public CanMovieRecordingTask(RemoteShootingTokenN remoteShootingTokenN, ICameraCanMovieRecordingListener iCameraCanMovieRecordingListener) {
        this.useCase = remoteShootingTokenN;
        this.listener = iCameraCanMovieRecordingListener;
    }
}
