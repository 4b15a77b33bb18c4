/*
 * Forwards a CLM sign-in error code and its error response to the listener held in a CacheHolder's
 * cache.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInClmErrorCode;

public final class WebSignInErrorNotifier {
    public final CacheHolder listenerHolder;

    public WebSignInErrorNotifier(CacheHolder cacheHolder) {
        this.listenerHolder = cacheHolder;
    }

    public final void notifyError(WebSignInClmErrorCode webSignInClmErrorCode, WebClmErrorResponse webClmErrorResponse) {
        try {
            // The listener is read through listenerHolder.cache when the error is sent, so it goes
            // to whichever listener the cache holds at that moment. A RemoteException from it is
            // logged through WebServiceClient's logger and not rethrown.
            this.listenerHolder.cache.listener.onError(webSignInClmErrorCode, webClmErrorResponse);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
