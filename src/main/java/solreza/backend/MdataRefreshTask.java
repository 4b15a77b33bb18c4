/*
 * Runnable that refreshes the stored mdata through the refresh API. It optionally saves a new
 * token, then loads the stored mdata and either reports SYSTEM_ERROR when none exists or enqueues
 * an asynchronous request whose response goes to a RefreshMdataObserver. The owner's repositories
 * must be a DependencyPair2 whose first element is a ConnectionHandler2, since both are cast.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRefreshMdataListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshMdataErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.ga.apis.GaRefreshMdataApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataRequest;

public final class MdataRefreshTask implements Runnable {
    public final String token;
    public final WebServiceClient owner;
    public final IWebRefreshMdataListener resultListener;

    public MdataRefreshTask(WebServiceClient webServiceClient, IWebRefreshMdataListener iWebRefreshMdataListener, String str) {
        this.owner = webServiceClient;
        this.resultListener = iWebRefreshMdataListener;
        this.token = str;
    }

    @Override
    public final void run() {
        WebRepositoryHolder repositories = this.owner.bluetoothService;
        SessionHolder sessionHolder = new SessionHolder(this);
        String token = this.token;
        DependencyPair2 pair = (DependencyPair2) repositories;
        MdataRefresher refresher = pair.first;
        RefreshMdataErrorNotifier errorNotifier = new RefreshMdataErrorNotifier(sessionHolder);
        // The client configuration is built from the pair's second element before the mdata check,
        // so it is created even on the error path.
        webconfig.ClientConfig clientConfig = ConfigBuilder.build(pair.second);
        ConnectionHandler2 handler = (ConnectionHandler2) refresher;
        SolreZaLogger logger = ConnectionHandler2.logger;
        logger.t("refreshMdata Start");
        // A null token skips saving, so the refresh uses whatever mdata was stored before; a
        // non-null token replaces it before the load below.
        if (token != null) {
            logger.t("refreshMdata Sava Token.");
            handler.mdataStore.saveMdata(token);
        }
        String mdata = handler.mdataStore.loadMdata();
        // With nothing stored and no token given, the error notifier reports SYSTEM_ERROR and no
        // request is sent.
        if (mdata == null) {
            logger.e("GaRefreshMdataApi: MDATA is Null. System Error.");
            errorNotifier.notifyError(WebRefreshMdataErrorCode.SYSTEM_ERROR, null);
        } else {
            // Each request gets a newly created client request id sent alongside the mdata.
            String requestId = new ClientRequestId().toString();
            new GaRefreshMdataApi("https://www.gallery.example/", clientConfig)
                    .refreshMdata(new GaRefreshMdataRequest(mdata, requestId)).enqueue(new RefreshMdataObserver(handler, errorNotifier));
        }
    }
}
