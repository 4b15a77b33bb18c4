/*
 * Reports the result of registering the terms-of-service agreement. Success finishes sign-in with
 * the stored callback. Any error shows the agreement error message through a kind-4
 * DispatchCallback with flag false.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterTermsOfServiceAgreementListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterTermsOfServiceAgreementErrorCode;

public final class TermsOfServiceListener extends IWebRegisterTermsOfServiceAgreementListener.Stub {
    public final ResultCallback callback;

    public TermsOfServiceListener(ResultCallback result) {
        this.callback = result;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterTermsOfServiceAgreementListener
    public void onCompleted() {
        AppState.finishSignIn(this.callback);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterTermsOfServiceAgreementListener
    public void onError(WebRegisterTermsOfServiceAgreementErrorCode error, WebClmErrorResponse errorResponse) {
        // Neither error nor errorResponse is read; the message lookup gets null, so every failure
        // shows the same text.
        String message = CameraServiceHolder.getAgreementErrorMessage(null);
        AppState.mainActivity.runCallback(new DispatchCallback(message, this.callback, false, 4));
    }
}
