/*
 * Starts a NIS sign-in on the CLM authentication API when run, sending the email and password from
 * the request. The result is handled by a nested chain of callbacks that ends at an
 * ErrorCallbackNotifier wrapping this runnable, which holds the listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmAuthenticateNisRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebAuthenticateNisListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmAuthenticationApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisRequest;

public final class NisSignInRunnable implements Runnable {
    public final WebServiceClient owner;
    public final IWebAuthenticateNisListener listener;
    public final WebClmAuthenticateNisRequest request;

    public NisSignInRunnable(WebServiceClient webClmService, WebClmAuthenticateNisRequest webClmAuthenticateNisRequest, IWebAuthenticateNisListener iWebAuthenticateNisListener) {
        this.owner = webClmService;
        this.request = webClmAuthenticateNisRequest;
        this.listener = iWebAuthenticateNisListener;
    }

    @Override
    public final void run() {
        // The owner's errorHandler is cast to CameraConnectionHandlerImpl, so it must be that
        // class or run fails.
        CameraConnectionHandler h = this.owner.errorHandler;
        WebClmAuthenticateNisRequest webClmAuthenticateNisRequest = this.request;
        ErrorCallbackNotifier errorCallbackNotifier = new ErrorCallbackNotifier(this);
        CameraConnectionHandlerImpl ef = (CameraConnectionHandlerImpl) h;
        AuthenticateNisCallback df = new AuthenticateNisCallback(errorCallbackNotifier);
        // The API client is built from the handler's callbacks.
        ApiClients.ApiClient a = ApiClientFactory.create(ef.callbacks);
        // Only email and password are copied into the sign-in request; SignInNisResultHandler
        // wraps AuthenticateNisCallback, which wraps the ErrorCallbackNotifier.
        new ClmAuthenticationApi("https://registration.example/", a).signInNis(new ClmSignInNisRequest(webClmAuthenticateNisRequest.getEmail(), webClmAuthenticateNisRequest.getPassword())).c(new SignInNisResultHandler(df));
    }
}
