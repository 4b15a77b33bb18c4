/*
 * Forwards an exists-CLM-account error code and its error response to the listener reached through
 * the holder's data.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebExistsClmAccountErrorCode;

public final class ExistsClmAccountNotifier {
    public final ClmAccountRequestHolder holder;

    public ExistsClmAccountNotifier(final ClmAccountRequestHolder holder) {
        this.holder = holder;
    }

    public final void notifyError(final WebExistsClmAccountErrorCode errorCode, final WebClmErrorResponse clmErrorResponse) {
        final ClmAccountRequestHolder holder = this.holder;
        try {
            holder.data.listener.onError(errorCode, clmErrorResponse);
        }
        catch (RemoteException ex) {
            WebServiceClient.logger.e(ex, "Encountered RemoteException");
        }
    }
}
