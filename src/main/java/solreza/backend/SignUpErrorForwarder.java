/*
 * Forwards a sign-up error code and the web error response to the remote listener reached through
 * the holder's target. A RemoteException from that call is logged through WebServiceClient's
 * logger and is not rethrown to the caller.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndLinkNisErrorCode;

public final class SignUpErrorForwarder {
    public final BridgeHolder2 holder;

    public SignUpErrorForwarder(BridgeHolder2 holder) {
        this.holder = holder;
    }

    public final void notifyError(WebSignUpClmAndLinkNisErrorCode errorCode, WebClmErrorResponse response) {
        try {
            this.holder.target.listener.onError(errorCode, response);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }

    }
}
