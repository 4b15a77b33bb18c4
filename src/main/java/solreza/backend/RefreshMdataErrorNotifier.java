/*
 * Passes a refresh error code and its error response to the result listener of the held session,
 * logging rather than rethrowing any RemoteException.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshMdataErrorCode;

public final class RefreshMdataErrorNotifier {

    public final SessionHolder relay;

    public RefreshMdataErrorNotifier(SessionHolder sessionHolder) {
        this.relay = sessionHolder;
    }

    public final void notifyError(WebRefreshMdataErrorCode webRefreshMdataErrorCode, WebGaErrorResponse webGaErrorResponse) {
        SessionHolder sessionHolder = this.relay;
        try {
            // The session is read from the holder on each call, so the error goes to whichever
            // listener the holder has at that moment.
            sessionHolder.session.resultListener.onError(webRefreshMdataErrorCode, webGaErrorResponse);
        } catch (RemoteException e10) {
            // The exception stops here, so callers are not told when delivery fails.
            WebServiceClient.logger.e(e10, "Encountered RemoteException", new Object[0]);
        }
    }
}
