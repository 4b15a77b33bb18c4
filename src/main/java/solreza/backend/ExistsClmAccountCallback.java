/*
 * Turns the result of an account-existence web call into one outcome for the caller: a completed
 * response or an error code from WebExistsClmAccountErrorCode. onNext checks the WebApiResult in a
 * fixed order: body first, then error body, then neither. onError covers calls that never produced
 * a result. Presence and activation values are translated through the static maps in
 * ClmStatusMappings.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmActivationStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsClmAccountResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmUserPresence;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebExistsClmAccountErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class ExistsClmAccountCallback extends Subscribers.BaseSubscriber {

    public final ClmStatusMappings clmStatusMappings;

    public final ExistsClmAccountNotifier notifier;

    public ExistsClmAccountCallback(ClmStatusMappings clmStatusMappings, ExistsClmAccountNotifier notifier) {
        this.clmStatusMappings = clmStatusMappings;
        this.notifier = notifier;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        // Any throwable maps to FAILED_COMMUNICATION_TO_SERVER with no error detail, and the
        // notifier is called before the log line.
        this.notifier.notifyError(WebExistsClmAccountErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
        ClmStatusMappings.logger.debug(th, "Failed Communication To Server");
    }

    @Override
    public final void onNext(Object obj) {
        WebApiResult webApiResult = (WebApiResult) obj;
        ClmGetClmUserPresenceResponse clmGetClmUserPresenceResponse = (ClmGetClmUserPresenceResponse) webApiResult.getBody();
        ClmErrorResponse clmErrorResponse = (ClmErrorResponse) webApiResult.getErrorBody();
        WebClmErrorResponse webClmErrorResponse;
        // The body wins: if both body and error body are present, the error body is ignored.
        if (clmGetClmUserPresenceResponse != null) {
            ExistsClmAccountNotifier existsClmAccountNotifier = this.notifier;
            // If a map has no entry for the presence or activation value, the lookup returns null
            // and that field of the response is null; no exception is raised.
            WebClmExistsClmAccountResponse response = new WebClmExistsClmAccountResponse((WebClmUserPresence) ClmStatusMappings.presenceMap.get(clmGetClmUserPresenceResponse.getPresence()), clmGetClmUserPresenceResponse.getCustomerId(), (WebClmActivationStatus) ClmStatusMappings.activationStatusMap.get(clmGetClmUserPresenceResponse.getActivateStatus()));
            ClmAccountRequestHolder holder = existsClmAccountNotifier.holder;
            try {
                // Success goes straight to the holder's listener, not through notifyError. A
                // RemoteException from the remote listener is logged and swallowed, so "Completed"
                // is still logged afterwards.
                holder.data.listener.onCompleted(response);
            } catch (RemoteException e) {
                WebBackendService.logger.error(e, "Encountered RemoteException");
            }
            ClmStatusMappings.logger.debug("Completed", new Object[0]);
        } else if (clmErrorResponse != null) {
            // Expects the error body to carry a non-null error and code, because both are
            // dereferenced here and again in the log line.
            webClmErrorResponse = new WebClmErrorResponse(clmErrorResponse.getError().getMessage(), clmErrorResponse.getError().getCode().toString());
            this.notifier.notifyError(WebExistsClmAccountErrorCode.SERVER_ERROR, webClmErrorResponse);
            ClmStatusMappings.logger.debug("Server Error: [errorCode = %s]", new Object[]{clmErrorResponse.getError().getCode().toString()});
        } else {
            // Neither body nor error body: report SERVER_ERROR with no detail, and log the raw
            // error body for diagnosis.
            this.notifier.notifyError(WebExistsClmAccountErrorCode.SERVER_ERROR, null);
            ClmStatusMappings.logger.debug("Server Error: [errorCode = %s]", new Object[]{webApiResult.getRawErrorBody()});
        }
    }
}
