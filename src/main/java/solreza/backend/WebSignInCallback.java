/*
 * Relays a sign-in result to the listener held by the wrapped WebSignInNisTask. On success it
 * forwards the response and then tells the owner's sign-in notifier. On error it forwards the
 * error code and system error response only.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;

public final class WebSignInCallback implements SignInCallback {
    public final WebSignInNisTask delegate;

    public WebSignInCallback(WebSignInNisTask webSignInNisTask) {
        this.delegate = webSignInNisTask;
    }

    @Override
    public final void onCompleted(WebNisSignInResponse webNisSignInResponse) {
        try {
            WebSignInCallback webSignInCallback = this;
            // The listener is called first. If it throws RemoteException, notifySignedIn is
            // skipped because control jumps to the catch.
            webSignInCallback.delegate.listener.onCompleted(webNisSignInResponse);
            webSignInCallback.delegate.owner.signInNotifier.notifySignedIn();
        }
        catch (RemoteException remoteException) {
            // Remote failures are logged and not rethrown, so onCompleted always returns normally.
            WebServiceClient.logger.error(remoteException, "Encountered RemoteException");
        }
    }

    @Override
    public final void onError(WebSignInNisErrorCode webSignInNisErrorCode, WebNisSystemErrorResponse webNisSystemErrorResponse) {
        try {
            WebSignInCallback webSignInCallback = this;
            // Errors never reach the sign-in notifier; only the listener hears about them.
            webSignInCallback.delegate.listener.onError(webSignInNisErrorCode, webNisSystemErrorResponse);
        }
        catch (RemoteException remoteException) {
            WebServiceClient.logger.error(remoteException, "Encountered RemoteException");
        }
    }
}
