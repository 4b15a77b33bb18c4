/*
 * Forwards a profile-fetch error code and its optional server response to the listener reached
 * through callbacks.delegate. A RemoteException from that remote call is logged with
 * WebServiceClient's logger and swallowed, so callers never see it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetProfileErrorCode;

public final class GetProfileErrorNotifier {
   public final GetProfileResultHandler callbacks;

   public GetProfileErrorNotifier(GetProfileResultHandler callbacks) {
      this.callbacks = callbacks;
   }

   public final void notifyError(WebGetProfileErrorCode errorCode, WebGaErrorResponse response) {
      try {
         this.callbacks.delegate.listener.onError(errorCode, response);
      } catch (RemoteException e) {
         WebServiceClient.logger.e(e, "Encountered RemoteException");
      }

   }
}
