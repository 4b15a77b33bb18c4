/*
 * Forwards a Clm-and-Nis sign-up error code and its optional Clm error response to the listener
 * reached through callbacks.delegate. A RemoteException from that call is logged with
 * WebServiceClient's logger and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndNisErrorCode;

public final class SignUpClmErrorNotifier {
   public final ProviderHolder2 callbacks;

   public SignUpClmErrorNotifier(ProviderHolder2 callbacks) {
      this.callbacks = callbacks;
   }

   public final void notifyError(WebSignUpClmAndNisErrorCode errorCode, WebClmErrorResponse response) {
      try {
         this.callbacks.delegate.listener.onError(errorCode, response);
      } catch (RemoteException e) {
         WebServiceClient.logger.e(e, "Encountered RemoteException");
      }

   }
}
