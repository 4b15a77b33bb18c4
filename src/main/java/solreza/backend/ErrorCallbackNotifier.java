/*
 * Passes an authentication error code and its CLM error response to the listener reached through
 * the wrapped callback's task.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebAuthenticateNisErrorCode;

public final class ErrorCallbackNotifier {

    public final WrappedEntityHolder callback;

    public ErrorCallbackNotifier(final WrappedEntityHolder callback) {
        this.callback = callback;
    }

    public final void notifyAuthenticateError(final WebAuthenticateNisErrorCode code,
            final WebClmErrorResponse clmError) {
        // A RemoteException from the listener call is logged through WebServiceClient's logger and
        // not rethrown, so the caller never sees it.
        try {
            this.callback.task.listener.onError(code, clmError);
        } catch (final RemoteException e) {
            WebServiceClient.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
