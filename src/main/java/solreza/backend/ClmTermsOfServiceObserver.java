/*
 * Receives the result of a terms-of-service web request and routes it to one of three outcomes. A
 * parsed response goes straight to the listener of the task that owns the handler. A parsed error
 * body, or a result with neither body, goes to the handler as SERVER_ERROR. A thrown error goes to
 * the handler as FAILED_COMMUNICATION_TO_SERVER. Each outcome is also logged through the holder's
 * shared logger.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetTermsOfServiceResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import reactive.BaseSubscriber;

public final class ClmTermsOfServiceObserver extends BaseSubscriber {
   public final ClmMasterErrorHandler callback;
   public final BackendLoggerHolder4 repository;
   public ClmTermsOfServiceObserver(BackendLoggerHolder4 repository, ClmMasterErrorHandler callback) {
      this.repository = repository;
      this.callback = callback;
   }

   @Override
   public final void onError(Throwable error) {
      // A transport failure has no server error payload, so null is passed as the error response.
      this.callback.onClmMasterError(WebGetClmMasterErrorCode.FAILED_COMMUNICATION_TO_SERVER, (WebClmErrorResponse)null);
      BackendLoggerHolder4.LOGGER.d(error, "Failed Communication To Server");
   }

   @Override
   public final void onNext(Object value) {
      // The upstream must emit WebApiResult values; anything else fails this cast with a
      // ClassCastException.
      WebApiResult result = (WebApiResult)value;
      ClmGetTermsOfServiceResponse body = (ClmGetTermsOfServiceResponse)result.getBody();
      ClmErrorResponse errorBody = (ClmErrorResponse)result.getErrorBody();
      // The body is checked before the error body, so when both are present the success path wins.
      if (body != null) {
         BackendLoggerHolder4 repository = this.repository;
         ClmMasterErrorHandler callback = this.callback;
         // getClass() throws NullPointerException if the repository is null; its result is not
         // used.
         repository.getClass();
         WebClmGetTermsOfServiceResponse response = new WebClmGetTermsOfServiceResponse(body.getClmVersion(), body.getNisVersion(), body.getBody());
         // A successful response skips the error handler and goes directly to the owning task's
         // service listener.
         ClmTermsOfServiceTask owner = callback.owner;
         // A RemoteException from the listener is logged and swallowed, so the "Completed" log
         // below still runs.
         try {
            owner.service.listener.onCompleted(response);
         } catch (RemoteException e) {
            WebServiceLog.logger.e(e, "Encountered RemoteException");
         }
         BackendLoggerHolder4.LOGGER.d("Completed");
      } else if (errorBody != null) {
         BackendLoggerHolder4 repository = this.repository;
         ClmMasterErrorHandler callback = this.callback;
         repository.getClass();
         // The error code is converted to its string form. If the error object or its code is
         // null, this line throws.
         WebClmErrorResponse response = new WebClmErrorResponse(errorBody.getError().getMessage(), errorBody.getError().getCode().toString());
         callback.onClmMasterError(WebGetClmMasterErrorCode.SERVER_ERROR, response);
         BackendLoggerHolder4.LOGGER.d("Server Error: [errorCode = %s]", errorBody.getError().getCode().toString());
      } else {
         // With neither body parsed, the handler gets SERVER_ERROR with no response object, and
         // the raw error body is only logged.
         this.callback.onClmMasterError(WebGetClmMasterErrorCode.SERVER_ERROR, (WebClmErrorResponse)null);
         BackendLoggerHolder4.LOGGER.d("Server Error: [errorCode = %s]", result.getRawErrorBody());
      }

   }

   /**
    * Nothing is done on completion, because each result is already fully handled in onNext.
    */
   @Override
   public final void onCompleted() {
   }
}
