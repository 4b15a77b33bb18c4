/*
 * Forwards a CLM user error code and its error response to the listener reached through the held
 * RepositoryHolder2's delegate.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmUserErrorCode;

public final class ClmUserErrorForwarder {
    public final RepositoryHolder2 target;

    public ClmUserErrorForwarder(RepositoryHolder2 repositoryHolder2) {
        this.target = repositoryHolder2;
    }

    public final void notifyError(WebGetClmUserErrorCode webGetClmUserErrorCode, WebClmErrorResponse webClmErrorResponse) {
        RepositoryHolder2 repositoryHolder2 = this.target;
        try {
            repositoryHolder2.delegate.listener.onError(webGetClmUserErrorCode, webClmErrorResponse);
        } catch (RemoteException e) {
            // A RemoteException from the listener is logged and swallowed, so notifyError never
            // passes it on to its caller.
            WebServiceClient.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
