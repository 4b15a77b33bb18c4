/*
 * Delivers a failed movie shutter speed set to the remote listener. A repository error code is
 * looked up in MovieShutterSpeedErrorMapper to get the use-case code, that code is looked up in
 * SetMovieShutterSpeedTask's map to get the service code, and the result goes to the listener of
 * the holder's task.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieShutterSpeedErrorCode;

public final class MovieShutterSpeedErrorDispatcher {
    public final MovieShutterSpeedTaskHolder listenerHolder;


    public MovieShutterSpeedErrorDispatcher(MovieShutterSpeedTaskHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public final void dispatchError(MovieShutterSpeedRepository.SetterErrorCode repositoryErrorCode) {
        MovieShutterSpeedTaskHolder holder = listenerHolder;
        MovieShutterSpeedUseCase.SetterErrorCode errorCode = (MovieShutterSpeedUseCase.SetterErrorCode) MovieShutterSpeedErrorMapper.setterErrorCodeMap.get(repositoryErrorCode);

        try {
            // A RemoteException from the remote listener is logged and swallowed, so the caller
            // never sees it.
            holder.task.listener.onError((CameraSetMovieShutterSpeedErrorCode) SetMovieShutterSpeedTask.errorCodeMap.get(errorCode));
        } catch (RemoteException e) {
            SetMovieShutterSpeedTask.logger.e(e, "RemoteException");
        }
    }
}
