/*
 * Fetches the user profile from the web service and reports the result to the given listener.
 * run() first builds a callback chain: an adapter around this task, and a result callback around
 * the adapter. It then takes one of two paths. If no MDATA is stored, it fails at once with
 * SYSTEM_ERROR. Otherwise it sends an asynchronous profile request, and the response goes to a
 * ProfileResponseHandler.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetProfileListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetProfileErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.ga.apis.GaGetProfileApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileRequest;

public final class GetProfileTask implements Runnable {
    public final WebServiceBinder service;
    public final IWebGetProfileListener listener;

    public GetProfileTask(WebServiceBinder service, IWebGetProfileListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ProfileRepository repository = service.profileRepository;
        ProfileListenerAdapter adapter = new ProfileListenerAdapter(this);
        // This assumes the concrete repository and data-source implementations. Any other type
        // throws ClassCastException.
        ProfileRepositoryImpl repositoryImpl = (ProfileRepositoryImpl) repository;
        ProfileDataSource dataSource = repositoryImpl.profileDataSource;
        ProfileResultCallback callback = new ProfileResultCallback(adapter);
        WebClients.Client client = WebClientFactory.create(repositoryImpl.clientSettings);
        ProfileDataSourceImpl dataSourceImpl = (ProfileDataSourceImpl) dataSource;
        SolreZaLogger logger = ProfileDataSourceImpl.logger;
        logger.t("getProfile Start");
        String mdata = dataSourceImpl.mdataStore.getMdata();
        // Without MDATA, no request is sent. The callback receives SYSTEM_ERROR and a null result
        // synchronously.
        if (mdata == null) {
            logger.e("gaGetProfileApi: MDATA is Null. System Error.");
            callback.onResult(WebGetProfileErrorCode.SYSTEM_ERROR, null);
        } else {
            String deviceInfo = new RequestDeviceInfo().toString();
            // The request carries the stored MDATA and a freshly built RequestDeviceInfo string.
            new GaGetProfileApi("https://www.photo-cloud.example/", client).getProfile(new GaGetProfileRequest(mdata, deviceInfo))
                    .enqueue(new ProfileResponseHandler(dataSourceImpl, callback));
        }
    }
}
