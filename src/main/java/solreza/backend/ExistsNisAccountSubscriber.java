/*
 * Turns the result of a NIS user-presence request into exactly one report. A response body becomes
 * a WebClmExistsNisAccountResponse passed to the callback on the notifier owner's delegate. An
 * error body becomes SERVER_ERROR carrying the server's message and code, and a result with
 * neither becomes SERVER_ERROR with no detail. A thrown error becomes
 * FAILED_COMMUNICATION_TO_SERVER. onCompleted does nothing, so every outcome comes from onNext or
 * onError.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmActivationStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsNisAccountResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmUserPresence;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebExistsNisAccountErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import reactive.AbstractSubscriber;

public final class ExistsNisAccountSubscriber extends AbstractSubscriber {

    /**
     * Kept only for getClass calls; logging goes through BackendLoggerHolder3's static logger.
     */
    public final BackendLoggerHolder3 loggerHolder;

    public final AccountErrorNotifier notifier;

    public ExistsNisAccountSubscriber(BackendLoggerHolder3 backendLoggerHolder3, AccountErrorNotifier accountErrorNotifier) {
        this.loggerHolder = backendLoggerHolder3;
        this.notifier = accountErrorNotifier;
    }

    @Override
    public final void onError(Throwable th) {
        // There is no server response on this path, so the error detail is null.
        this.notifier.forwardError(WebExistsNisAccountErrorCode.FAILED_COMMUNICATION_TO_SERVER, (WebClmErrorResponse) null);
        BackendLoggerHolder3.logger.d(th, "Failed Communication To Server", new Object[0]);
    }

    @Override
    public final void onNext(Object obj) {
        // The emitted object must be a WebApiResult, or the casts throw. The body is checked
        // first, so a result carrying both a body and an error body reports success.
        ClmGetNisUserPresenceResponse clmGetNisUserPresenceResponse = (ClmGetNisUserPresenceResponse) ((WebApiResult) obj).getBody();
        ClmErrorResponse clmErrorResponse = (ClmErrorResponse) ((WebApiResult) obj).getErrorBody();
        if (clmGetNisUserPresenceResponse != null) {
            BackendLoggerHolder3 backendLoggerHolder3 = this.loggerHolder;
            AccountErrorNotifier accountErrorNotifier = this.notifier;
            backendLoggerHolder3.getClass();
            // Presence and activation status are translated through the ClmValueMaps lookups
            // before the response is built.
            WebClmExistsNisAccountResponse webClmExistsNisAccountResponse = new WebClmExistsNisAccountResponse((WebClmUserPresence) ClmValueMaps.presenceMap.get(clmGetNisUserPresenceResponse.getPresence()), (WebClmActivationStatus) ClmValueMaps.activationStatusMap.get(clmGetNisUserPresenceResponse.getActivateStatus()));
            DataHolder dataHolder = accountErrorNotifier.owner;
            try {
                // A RemoteException from the callback is logged and swallowed, and "Completed" is
                // still logged afterwards.
                dataHolder.delegate.callback.onCompleted(webClmExistsNisAccountResponse);
            } catch (RemoteException e10) {
                WebServiceClient.logger.e(e10, "Encountered RemoteException", new Object[0]);
            }
            BackendLoggerHolder3.logger.d("Completed", new Object[0]);
        } else if (clmErrorResponse != null) {
            BackendLoggerHolder3 backendLoggerHolder32 = this.loggerHolder;
            AccountErrorNotifier accountErrorNotifier2 = this.notifier;
            backendLoggerHolder32.getClass();
            // The server's message and its code as text are copied into the error response sent to
            // the notifier.
            WebClmErrorResponse responseError = new WebClmErrorResponse(clmErrorResponse.getError().getMessage(), clmErrorResponse.getError().getCode().toString());
            accountErrorNotifier2.forwardError(WebExistsNisAccountErrorCode.SERVER_ERROR, responseError);
            BackendLoggerHolder3.logger.d("Server Error: [errorCode = %s]", clmErrorResponse.getError().getCode().toString());
        } else {
            this.notifier.forwardError(WebExistsNisAccountErrorCode.SERVER_ERROR, (WebClmErrorResponse) null);
            // With no parsed error, the raw error body is logged instead.
            BackendLoggerHolder3.logger.d("System Error: [errorCode = %s]", ((WebApiResult) obj).getRawErrorBody());
        }
    }

    @Override
    public final void onCompleted() {
    }
}
