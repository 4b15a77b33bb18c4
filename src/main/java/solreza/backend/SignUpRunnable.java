/*
 * Performs an account sign-up against the registration web API. Run turns the caller's
 * WebClmSignUpClmAndNisRequest into a ClmSignUpRequest, issues it through a ClmAuthenticationApi,
 * and hands the outcome to a SignUpSubscriber. The subscriber reaches this runnable through a
 * ProviderHolder2 wrapped in a SignUpClmErrorNotifier, so its success report ends at the listener
 * stored here.
 */
package solreza.backend;

import okhttp3.OkHttpClient;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMailNewsStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignUpClmAndNisListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmAuthenticationApi;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmMailNewsStatus;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpRequest;

public final class SignUpRunnable implements Runnable {

    public final WebServiceClient owner;
    public final WebClmSignUpClmAndNisRequest request;
    public final IWebSignUpClmAndNisListener listener;

    public SignUpRunnable(
            final WebServiceClient owner, final WebClmSignUpClmAndNisRequest request,
            final IWebSignUpClmAndNisListener listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ServiceBindingHolder bindingHolder = (ServiceBindingHolder) this.owner.focusService;
        WebClmSignUpClmAndNisRequest signUpRequest = this.request;
        // The holder keeps a reference to this runnable, and SignUpSubscriber later reads
        // holder.runnable.listener from it to report completion.
        ProviderHolder2 holder = new ProviderHolder2(this);
        SignUpClmErrorNotifier errorNotifier = new SignUpClmErrorNotifier(holder);
        // Built from the bound service's client holder and handed to the API client below.
        OkHttpClient config =
                ConfigBuilder.build(bindingHolder.clientHolder);
        ClmSignUpService service = (ClmSignUpService) bindingHolder.serviceProvider;
        ClmAuthenticationApi api = new ClmAuthenticationApi("https://registration.example/", config);
        WebClmMailNewsStatus mn = signUpRequest.getMailNews();
        ClmMailNewsStatus d;
        // The mail-news preference is mapped as follows: an absent value stays null, ENABLE maps
        // to ENABLE, and any other value becomes DISABLE. The NIS preference below follows the
        // same rule.
        if (mn == null) {
            d = null;
        } else if (mn == WebClmMailNewsStatus.ENABLE) {
            d = ClmMailNewsStatus.ENABLE;
        } else {
            d = ClmMailNewsStatus.DISABLE;
        }
        mn = signUpRequest.getMailNewsNis();
        ClmMailNewsStatus mnn;
        if (mn == null) {
            mnn = null;
        } else if (mn == WebClmMailNewsStatus.ENABLE) {
            mnn = ClmMailNewsStatus.ENABLE;
        } else {
            mnn = ClmMailNewsStatus.DISABLE;
        }
        // Arguments follow ClmSignUpRequest's constructor order, with the two mapped mail-news
        // values last.
        ClmSignUpRequest r = new ClmSignUpRequest(
                signUpRequest.getEmail(), signUpRequest.getPassword(),
                signUpRequest.getCountryOfResidence(), signUpRequest.getTimezone(),
                signUpRequest.getLanguage(), signUpRequest.getModelNumber(),
                signUpRequest.getSerialNumber(), d, mnn);
        SignUpSubscriber sub = new SignUpSubscriber(service, errorNotifier, signUpRequest);
        // The original request also goes to the subscriber, because it supplies the email that is
        // saved after a successful sign-up.
        api.signUp(r).c(sub);
    }
}
