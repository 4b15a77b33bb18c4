/*
 * Subscriber that turns one product-registration API result into a single call on a
 * ClmRegisterProductCallback. onNext checks the result's body first, then its error body, then
 * handles the case where neither is present; onError covers thrown failures. When the error code
 * is E011, it also clears the storage of the owner's clmSession before reporting.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductResponse;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterProductResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class RegisterProductSubscriber extends T4.d_2 {

    public final ClmProductRegistrar2 owner;
    public final ClmRegisterProductCallback callback;

    public RegisterProductSubscriber(
            final ClmProductRegistrar2 registrar,
            final ClmRegisterProductCallback clmRegisterProductCallback) {
        this.owner = registrar;
        this.callback = clmRegisterProductCallback;
    }

    @Override
    public final void onCompleted() {
        //Do Nothing
    }

    /**
     * Any thrown error, whatever its type, becomes FAILED_COMMUNICATION_TO_SERVER with no error
     * response.
     */
    @Override
    public final void onError(final Throwable th) {
        ClmProductRegistrar2.logger.e(th, "API onError %s", th.getMessage());
        this.callback.onError(WebRegisterProductErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    /**
     * The body is checked first, so a present body wins even if an error body is also set, and it
     * yields onCompleted with the account duration.
     */
    @Override
    public final void onNext(final Object obj) {
        WebClmRegisterProductResponse webClmRegisterProductResponse;
        WebClmErrorResponse webClmErrorResponse;
        final WebApiResult webApiResult = (WebApiResult) obj;

        if (webApiResult.getBody() != null) {
            webClmRegisterProductResponse = new WebClmRegisterProductResponse(((ClmRegisterProductResponse) webApiResult.getBody()).getAccountDuration());
            callback.onCompleted(webClmRegisterProductResponse);
            return;
        } else if (webApiResult.getErrorBody() != null) {
            ClmProductRegistrar2.logger.e("clmRegisterTermsOfServiceAgreement Error :" + webApiResult.getCode());
            ClmErrorResponse.Error error = ((ClmErrorResponse) webApiResult.getErrorBody()).getError();
            webClmErrorResponse = new WebClmErrorResponse(error.getMessage(), error.getCode().getValue());
            // E011 clears the session storage before the error is reported; other codes leave the
            // storage untouched.
            if (webClmErrorResponse.getCode().equals("E011")) {
                ((BackendServiceHolder) this.owner.clmSession.session).storage.clear();
            }
            this.callback.onError(WebRegisterProductErrorCode.SERVER_ERROR, webClmErrorResponse);
            return;
        } else {
            ClmProductRegistrar2.logger.e("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.callback.onError(WebRegisterProductErrorCode.SERVER_ERROR, null);
            return;
        }
    }
}
