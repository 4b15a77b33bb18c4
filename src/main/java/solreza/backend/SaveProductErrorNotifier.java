/*
 * Forwards a save-product error code and response to the saveProductListener reached through the
 * held ReferenceHolder. A RemoteException from that listener is logged and not rethrown, so
 * callers do not see it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSaveProductErrorCode;

public final class SaveProductErrorNotifier {
   public final ReferenceHolder receiver;

   public SaveProductErrorNotifier(ReferenceHolder holder) {
      this.receiver = holder;
   }

   public final void notifyError(WebSaveProductErrorCode code, WebGaErrorResponse response) {
      ReferenceHolder holder = this.receiver;

      try {
         holder.reference.saveProductListener.onError(code, response);
      } catch (RemoteException e) {
         WebServiceClient.logger.e(e, "Encountered RemoteException");
      }

   }
}
