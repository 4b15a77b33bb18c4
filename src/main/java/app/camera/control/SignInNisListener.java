/*
 * Handles the result of a sign-in request. On success it sets up and starts analytics tracking for
 * the application, then finishes sign-in with the callback. On error it builds a message and a
 * maintenance flag and hands them to the main activity in a DispatchCallback of kind 4, which
 * shows the dialog and continues the callback chain.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInNisListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;

public final class SignInNisListener extends IWebSignInNisListener.Stub {
    public final ResultCallback callback;

    public SignInNisListener(ResultCallback result) {
        this.callback = result;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInNisListener
    public void onCompleted(WebNisSignInResponse response) {
        AnalyticsTracker.initTracker2(AppState.mainActivity.getApplication());
        AnalyticsTracker.lifecycleStart2(AppState.mainActivity.getApplication());
        AppState.finishSignIn(this.callback);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInNisListener
    public void onError(WebSignInNisErrorCode error, WebNisSystemErrorResponse responseData) {
        // If the account state reports not registered for false but registered for true, a fixed
        // string resource is shown and the error codes are never looked at.
        if (!AppState.accountState.isRegistered(false) && AppState.accountState.isRegistered(true)) {
            // string resource id
            String err_text = AppState.mainActivity.getString(2131821192);
            AppState.mainActivity.runCallback(new DispatchCallback(err_text, this.callback, false, 4));
            return;
        }
        String errCode = null;
        String str = null;
        // Server codes NSERO90001 and NSERO90002 map to MAINTENANCE. Any other server code leaves
        // errCode null, so the client error decides.
        if (responseData != null) {
            String code = responseData.getCode();
            if (code.equals("NSERO90001") || code.equals("NSERO90002")) {
                str = "MAINTENANCE";
            }
            errCode = str;
        }
        // Only FAILED_COMMUNICATION_TO_SERVER gets its own code. Every other error passes null to
        // getErrorMessage and isMaintenance.
        if (errCode == null) {
            switch (error) {
                case FAILED_COMMUNICATION_TO_SERVER:
                    errCode = "FAILED_COMMUNICATION_TO_SERVER";
                    break;
                default:
                    errCode = null;
                    break;
            }
        }
        String message = CameraServiceHolder.getErrorMessage(errCode);
        boolean isMaintained = CameraServiceHolder.isMaintenance(errCode);
        AppState.mainActivity.runCallback(new DispatchCallback(message, this.callback, isMaintained, 4));
    }
}
