/*
 * Passes an account-existence error code and its error response on to the listener reached through
 * the owning DataHolder's delegate. A RemoteException from that cross-process call is logged
 * rather than thrown, so the caller always returns normally.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebExistsNisAccountErrorCode;

public final class AccountErrorNotifier {

    public final DataHolder owner;

    public AccountErrorNotifier(final DataHolder owner) {
        this.owner = owner;
    }

    public final void forwardError(
            final WebExistsNisAccountErrorCode code,
            final WebClmErrorResponse response
    ) {
        DataHolder holder;
        holder = this.owner;
        try {
            holder.delegate.listener.onError(code, response);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
