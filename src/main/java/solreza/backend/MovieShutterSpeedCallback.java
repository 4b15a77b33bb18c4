/*
 * Delivers the result of a movie shutter-speed query to the listener held in handler.result.
 * Success data is passed straight through, and repository error codes are translated in two steps
 * before being reported. RemoteExceptions from the listener are logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieShutterSpeedErrorCode;

import java.util.List;

public final class MovieShutterSpeedCallback {
   public final ResultHolder handler;

   public MovieShutterSpeedCallback(ResultHolder handler) {
      this.handler = handler;
   }

   public final void notifyCompleted(CameraShutterSpeed shutterSpeed, List<CameraShutterSpeed> supportedSpeeds) {
      try {
         this.handler.result.listener.onCompleted(shutterSpeed, supportedSpeeds);
      } catch (RemoteException e) {
         MovieShutterSpeedGetTask.LOGGER.e(e, "RemoteException");
      }

   }

   public final void notifyError(MovieShutterSpeedRepository.GetterErrorCode errorCode) {
      // Translation goes from the repository code to the use-case code here, then from the
      // use-case code to the service code sent to the listener. A new error value therefore has to
      // be added to both maps.
      MovieShutterSpeedUseCase.GetterErrorCode useCaseErrorCode = (MovieShutterSpeedUseCase.GetterErrorCode)MovieShutterSpeedErrorMapper.getterErrorCodeMap.get(errorCode);

      try {
         this.handler.result.listener.onError((CameraGetSupportedMovieShutterSpeedErrorCode)MovieShutterSpeedGetTask.ERROR_CODE_MAP.get(useCaseErrorCode));
      } catch (RemoteException e) {
         MovieShutterSpeedGetTask.LOGGER.e(e, "RemoteException");
      }

   }
}
