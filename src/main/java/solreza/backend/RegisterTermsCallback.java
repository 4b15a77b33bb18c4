/*
 * Handles the server's reply to a terms-of-service agreement registration and passes the outcome
 * on. On a reply with a body, it tells the request owner's listener that the registration
 * completed. On a reply with an error body, it wraps the server error, resets the account manager
 * for code "E011", and reports a server error. Transport failures in onError and replies with
 * neither body both end in an error through TermsErrorNotifier. onCompleted does nothing, so each
 * outcome is decided only in onNext or onError.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterTermsOfServiceAgreementErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import T4.d_2;

public final class RegisterTermsCallback extends d_2 {
    public final TermsErrorNotifier callback;
    public final LoggingDependencyHolder owner;

    @Override
    public final void onCompleted() {
    }

    public RegisterTermsCallback(LoggingDependencyHolder owner2, TermsErrorNotifier callback2) {
        this.owner = owner2;
        this.callback = callback2;
    }

    @Override
    public final void onError(Throwable th) {
        LoggingDependencyHolder.logger.e(th, "API onError %s", th.getMessage());
        this.callback.notifyError(WebRegisterTermsOfServiceAgreementErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public final void onNext(Object obj) {
        WebApiResult result = (WebApiResult) obj;
        // A non-null body is taken as success whatever its content.
        if (result.getBody() != null) {
            TermsAgreementRequest request = this.callback.request;
            try {
                request.owner.listener.onCompleted();
            } catch (RemoteException e) {
                ClmWebService.logger.e(e, "Encountered RemoteException");
            }
        } else if (result.getErrorBody() != null) {
            LoggingDependencyHolder.logger.e("clmRegisterTermsOfServiceAgreement Error :" + result.getCode());
            ClmErrorResponse clmErrorResponse = (ClmErrorResponse) result.getErrorBody();
            // Copies the server's message and code value into a WebClmErrorResponse so the same
            // object can be both checked and passed to the notifier.
            final WebClmErrorResponse webClmErrorResponse = new WebClmErrorResponse(clmErrorResponse.getError().getMessage(), clmErrorResponse.getError().getCode().getValue());
            if (webClmErrorResponse.getCode().equals("E011")) {
                // The account reset runs before notifyError, so the notified party sees the
                // account already reset.
                final BackendServiceHolder backendServiceHolder = (BackendServiceHolder) this.owner.dependency.dependency;
                backendServiceHolder.accountManager.reset();
            }
            this.callback.notifyError(WebRegisterTermsOfServiceAgreementErrorCode.SERVER_ERROR, webClmErrorResponse);
        } else {
            // With no parsed body or error body, only the raw error text is logged and the
            // notifier gets a null response.
            LoggingDependencyHolder.logger.e("RawErrorBody : %s", result.getRawErrorBody());
            this.callback.notifyError(WebRegisterTermsOfServiceAgreementErrorCode.SERVER_ERROR, null);
        }
    }
}
