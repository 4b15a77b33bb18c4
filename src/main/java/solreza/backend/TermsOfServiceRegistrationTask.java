/*
 * Runnable that registers a user's terms-of-service agreement with the CLM web service on whatever
 * thread runs it. It reaches through the owning WebServiceClient to its WebClmUseCaseImpl and
 * WebClmRepositoryImpl, and builds an API config from the use case's client settings. It reports
 * the outcome through a TermsOfServiceAgreementCallback wrapped around a result listener that
 * refers back to this task. Without a stored access token it stops with NOT_LOGGED_IN_CLM, and an
 * unsupported agreement status yields SYSTEM_ERROR. Otherwise the request goes to the API's
 * register call and a TermsOfServiceAgreementObserver receives the outcome.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmAgreementStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterTermsOfServiceAgreementRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterTermsOfServiceAgreementListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterTermsOfServiceAgreementErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmTermsOfServiceApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmAgreementStatus;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterTermsOfServiceAgreementRequest;

public final class TermsOfServiceRegistrationTask implements Runnable {
    public final IWebRegisterTermsOfServiceAgreementListener listener;
    public final WebServiceClient owner;
    public final WebClmRegisterTermsOfServiceAgreementRequest request;

    public TermsOfServiceRegistrationTask(WebServiceClient webServiceClient, WebClmRegisterTermsOfServiceAgreementRequest webClmRegisterTermsOfServiceAgreementRequest, IWebRegisterTermsOfServiceAgreementListener iWebRegisterTermsOfServiceAgreementListener) {
        this.owner = webServiceClient;
        this.request = webClmRegisterTermsOfServiceAgreementRequest;
        this.listener = iWebRegisterTermsOfServiceAgreementListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebClmUseCase imageSettingsService = this.owner.imageSettingsService;
        WebClmRegisterTermsOfServiceAgreementRequest webClmRequest = this.request;
        TermsOfServiceAgreementResultListener resultListener = new TermsOfServiceAgreementResultListener(this);
        // The owner's imageSettingsService must be a WebClmUseCaseImpl, and its repository a
        // WebClmRepositoryImpl; any other implementation throws ClassCastException here or at the
        // cast below.
        WebClmUseCaseImpl useCase = (WebClmUseCaseImpl) imageSettingsService;
        WebClmRepository clmRepository = useCase.repository;
        TermsOfServiceAgreementCallback callback = new TermsOfServiceAgreementCallback(resultListener);
        WebApiClient.Config config = WebApiClientFactory.create(useCase.clientSettings);
        WebClmRepositoryImpl repository = (WebClmRepositoryImpl) clmRepository;
        SolreZaLogger logger = WebClmRepositoryImpl.logger;
        logger.trace("RegisterTermsOfServiceAgreement Start");
        // With no token the callback gets NOT_LOGGED_IN_CLM with a null payload and no API object
        // is even created.
        if (repository.sessionStore.getAccessToken() == null) {
            logger.debug("registerTermsOfServiceAgreement not logged in clm");
            callback.onResult(WebRegisterTermsOfServiceAgreementErrorCode.NOT_LOGGED_IN_CLM, null);
            return;
        }
        ClmTermsOfServiceApi api = new ClmTermsOfServiceApi("https://api.example/", config);
        ClmRegisterTermsOfServiceAgreementRequest clmRequest;
        try {
            String agreedVersionClm = webClmRequest.getAgreedVersionClm();
            String agreedVersionNis = webClmRequest.getAgreedVersionNis();
            WebClmAgreementStatus agreementStatus = webClmRequest.getAgreementStatus();
            ClmAgreementStatus status;
            // Only YES and NO convert; any other status throws, and the catch below turns that
            // into SYSTEM_ERROR. A null status makes the switch throw NullPointerException, which
            // that catch does not handle.
            switch (agreementStatus) {
                case YES:
                    status = ClmAgreementStatus.YES;
                    break;
                case NO:
                    status = ClmAgreementStatus.NO;
                    break;
                default:
                    throw new IllegalArgumentException("IllegalArgument convertClmAgreementStatus.");
            }
            clmRequest = new ClmRegisterTermsOfServiceAgreementRequest(agreedVersionClm, agreedVersionNis, status);
        } catch (IllegalArgumentException e) {
            WebClmRepositoryImpl.logger.error(e, "Failed create clmRegisterTermsOfServiceAgreementRequest");
            callback.onResult(WebRegisterTermsOfServiceAgreementErrorCode.SYSTEM_ERROR, null);
            return;
        }
        // The token is read from the session store a second time here, and the observer gets both
        // the repository and the callback that carries the final result.
        api.register(clmRequest, repository.sessionStore.getAccessToken()).c(new TermsOfServiceAgreementObserver(repository, callback));
    }
}
