/*
 * Camera-service task that asks the camera for exposure bias compensation values through an
 * ExposureCompensationController. call marks the task running and hands the controller an
 * ExposureCompensationReadCallback bound to this task. It returns TRUE if issuing the request
 * throws nothing. If anything throws, it reports an error code to the remote listener and returns
 * FALSE.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ExposureBiasCompensationTask extends BaseCameraServiceTask {

   public static final BackendLogger LOGGER = new BackendLogger(ExposureBiasCompensationTask.class);
   /**
    * Declared as TransferObserver, but call casts it to ExposureCompensationController. An object
    * of another type throws ClassCastException, which lands in the error path.
    */
   public final TransferObserver camera;
   public final ICameraGetSupportedExposureBiasCompensationListener listener;

   public ExposureBiasCompensationTask(TransferObserver camera, ICameraGetSupportedExposureBiasCompensationListener listener) {
      this.camera = camera;
      this.listener = listener;
   }

   @Override
   public final int getPriority() {
      return CameraServiceTask.Priority.MIDDLE.value;
   }

   @Override
   public final Object call() {
      this.running = true;

      try {
         TransferObserver camera = this.camera;
         ExposureCompensationReadCallback callback = new ExposureCompensationReadCallback(this);
         ((ExposureCompensationController)camera).getExposureCompensation(callback);
      } catch (Exception e) {
         try {
            LOGGER.e(e, "ExposureBiasCompensationGet error");
            ICameraGetSupportedExposureBiasCompensationListener listener = this.listener;
            ExposureBiasCompensationRepository.ErrorType type = ExposureBiasCompensationRepository.ErrorType.SYSTEM_ERROR;
            CameraGetSupportedExposureBiasCompensationErrorCode code;
            // Turns a repository error type into the listener's error code, and unmatched types
            // fall to SYSTEM_ERROR. type is set to SYSTEM_ERROR just above, so the default branch
            // is the one taken.
            switch (type) {
               case FAILED_COMMUNICATION_TO_CAMERA:
                  code = CameraGetSupportedExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                  break;
               case NOT_SUPPORT_ACTION:
                  code = CameraGetSupportedExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                  break;
               default:
                  code = CameraGetSupportedExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                  break;
            }
            listener.onError(code);
         } catch (RemoteException e1) {
            LOGGER.e(e1, "ExposureBiasCompensationGet error");
         }
         return Boolean.FALSE;
      }

      return Boolean.TRUE;
   }

}
