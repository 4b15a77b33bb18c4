/*
 * Forwards a terms-of-service agreement error code, together with a server error response, to the
 * listener held inside the callback holder.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterTermsOfServiceAgreementErrorCode;

public final class TermsErrorNotifier {

    public final TermsAgreementCallbackHolder listenerHolder;

    public TermsErrorNotifier(final TermsAgreementCallbackHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public final void notifyError(final WebRegisterTermsOfServiceAgreementErrorCode code, WebClmErrorResponse error) {
        try {
            this.listenerHolder.delegate.listener.onError(code, error);
        } catch (final RemoteException ex) {
            WebServiceClient.logger.error(ex, "Encountered RemoteException");
        }
    }
}
