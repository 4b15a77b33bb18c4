/*
 * Fetches the current CLM user when run. It reaches ClmUserRepositoryImpl through the owner's
 * service, which must be a ConnectionHandler. If no access token is stored, it reports
 * NOT_LOGGED_IN_CLM at once. Otherwise it calls ClmUsersApi.get with the token and hands the
 * response to a GetClmUserSubscriber. Results pass through a ClmUserErrorForwarder that wraps a
 * ClmErrorCallbackHelper built from this task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetClmUserListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmUserErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmUsersApi;

/** Runnable that fetches the CLM user from the ClmUsersApi endpoint. */
public final class GetClmUserTask implements Runnable {
    public final WebServiceClient owner;
    public final IWebGetClmUserListener listener;

    public GetClmUserTask(WebServiceClient backendService2, IWebGetClmUserListener listener) {
        this.owner = backendService2;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ClmUserService service = this.owner.clockSyncService;
        ClmErrorCallbackHelper clmErrorCallbackHelper = new ClmErrorCallbackHelper(this);
        // The casts require the service to be a ConnectionHandler and its repository a
        // ClmUserRepositoryImpl, and any other type fails with ClassCastException.
        ConnectionHandler handler = (ConnectionHandler) service;
        ClmUserRepository repository = handler.clmUserRepository;
        ClmUserErrorForwarder forwarder = new ClmUserErrorForwarder(clmErrorCallbackHelper);
        // A new web client is built from the handler's settings on every run, even when no request
        // is sent.
        u4.s_2 client = WebClientFactory.createClient(handler.webClientSettings);
        ClmUserRepositoryImpl repositoryImpl = (ClmUserRepositoryImpl) repository;
        repositoryImpl.getClass();
        SolreZaLogger logger = ClmUserRepositoryImpl.LOGGER;
        logger.t("getClmUser Start");
        // A null token ends the call with a null result and no network request.
        if (repositoryImpl.clmAccountStore.getAccessToken() == null) {
            logger.d("getClmUser not logged in clm");
            forwarder.onResult(WebGetClmUserErrorCode.NOT_LOGGED_IN_CLM, null);
        } else {
            new ClmUsersApi("https://accounts.example/", client).get(repositoryImpl.clmAccountStore.getAccessToken()).c(new GetClmUserSubscriber(repositoryImpl, forwarder));
        }
    }
}
