/*
 * Starts the NIS sign-in web call for the connection-aware task behind the provider. When neither
 * sign-in precondition holds, it instead reports NOT_LOGGED_IN_CLM straight to the callback.
 */
package solreza.backend;

import okhttp3.OkHttpClient;
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.nis.apis.NisAuthenticationApi;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisReferrer;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInRequest;

public final class NisSignInImpl implements NisSignIn {
    public final TimeoutConfigFactory apiConfig;
    public final CameraEventListener provider;

    public NisSignInImpl(CameraEventListener cameraEventListener, TimeoutConfigFactory timeoutConfigFactory) {
        this.provider = cameraEventListener;
        this.apiConfig = timeoutConfigFactory;
    }

    public final void signIn(SignInCallback signInCallback) {
        ConnectionAwareTask connectionAwareTask = (ConnectionAwareTask) this.provider;
        // A fresh OkHttpClient is built from apiConfig on every call.
        OkHttpClient config = ConfigBuilder.build(this.apiConfig);
        SolreZaLogger solreZaLogger = ConnectionAwareTask.LOGGER;
        solreZaLogger.t("nisSignIn Start");
        // Sign-in proceeds when the stored ReleaseStatus preference is NCAS_RELEASED, or when the
        // connection has login info. A missing preference falls back to DEFAULT_STATUS. A stored
        // string that names no ReleaseStatus makes valueOf throw IllegalArgumentException.
        if (ReleaseStatus.valueOf(((ReleaseStatusStore2) connectionAwareTask.hostInfo).preferences.sharedPreferences.getString("ReleaseStatus", ReleaseStatusStore.DEFAULT_STATUS.name())) == ReleaseStatus.NCAS_RELEASED || connectionAwareTask.connection.getLoginInfo() != null) {
            // Sends the API key, the authorization and a request with null details and the OTHERS
            // referrer. The outcome is handed to a NisSignInSubscriber that wraps signInCallback.
            new NisAuthenticationApi("https://photo-service.example/", config).signIn(((NisApiKeyHolder) connectionAwareTask.taskContext).apiKey, connectionAwareTask.connection.getAuthorization(), new NisSignInRequest(new NisSignInRequest.Details(null, null, NisReferrer.OTHERS))).c(new NisSignInSubscriber(connectionAwareTask, new SecondaryComponentHolder(signInCallback)));
            return;
        }
        solreZaLogger.d("NisSignIn not logged in clm");
        // Reported synchronously, with a null error response.
        signInCallback.onError(WebSignInNisErrorCode.NOT_LOGGED_IN_CLM, null);
    }
}
