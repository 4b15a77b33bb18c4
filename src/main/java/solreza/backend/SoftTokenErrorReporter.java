/*
 * Forwards a failed soft-token enable check, with its error code and response, to the listener
 * held in the shared callback configuration.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebCheckSoftTokenEnableErrorCode;

public final class SoftTokenErrorReporter {
    public final ConfigHolder2 callbackHolder;

    public SoftTokenErrorReporter(ConfigHolder2 callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    public final void reportSoftTokenEnableError(WebCheckSoftTokenEnableErrorCode errorCode, WebGaErrorResponse response) {
        try {
            // A RemoteException from the listener is logged and dropped, so the caller never sees
            // it; other exceptions still propagate.
            callbackHolder.config.listener.onError(errorCode, response);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }

}
