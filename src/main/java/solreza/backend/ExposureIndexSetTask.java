/*
 * Camera service task, run at middle priority, that sets the camera's exposure index. call()
 * reaches through the use case to its repository and passes it a callback tied to this task
 * through SettingsHolder2. It returns true once the request is handed off and false if that
 * throws. errorCodeMap translates the use case's setter error codes into the service-facing error
 * codes of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexUseCase.SetterErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexSetterUseCase;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureIndexRepositoryImpl;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ExposureIndexSetTask extends AbstractCameraServiceTask {
   public static final BackendLogger logger = new BackendLogger(ExposureIndexSetTask.class);
   /**
    * Only these four SetterErrorCode values have an entry; each maps to the
    * CameraSetExposureIndexErrorCode of the same name.
    */
   public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(SetterErrorCode.DEVICE_BUSY, CameraSetExposureIndexErrorCode.DEVICE_BUSY), MapUtil.newEntry(SetterErrorCode.UNSUPPORTED_ACTION, CameraSetExposureIndexErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(SetterErrorCode.SYSTEM_ERROR, CameraSetExposureIndexErrorCode.SYSTEM_ERROR)}));
   public final ExposureIndexSetterUseCase useCase;
   public final ICameraSetExposureIndexListener listener;
   public final int exposureIndex;

   public ExposureIndexSetTask(ExposureIndexSetterUseCase useCase, ICameraSetExposureIndexListener listener, int exposureIndex) {
      this.useCase = useCase;
      this.listener = listener;
      this.exposureIndex = exposureIndex;
   }

   @Override
   public final int getPriority() {
      return CameraServiceTask.Priority.MIDDLE.value;
   }

   @Override
   public final Object call() {
      // This is set before any work, so the task counts as started even when the request below
      // throws.
      this.started = true;

      Boolean result;
      try {
         ExposureIndexSetterUseCase useCase = this.useCase;
         int exposureIndex = this.exposureIndex;
         SettingsHolder2 resultHolder = new SettingsHolder2(this);
         // The use case must be an ExposureIndexSetterUseCaseImpl and its repository an
         // ExposureIndexRepositoryImpl. Any other type throws ClassCastException, which the
         // general catch turns into false.
         RemoteShutterCallback repository = ((ExposureIndexSetterUseCaseImpl)useCase).repository;
         SetExposureIndexCallback callback = new SetExposureIndexCallback(resultHolder);
         ((ExposureIndexRepositoryImpl)repository).setExposureIndex(exposureIndex, callback);
         // true only means the request was issued; the outcome of the set reaches the callback,
         // not this return value.
         result = true;
      } catch (IllegalArgumentException e) {
         logger.e((Throwable)e, "onError ExposureIndexSetTask.");
         result = false;
      } catch (Exception e) {
         logger.e((Throwable)e, "onError ExposureIndexSetTask.");
         result = false;
      }

      return result;
   }
}
