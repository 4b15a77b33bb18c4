/*
 * Translates a firmware-information error from the server repository into the service's error code
 * and delivers it to the listener held by FirmwareInfoListenerHolder. Three repository errors map
 * to codes of the same name, and any other type becomes SYSTEM_ERROR.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsGetFirmwareInformationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetLatestFirmwareInfoErrorCode;

public final class FirmwareInfoErrorReporter {
   public final FirmwareInfoListenerHolder holder;

   public FirmwareInfoErrorReporter(FirmwareInfoListenerHolder holder) {
      this.holder = holder;
   }

   public final void onError(NmsGetFirmwareInformationRepository.ErrorType type) {
      FirmwareInfoListenerHolder holder = this.holder;

      try {
         IWebGetLatestFirmwareInfoListener listener = holder.listener;
         WebGetLatestFirmwareInfoErrorCode code;
         // A null type makes this switch throw NullPointerException, which the RemoteException
         // handler does not catch.
         switch(type) {
         case FAILED_COMMUNICATION_TO_SERVER:
            code = WebGetLatestFirmwareInfoErrorCode.FAILED_COMMUNICATION_TO_SERVER;
            break;
         case SERVER_ERROR:
            code = WebGetLatestFirmwareInfoErrorCode.SERVER_ERROR;
            break;
         case PARAMETERS_MISSING_ERROR:
            code = WebGetLatestFirmwareInfoErrorCode.PARAMETERS_MISSING_ERROR;
            break;
         default:
            code = WebGetLatestFirmwareInfoErrorCode.SYSTEM_ERROR;
            break;
         }

         listener.onError(code);
      } catch (RemoteException e) {
         // A failing listener call is only logged, so the error is not passed back to the
         // repository.
         NmsNpnsWebClient.LOGGER.e(e, "GetLatestFirmwareInfo OnError Error");
      }

   }
}
