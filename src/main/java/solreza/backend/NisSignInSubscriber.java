/*
 * Handles the response of a Nis sign-in request and reports the outcome to callback.component.
 * Transport failures, 5xx statuses, missing bodies and non-success statuses become error codes. A
 * successful body with a token has that token stored through the parent's save holder, and it
 * yields a completed response carrying the login code, sharing status, album id and item id. A
 * system error with code NIS_MDATA_EXPIRE or NIS_MDATA_INVALID also clears the stored token.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSharingStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisResultCode;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisResultStatus;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSharingStatus;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInResponse;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSystemError;

public final class NisSignInSubscriber extends T4.d_2 {
   public final ConnectionAwareTask parent;
   public final SecondaryComponentHolder callback;

   public NisSignInSubscriber(ConnectionAwareTask parent, SecondaryComponentHolder callback) {
      this.parent = parent;
      this.callback = callback;
   }

   /**
    * Any stream failure is reported as FAILED_COMMUNICATION_TO_SERVER with no response body.
    */
   public final void onError(Throwable e) {
      ConnectionAwareTask.LOGGER.e(e, "API onError %s", new Object[]{e.getMessage()});
      this.callback.component.onError(WebSignInNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, (WebNisSystemErrorResponse)null);
   }

   public final void onNext(Object value) {
      WebApiResult result = (WebApiResult)value;
      int statusCode = result.getCode();
      // Any 5xx status, for example 503, is reported as SERVER_ERROR with a response carrying the
      // SERVICE_MAINTENANCE code, before the body is examined.
      if(500 <= statusCode && statusCode <= 599) {
         WebNisSystemErrorResponse maintenanceResponse = new WebNisSystemErrorResponse(NisResultCode.SERVICE_MAINTENANCE.getValue());
         this.callback.component.onError(WebSignInNisErrorCode.SERVER_ERROR, maintenanceResponse);
      } else if(result.getBody() == null) {
         this.callback.component.onError(WebSignInNisErrorCode.SERVER_ERROR, (WebNisSystemErrorResponse)null);
      } else {
         boolean tokenSaved;
         NisSignInResponse body;
         NisSignInResponse.Details login;
         SecondaryComponentHolder target;
         // The labelled block exits with tokenSaved set only on the SUCCESS branch. Every other
         // status reports its error and returns from inside the block.
         tokenCheck: {
            body = (NisSignInResponse)result.getBody();
            if(body.getStatus().equals(NisResultStatus.SUCCESS)) {
               login = body.getLogin();
               // A null or empty tokenId counts as a failed sign-in and ends as TOKEN_ERROR
               // instead of a completed response.
               if(login.getTokenId() == null || login.getTokenId().length() == 0) {
                  ConnectionAwareTask.LOGGER.e("NisSignIn Token Error");
                  tokenSaved = false;
                  break tokenCheck;
               }

               NisTokenRepositoryHolder tokenHolder = this.parent.saveTokenHolder;
               String tokenId = login.getTokenId();
               BackendServiceHolder serviceHolder = (BackendServiceHolder)tokenHolder.repository;

               // The token is stored in encrypted form. If encrypt throws WrappedException2, the
               // tokenId as received is stored instead, and sign-in still goes on to complete.
               try {
                  String encryptedTokenId = ((StringEncryptor)serviceHolder.settings).encrypt(tokenId);
                  serviceHolder.storage.saveToken(encryptedTokenId);
               } catch (WrappedException2 encryptException) {
                  BackendServiceHolder.logger.e(encryptException, "Encountered EncryptException");
                  serviceHolder.storage.saveToken(tokenId);
               }

               tokenSaved = true;
            } else if(body.getStatus().equals(NisResultStatus.SYSTEM_ERROR)) {
               ConnectionAwareTask.LOGGER.e("nisSignIn Error :" + result.getCode());
               NisSystemError systemError = body.getSystemError();
               // A system-error status without error details is treated as a communication failure
               // rather than a server error.
               if(systemError == null) {
                  this.callback.component.onError(WebSignInNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, (WebNisSystemErrorResponse)null);
                  return;
               }

               WebNisSystemErrorResponse errorResponse = new WebNisSystemErrorResponse(systemError.getCode().getValue());
               // Only these two codes drop the stored token, and the error is still reported as
               // SERVER_ERROR afterwards.
               if(errorResponse.getCode().equals(NisResultCode.NIS_MDATA_EXPIRE.getValue()) || errorResponse.getCode().equals(NisResultCode.NIS_MDATA_INVALID.getValue())) {
                  ((BackendServiceHolder)this.parent.removeTokenHolder.repository).storage.clearToken();
               }

               this.callback.component.onError(WebSignInNisErrorCode.SERVER_ERROR, errorResponse);
               return;
            } else {
               this.callback.component.onError(WebSignInNisErrorCode.SERVER_ERROR, (WebNisSystemErrorResponse)null);
               return;
            }
         }

         // The share value picks the sharing status sent back. PUBLIC and SECRET map across
         // directly, while a missing or unrecognised value becomes NONE.
         if(tokenSaved) {
            if(login.getShare() == null) {
               target = this.callback;
               WebNisSharingStatus noneStatus = WebNisSharingStatus.NONE;
               WebNisSignInResponse noneResponse = new WebNisSignInResponse(login.getCode().getValue(), noneStatus, login.getAlbumId(), login.getItemId());
               target.component.onCompleted(noneResponse);
            } else if(login.getShare().getValue().equals(NisSharingStatus.PUBLIC.getValue())) {
               target = this.callback;
               WebNisSharingStatus publicStatus = WebNisSharingStatus.PUBLIC;
               WebNisSignInResponse publicResponse = new WebNisSignInResponse(login.getCode().getValue(), publicStatus, login.getAlbumId(), login.getItemId());
               target.component.onCompleted(publicResponse);
            } else if(login.getShare().getValue().equals(NisSharingStatus.SECRET.getValue())) {
               target = this.callback;
               WebNisSharingStatus secretStatus = WebNisSharingStatus.SECRET;
               WebNisSignInResponse secretResponse = new WebNisSignInResponse(login.getCode().getValue(), secretStatus, login.getAlbumId(), login.getItemId());
               target.component.onCompleted(secretResponse);
            } else {
               target = this.callback;
               WebNisSharingStatus otherStatus = WebNisSharingStatus.NONE;
               WebNisSignInResponse otherResponse = new WebNisSignInResponse(login.getCode().getValue(), otherStatus, login.getAlbumId(), login.getItemId());
               target.component.onCompleted(otherResponse);
            }
         } else {
            this.callback.component.onError(WebSignInNisErrorCode.TOKEN_ERROR, (WebNisSystemErrorResponse)null);
         }
      }

   }

   /**
    * Nothing happens at stream end; every outcome is reported from onNext or onError.
    */
   public final void onCompleted() {
   }
}
