/*
 * Forwards a CLM master fetch error and its response body unchanged to the listener held by the
 * callback's task, logging instead of rethrowing if the remote call fails.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode;

public final class WebClmMasterErrorNotifier {
    public final WebClmMasterCallback callbackHolder;

    public WebClmMasterErrorNotifier(WebClmMasterCallback webClmMasterCallback) {
        callbackHolder = webClmMasterCallback;
    }

    public final void notifyError(WebGetClmMasterErrorCode errorCode, WebClmErrorResponse response) {
        try {
            callbackHolder.task.listener.onError(errorCode, response);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
