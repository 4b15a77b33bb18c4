/*
 * Requests the terms of service for the language carried in a web request. run() takes the session
 * and HTTP handler from the client's cameraEventReceiver, builds the HTTP configuration, and sends
 * the request through ClmTermsOfServiceApi. The response is handed to a TermsOfServiceObserver,
 * which pairs the session with a ClmMasterErrorHandler that wraps a TermsOfServiceCallback built
 * from this task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetTermsOfServiceRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetTermsOfServiceListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmTermsOfServiceApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceRequest;

public final class TermsOfServiceFetchTask implements Runnable {
    public final IWebGetTermsOfServiceListener listener;
    public final WebClmGetTermsOfServiceRequest request;
    public final WebServiceClient client;

    public TermsOfServiceFetchTask(WebServiceClient webServiceClient, WebClmGetTermsOfServiceRequest webClmGetTermsOfServiceRequest, IWebGetTermsOfServiceListener iWebGetTermsOfServiceListener) {
        this.client = webServiceClient;
        this.request = webClmGetTermsOfServiceRequest;
        this.listener = iWebGetTermsOfServiceListener;
    }

    @Override
    public final void run() {
        ExtensionMarker2 extensionMarker2 = this.client.cameraEventReceiver;
        WebClmGetTermsOfServiceRequest webClmGetTermsOfServiceRequest = this.request;
        TermsOfServiceCallback termsOfServiceCallback = new TermsOfServiceCallback(this);
        // The receiver must be a CameraConnectionChecker2 and its session a ClmSessionImpl.
        // Otherwise these casts throw ClassCastException out of run(), since nothing here catches
        // it.
        CameraConnectionChecker2 cameraConnectionChecker2 = (CameraConnectionChecker2) extensionMarker2;
        ClmSession clmSession = cameraConnectionChecker2.session;
        ClmMasterErrorHandler clmMasterErrorHandler = new ClmMasterErrorHandler(termsOfServiceCallback);
        // The HTTP configuration is rebuilt from the checker's handler on every run, so it follows
        // whatever handler the checker holds at that moment.
        HttpSettings.Config config = ConfigBuilder.build(cameraConnectionChecker2.handler);
        ClmSessionImpl clmSessionImpl = (ClmSessionImpl) clmSession;
        // Only getLanguage() is read from the web request. run() returns right after subscribing
        // the observer with c(...), without waiting for a response.
        new ClmTermsOfServiceApi("https://terms.example/", config).get(new ClmGetTermsOfServiceRequest(webClmGetTermsOfServiceRequest.getLanguage()))
                .c(new TermsOfServiceObserver(clmSessionImpl, clmMasterErrorHandler));
    }
}
