/*
 * Forwards a CLM master fetch error to the terms-of-service listener that the owner holds. The
 * code is converted through WebServiceClient.errorCodeMap, and the error response is passed along
 * unchanged. A RemoteException from the listener is logged and swallowed, so nothing is rethrown
 * to the caller.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetTermsOfServiceErrorCode;

public final class ClmMasterErrorHandler {
    public final TermsOfServiceRequestHolder owner;

    public ClmMasterErrorHandler(TermsOfServiceRequestHolder requestHolder) {
        this.owner = requestHolder;
    }

    public final void onClmMasterError(WebGetClmMasterErrorCode webGetClmMasterErrorCode, WebClmErrorResponse webClmErrorResponse) {
        TermsOfServiceRequestHolder requestHolder = this.owner;
        try {
            requestHolder.delegate.listener.onError((WebGetTermsOfServiceErrorCode) WebServiceClient.errorCodeMap.get(webGetClmMasterErrorCode), webClmErrorResponse);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
