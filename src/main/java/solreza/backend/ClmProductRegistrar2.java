/*
 * Sends a product registration to the CLM products API for a logged-in user. It reads the token
 * from the shared credential store and builds the request from the product's model and serial
 * numbers. It then enqueues the call asynchronously, and the outcome is delivered through a
 * response listener that receives both this registrar and the caller's callback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRepositoryMarker;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmProductsApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterProductRequest;

public final class ClmProductRegistrar2 implements ClmRepositoryMarker {

    public static final BackendLogger logger = new BackendLogger(ClmProductRegistrar2.class);
    public ClmRegisterProductRepository.RegisterAutomaticallyResult registerAutomaticallyResult;
    public final ClmCredentialStore clmSession;

    public ClmProductRegistrar2(ClmCredentialStore clmSession) {
        this.clmSession = clmSession;
    }

    public final void registerProduct(WebClmRegisterProductRequest clmRequest, ClmRegisterProductCallback registerProductCallback, WebApiSupport.ClientSettings config) {
        logger.t("clmRegisterProduct Start");
        // Without a token no request is built: the callback gets NOT_LOGGED_IN_CLM with a null
        // response, and the method returns at once.
        if (clmSession.getClmToken() == null) {
            logger.d("registerProduct not logged in clm");
            registerProductCallback.onError(WebRegisterProductErrorCode.NOT_LOGGED_IN_CLM, null);
            return;
        }
        ClmRegisterProductRequest request = new ClmRegisterProductRequest(
                clmRequest.getProduct().getModelNumber(),
                clmRequest.getProduct().getSerialNumber()
        );

        // A new API client is created on every call from the fixed base URL and the caller's
        // client settings.
        ClmProductsApi api = new ClmProductsApi("https://registration.example/", config);
        api.register(request, clmSession.getClmToken()).enqueue(new ClmRegisterProductResponseListener(this, registerProductCallback));
    }
}
