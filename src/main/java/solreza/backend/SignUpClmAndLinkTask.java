/*
 * A Runnable that signs a user up and links a device through the CLM authentication API, then
 * routes the outcome toward the supplied listener. It reaches the API configuration and factory
 * through the owner's exposure service and converts the request. It then hands an observer a
 * result listener, which wraps a callback that holds this task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMailNewsStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignUpClmAndLinkNisListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmAuthenticationApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmMailNewsStatus;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkRequest;

public final class SignUpClmAndLinkTask implements Runnable {
    public final IWebSignUpClmAndLinkNisListener listener;
    public final WebServiceClient owner;
    public final WebClmSignUpClmAndLinkNisRequest request;

    public SignUpClmAndLinkTask(WebServiceClient webServiceClient, WebClmSignUpClmAndLinkNisRequest webClmSignUpClmAndLinkNisRequest, IWebSignUpClmAndLinkNisListener webSignUpClmAndLinkNisListener) {
        this.owner = webServiceClient;
        this.request = webClmSignUpClmAndLinkNisRequest;
        this.listener = webSignUpClmAndLinkNisListener;
    }

    @Override
    public final void run() {
        // The service must be a PairDependencies and its primary must be a ClmApiFactory;
        // otherwise the casts below throw ClassCastException before any request is sent.
        ExposureService service = this.owner.exposureService;
        final WebClmSignUpClmAndLinkNisRequest webClmSignUpClmAndLinkNisRequest = this.request;
        // The callback receives this task, and with it the task's listener and request fields; the
        // result listener then wraps that callback.
        SignUpClmAndLinkCallback callback = new SignUpClmAndLinkCallback(this);
        PairDependencies dependencies = (PairDependencies) service;
        EmptyMarker6 primary = dependencies.primary;
        final SignUpClmAndLinkResultListener resultListener = new SignUpClmAndLinkResultListener(callback);
        u4.s_2 clmWebApiClientConfig = ConfigBuilder.build(dependencies.secondary);
        final ClmApiFactory clmApiFactory = (ClmApiFactory) primary;
        // A new API object is built on every run, using configuration built from
        // dependencies.secondary.
        ClmAuthenticationApi api = new ClmAuthenticationApi("https://registration.cloud.example/", clmWebApiClientConfig);
        WebClmMailNewsStatus mailNews;
        WebClmMailNewsStatus mailNewsNis;
        // Converts the web request model into the CLM API request model
        ClmSignUpAndLinkRequest clmRequest = new ClmSignUpAndLinkRequest(webClmSignUpClmAndLinkNisRequest.getEmail(),
                webClmSignUpClmAndLinkNisRequest.getPassword(), webClmSignUpClmAndLinkNisRequest.getCountryOfResidence(),
                webClmSignUpClmAndLinkNisRequest.getTimezone(), webClmSignUpClmAndLinkNisRequest.getLanguage(),
                webClmSignUpClmAndLinkNisRequest.getModelNumber(), webClmSignUpClmAndLinkNisRequest.getSerialNumber(),
                (mailNews = webClmSignUpClmAndLinkNisRequest.getMailNews()) == null ? null
                : mailNews == WebClmMailNewsStatus.ENABLE ? ClmMailNewsStatus.ENABLE : ClmMailNewsStatus.DISABLE,
                (mailNewsNis = webClmSignUpClmAndLinkNisRequest.getMailNewsNis()) == null ? null
                : mailNewsNis == WebClmMailNewsStatus.ENABLE ? ClmMailNewsStatus.ENABLE : ClmMailNewsStatus.DISABLE);
        // The mail-news fields above map null to null, ENABLE to ENABLE and any other value to
        // DISABLE. The observer also receives the factory and the original request.
        api.signUpAndLink(clmRequest).c(new SignUpClmAndLinkNisObserver(clmApiFactory, resultListener, webClmSignUpClmAndLinkNisRequest));
    }
}
