/*
 * Receives the outcome of a sign-up call and turns it into either saved account data plus a
 * completion report, or an error code. onNext inspects a WebApiResult. A success body stores the
 * request's email together with the returned token and mdata, then notifies the listener reached
 * through the notifier's callbacks. Otherwise SERVER_ERROR is reported, and onError reports
 * FAILED_COMMUNICATION_TO_SERVER for transport failures.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndNisErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class SignUpSubscriber extends T4.d_2 {

    public final ClmSignUpService owner;
    public final SignUpClmErrorNotifier callbackHolder;
    public final WebClmSignUpClmAndNisRequest request;

    public SignUpSubscriber(
            final ClmSignUpService owner, final SignUpClmErrorNotifier callbackHolder,
            final WebClmSignUpClmAndNisRequest request) {
        this.owner = owner;
        this.callbackHolder = callbackHolder;
        this.request = request;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable throwable) {
        // A transport failure carries no server error detail, so null is passed as the error
        // response.
        this.callbackHolder.notifyError(WebSignUpClmAndNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
        ClmSignUpService.logger.d(throwable, "Failed To Communication To Server");
    }

    @Override
    public final void onNext(final Object o) {
        WebApiResult result = (WebApiResult) o;
        ClmSignUpResponse signUpResponse = (ClmSignUpResponse) result.getBody();
        ClmErrorResponse errorResponse = (ClmErrorResponse) result.getErrorBody();
        // The success body is checked first, so a result carrying both a body and an error body is
        // treated as a success.
        if (signUpResponse != null) {
            String email = this.request.getEmail();
            WebClmSignUpClmAndNisResponse response =
                    new WebClmSignUpClmAndNisResponse(signUpResponse.getAccountDuration());
            String token = signUpResponse.getToken();
            String mdata = signUpResponse.getMdata();
            // Persist the signed-up account before reporting completion.
            ((UserAccountRepository) this.owner.accountStore.accountRepository).store.saveEmail(email);
            this.owner.accountStore.saveToken(token);
            this.owner.accountStore.saveMdata(mdata);
            ProviderHolder2 holder = this.callbackHolder.callbacks;
            try {
                // A RemoteException from the listener is only logged; by then the account data has
                // already been saved.
                holder.runnable.listener.onCompleted(response);
            } catch (RemoteException e) {
                WebServiceClient.logger.e(e, "Encountered RemoteException");
            }
            ClmSignUpService.logger.d("Completed");
        } else if (errorResponse != null) {
            // The server's message and its code, turned into a string, are passed along with
            // SERVER_ERROR.
            WebClmErrorResponse clmError = new WebClmErrorResponse(
                    errorResponse.getError().getMessage(), errorResponse.getError().getCode().toString());
            this.callbackHolder.notifyError(WebSignUpClmAndNisErrorCode.SERVER_ERROR, clmError);
            ClmSignUpService.logger.d("Server Error : [errorCode = %s]", errorResponse.getError().getCode().toString());
        } else {
            // When neither body was parsed, SERVER_ERROR goes out without detail and only the raw
            // error body is logged.
            this.callbackHolder.notifyError(WebSignUpClmAndNisErrorCode.SERVER_ERROR, null);
            ClmSignUpService.logger.d("Server Error:[errorCode = %s]", result.getRawErrorBody());
        }
    }
}
