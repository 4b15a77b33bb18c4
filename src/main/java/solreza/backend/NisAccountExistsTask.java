/*
 * A Runnable that asks a remote users API whether an account exists for the request's email
 * address. run() wires a chain: DataHolder is given this task, SolreZaCallback is given the
 * DataHolder, and an ExistsNisAccountSubscriber built from the connector and that callback is
 * passed to c on the object returned by getNisUserPresence.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsNisAccountRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebExistsNisAccountListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmUsersApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceRequest;

public final class NisAccountExistsTask implements Runnable {

    public final WebServiceClient webServiceClient;

    public final WebClmExistsNisAccountRequest request;
    public final IWebExistsNisAccountListener listener;

    public NisAccountExistsTask(WebServiceClient webServiceClient, WebClmExistsNisAccountRequest webClmExistsNisAccountRequest, IWebExistsNisAccountListener iWebExistsNisAccountListener) {
        this.webServiceClient = webServiceClient;
        this.request = webClmExistsNisAccountRequest;
        this.listener = iWebExistsNisAccountListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BackendMarkerInterface2 backendMarkerInterface2 = this.webServiceClient.liveViewService;
        WebClmExistsNisAccountRequest webClmExistsNisAccountRequest = this.request;
        DataHolder dataHolder = new DataHolder(this);
        // Both casts assume concrete types: liveViewService must be a ServiceBinding2 and its
        // connector a ClmWebConnector, or run() throws ClassCastException.
        ServiceBinding2 serviceBinding = (ServiceBinding2) backendMarkerInterface2;
        ExtensionMarker3 extensionMarker3 = serviceBinding.connector;
        SolreZaCallback bridgeCallback = new SolreZaCallback(dataHolder);
        // A new HTTP client is built from the binding's config on every run, so a changed config
        // takes effect on the next run.
        HttpSupport.Client httpClient = ConfigBuilder.buildHttpClient(serviceBinding.config);
        ClmWebConnector clmWebConnector = (ClmWebConnector) extensionMarker3;
        new ClmUsersApi("https://accounts.example/", httpClient)
                .getNisUserPresence(new ClmGetNisUserPresenceRequest(webClmExistsNisAccountRequest.getEmail()))
                .c(new ExistsNisAccountSubscriber(clmWebConnector, bridgeCallback));
    }
}
