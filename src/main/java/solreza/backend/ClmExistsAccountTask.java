/*
 * Checks whether an account exists for the request's e-mail address and reports the answer to the
 * listener. run() builds an HTTP client from the session's client configuration and calls
 * getClmUserPresence on a users API. Three callbacks are nested: ClmUserPresenceCallback wraps
 * ExistsClmAccountCallback, which wraps an ExistsClmAccountResultListener built around this task.
 * The session must be a SessionImpl whose user data source is a ClmUserDataSourceImpl, or the
 * casts throw ClassCastException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsClmAccountRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebExistsClmAccountListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmUsersApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceRequest;

public final class ClmExistsAccountTask implements Runnable {
    public final WebServiceClient clmService;
    public final WebClmExistsClmAccountRequest request;
    public final IWebExistsClmAccountListener listener;

    public ClmExistsAccountTask(WebServiceClient clmService, WebClmExistsClmAccountRequest request, IWebExistsClmAccountListener listener) {
        this.clmService = clmService;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final Session session = this.clmService.session;
        final WebClmExistsClmAccountRequest request = this.request;
        // The result listener gets this task, which gives it access to the listener field.
        final ExistsClmAccountResultListener resultListener = new ExistsClmAccountResultListener(this);
        final SessionImpl sessionImpl = (SessionImpl) session;
        final ClmUserDataSource userDataSource = sessionImpl.userDataSource;
        final ExistsClmAccountCallback callback = new ExistsClmAccountCallback(resultListener);
        // A new client is created on each run, using the configuration held by the session.
        final u4.s_2 client = HttpClientFactory.create(sessionImpl.clientConfig);
        final ClmUserDataSourceImpl userDataSourceImpl = (ClmUserDataSourceImpl) userDataSource;
        new ClmUsersApi("https://account.example/", client)
                .getClmUserPresence(new ClmGetClmUserPresenceRequest(request.getEmail())).c(new ClmUserPresenceCallback(userDataSourceImpl, callback));
    }
}
