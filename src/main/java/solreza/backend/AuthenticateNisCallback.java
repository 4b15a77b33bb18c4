/*
 * Takes the result of a sign-in web request and reports it through an ErrorCallbackNotifier. A
 * response body means success and goes straight to the authenticate listener in the notifier's
 * callback entity. An error body or a thrown error becomes a WebAuthenticateNisErrorCode passed to
 * notifyAuthenticateError.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebAuthenticateNisErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class AuthenticateNisCallback extends ApiSubscriber {

   public final ErrorCallbackNotifier presenter;

   public AuthenticateNisCallback(ErrorCallbackNotifier notifier) {
      this.presenter = notifier;
   }

   @Override
   public final void onCompleted() {
   }

   @Override
   public final void onError(Throwable e) {
      // No response arrived, so this is reported as a communication failure with no server
      // details.
      this.presenter.notifyAuthenticateError(WebAuthenticateNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
      CameraLogHolder.LOGGER.d(e, "Failed Communication To Server");
   }

   @Override
   public final void onNext(Object o) {
      WebApiResult result = (WebApiResult)o;
      ClmSignInNisResponse body = (ClmSignInNisResponse)result.getBody();
      ClmErrorResponse errorBody = (ClmErrorResponse)result.getErrorBody();
      // The body is checked first, so a result carrying both a body and an error body counts as
      // success. With neither, SERVER_ERROR is reported with a null response.
      if(body != null) {
         WrappedEntityHolder callback = this.presenter.callback;

         try {
            callback.entity.authenticateListener.onCompleted();
         } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
         }

         CameraLogHolder.LOGGER.d("Completed");
      } else if(errorBody != null) {
         WebClmErrorResponse response = new WebClmErrorResponse(errorBody.getError().getMessage(),
               errorBody.getError().getCode().toString());
         this.presenter.notifyAuthenticateError(WebAuthenticateNisErrorCode.SERVER_ERROR, response);
         CameraLogHolder.LOGGER.d("Server Error: [errorCode = %s]", errorBody.getError().getCode().toString());
      } else {
         this.presenter.notifyAuthenticateError(WebAuthenticateNisErrorCode.SERVER_ERROR, null);
      }
   }

}
