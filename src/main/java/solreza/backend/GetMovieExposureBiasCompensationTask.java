/*
 * Runs as a middle-priority camera service task that asks the camera for its movie exposure bias
 * compensation, passing a ProviderHolder3 built around this task as the callback. call() returns
 * TRUE as soon as the request has been issued; the value itself arrives later through that
 * callback. If issuing the request throws, the exception is logged, an error code is sent to the
 * listener, and FALSE is returned.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class GetMovieExposureBiasCompensationTask extends BaseCameraServiceTask {
   public static final BackendLogger logger = new BackendLogger(GetMovieExposureBiasCompensationTask.class);
   public final EventMarker3 camera;
   public final ICameraGetSupportedMovieExposureBiasCompensationListener listener;

   public GetMovieExposureBiasCompensationTask(EventMarker3 camera, ICameraGetSupportedMovieExposureBiasCompensationListener listener) {
      this.camera = camera;
      this.listener = listener;
   }

   @Override
   public final int getPriority() {
      return CameraServiceTask.Priority.MIDDLE.value;
   }

   @Override
   public final Object call() {
      // Marks the task as begun before any work, so the flag is set even when the request then
      // fails.
      this.started = true;

      Object result;
      try {
         // camera is cast to MovieExposureCompensationRepositoryImpl before the call, so a camera
         // of any other type raises ClassCastException here, which the catch below reports like
         // any other failure.
         EventMarker3 camera = this.camera;
         ProviderHolder3 callback = new ProviderHolder3(this);
         ((MovieExposureCompensationRepositoryImpl)camera).getExposureCompensation(callback);
         result = Boolean.TRUE;
      } catch (Exception e) {
         try {
            logger.e(e, "MovieExposureBiasCompensationGet error");
            ICameraGetSupportedMovieExposureBiasCompensationListener listener = this.listener;
            CameraGetSupportedMovieExposureBiasCompensationErrorCode errorCode;
            // The switch is over a fixed constant, so this path always reports SYSTEM_ERROR,
            // whatever exception was thrown.
            switch(MovieExposureBiasCompensationRepository.ErrorType.SYSTEM_ERROR) {
            case NOT_SUPPORT_ACTION:
               errorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
               break;
            case SYSTEM_ERROR:
               errorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
               break;
            case FAILED_COMMUNICATION_TO_CAMERA:
               errorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
               break;
            default:
               errorCode = CameraGetSupportedMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
            }

            listener.onError(errorCode);
         } catch (RemoteException remoteException) {
            // A failed remote callback is only logged; the task still returns FALSE.
            logger.e(remoteException, "MovieExposureBiasCompensationGet error");
         }

         result = Boolean.FALSE;
      }

      return result;
   }
}
