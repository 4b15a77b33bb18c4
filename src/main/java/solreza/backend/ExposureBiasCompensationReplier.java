/*
 * Reports the outcome of an exposure bias compensation lookup to the callback held in the
 * ConfigHolder6 settings. On success it sends the selected value with all supported values; on
 * failure it sends a mapped error code. Both paths log a RemoteException thrown by the callback
 * instead of propagating it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureBiasCompensationErrorCode;

import java.util.List;

public final class ExposureBiasCompensationReplier {
  public final ConfigHolder6 target;

  public ExposureBiasCompensationReplier(ConfigHolder6 config) {
    target = config;
  }

  public final void reportValues(List<Short> exposureBias, short selectedExposureBias) {
    // Widens the Short list into an int array in iteration order, and each element is unboxed, so
    // the list must not hold null. For example [-3, 0, 3] becomes {-3, 0, 3}.
    int[] values = new int[exposureBias.size()];
    int i = 0;
    for (Short value : exposureBias) {
      values[i++] = value.shortValue();
    }

    try {
      target.settings.callback.onCompleted(selectedExposureBias, values);
    } catch (RemoteException e) {
      CameraServiceLogging.LOGGER.e(e, "ExposureBiasCompensationGet error");
    }
  }

  public final void reportError(ExposureBiasCompensationRepository.ErrorType error) {
    try {
      CameraGetSupportedExposureBiasCompensationErrorCode errorCode;
      // Only two repository errors have direct counterparts; every other ErrorType is reported as
      // SYSTEM_ERROR.
      switch (error) {
        case FAILED_COMMUNICATION_TO_CAMERA:
          errorCode = CameraGetSupportedExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
          break;
        case NOT_SUPPORT_ACTION:
          errorCode = CameraGetSupportedExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
          break;
        default:
          errorCode = CameraGetSupportedExposureBiasCompensationErrorCode.SYSTEM_ERROR;
      }


      target.settings.callback.onError(errorCode);
    } catch (RemoteException e) {
      CameraServiceLogging.LOGGER.e(e, "ExposureBiasCompensationGet error");
    }
  }
}
