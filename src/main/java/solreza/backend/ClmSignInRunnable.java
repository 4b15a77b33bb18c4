/*
 * Runs one CLM sign-in request. It takes the API client and HTTP settings from the owner's
 * component, builds an HTTP client, and sends the request's email and password to the
 * authentication API. The result goes to a ClmSignInSubscriber, which reports through a
 * ClmSignInResultForwarder wrapping a CacheHolder that receives this runnable.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInClmListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmAuthenticationApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmRequest;

public final class ClmSignInRunnable implements Runnable
{
    public final WebServiceClient owner;
    public final WebClmSignInRequest request;
    public final IWebSignInClmListener listener;

    @Override
    public final void run() {
        final ClmSignInComponent component = this.owner.whiteBalanceService;
        final WebClmSignInRequest request = this.request;
        final CacheHolder signInListener = new CacheHolder(this);
        // Both this cast and the one on apiClient throw ClassCastException if the component or
        // client is another implementation.
        final BackendLoggedComponent backendComponent = (BackendLoggedComponent)component;
        final ClmApiClient apiClient = backendComponent.apiClient;
        final ClmSignInResultForwarder resultForwarder = new ClmSignInResultForwarder(signInListener);
        // A new HTTP client and API object are created on every run; nothing is reused between
        // sign-ins.
        final WebHttpClient httpClient = HttpClientFactory.create(backendComponent.httpSettings);
        final ClmApiClientImpl apiClientImpl = (ClmApiClientImpl)apiClient;
        ClmApiClientImpl.logger.t("clmSignIn Start");
        new ClmAuthenticationApi("https://accounts.example/", httpClient)
                .signInClm(new ClmSignInClmRequest(request.getEmail(), request.getPassword()))
                .subscribe(new ClmSignInSubscriber(apiClientImpl, resultForwarder, request));
    }

    public ClmSignInRunnable(final WebServiceClient owner, final WebClmSignInRequest request, final IWebSignInClmListener listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }
}
