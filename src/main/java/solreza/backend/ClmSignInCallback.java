/*
 * Handles the result of a sign-in web call and turns it into one listener notification. A response
 * with a non-empty token stores the request's email plus the token and metadata, builds a sign-in
 * response with the user's products, and delivers it through the callback holder. An error body is
 * mapped to server error details, and a bare 403 gets synthesized details. Any other result, or a
 * transport failure, reports an error without details.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmProduct;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmTokenExpired;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInClmErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmProduct;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmTokenExpired;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import java.util.ArrayList;

public final class ClmSignInCallback extends callbacks.ApiResultCallback {
    public final RepositoryHolder3 signInPresenter;
    public final WebSignInErrorNotifier signInListener;
    public final WebClmSignInRequest signInRequest;

    public ClmSignInCallback(RepositoryHolder3 signInPresenter, WebSignInErrorNotifier signInListener, WebClmSignInRequest request) {
        this.signInPresenter = signInPresenter;
        this.signInListener = signInListener;
        this.signInRequest = request;
    }

    /**
     * Maps an HTTP status and server error to the code shown to callers. A 403 always becomes
     * E029, whatever the body says. A 422 keeps E029 only when the server sent it. Anything else
     * passes the server code through, e.g. 422 with E011 stays E011. The original must carry a
     * non-null error, since its message is read on every path.
     */
    public static WebClmErrorResponse toErrorResponse(ClmErrorResponse original, int code) {
        if (code == 403) {
            return new WebClmErrorResponse(original.getError().getMessage(), "E029");
        }
        if (code == 422 && original.getError().getCode().getValue().equals("E029")) {
            return new WebClmErrorResponse(original.getError().getMessage(), "E029");
        }
        return new WebClmErrorResponse(original.getError().getMessage(), original.getError().getCode().getValue());
    }

    /**
     * Nothing to do here, because every outcome is handled in onNext or onError.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any transport-level failure is reported as FAILED_COMMUNICATION_TO_SERVER with no error
        // details.
        RepositoryHolder3.logger.e(e, "API onError %s", e.getMessage());
        this.signInListener.notifyError(WebSignInClmErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public void onNext(Object obj) {
        WebApiResult webApiResult = (WebApiResult) obj;
        if (webApiResult.getBody() != null) {
            ClmSignInClmResponse clmSignInClmResponse2 = (ClmSignInClmResponse) webApiResult.getBody();
            // A null or zero-length token both count as missing; the flag is tested twice below.
            Boolean valueOf = Boolean.valueOf(clmSignInClmResponse2.getToken() == null || clmSignInClmResponse2.getToken().length() == 0);
            if (!valueOf.booleanValue()) {
                // Credentials are stored only when a token is present. The email comes from the
                // original request, not the response.
                ClmCredentialStore repository = this.signInPresenter.repository;
                String email = this.signInRequest.getEmail();
                ((ClmAccountRepositoryImpl) repository.accountRepository).preferences.setEmail(email);
                this.signInPresenter.repository.storeClmToken(clmSignInClmResponse2.getToken());
                this.signInPresenter.repository.storeClmMetadata(clmSignInClmResponse2.getMdata());
            } else {
                RepositoryHolder3.logger.e("ClmSignIn Token Error");
            }
            // A missing token ends with SYSTEM_ERROR and no success callback, even though the HTTP
            // body was present.
            if (valueOf.booleanValue()) {
                this.signInListener.notifyError(WebSignInClmErrorCode.SYSTEM_ERROR, null);
                return;
            }
            // Any value other than UNEXPIRED, including null, maps to EXPIRED.
            WebClmTokenExpired webClmTokenExpired = clmSignInClmResponse2.getTokenExpired() == ClmTokenExpired.UNEXPIRED ? WebClmTokenExpired.UNEXPIRED : WebClmTokenExpired.EXPIRED;
            ArrayList arrayList = new ArrayList();
            // Products are looked up by the decimal string keys "1" through "n", where n is the
            // map size, and missing keys are skipped. For a map of size 3 with keys "1", "2" and
            // "5", only the first two are added and "5" is never read.
            Integer num = 1;
            while (num.intValue() <= clmSignInClmResponse2.getUsersProducts().size()) {
                ClmProduct clmProduct = (ClmProduct) clmSignInClmResponse2.getUsersProducts().get(num.toString());
                if (clmProduct != null) {
                    arrayList.add(new WebClmProduct(clmProduct.getModelNumber(), clmProduct.getSerialNumber()));
                }
                num = Integer.valueOf(num.intValue() + 1);
            }
            WebClmSignInResponse webClmSignInResponse = new WebClmSignInResponse(webClmTokenExpired, clmSignInClmResponse2.getLatestTosVersion(), clmSignInClmResponse2.getAgreedTosVersion(), clmSignInClmResponse2.getAccountDuration(), arrayList);
            SignInCallbackHolder callbackHolder = this.signInListener.callbackHolder;
            try {
                // The success result reaches the remote listener through
                // callbackHolder.task.listener. A RemoteException is only logged, so no error is
                // reported afterwards.
                callbackHolder.task.listener.onCompleted(webClmSignInResponse);
            } catch (RemoteException e) {
                WebServiceClient.logger.e(e, "Encountered RemoteException");
            }
        } else if (webApiResult.getErrorBody() != null) {
            RepositoryHolder3.logger.e("clmSignIn Error :" + webApiResult.getCode());
            ClmErrorResponse clmErrorResponse = (ClmErrorResponse) webApiResult.getErrorBody();
            // Server code E011 clears the stored account preferences before the error is reported.
            if (clmErrorResponse.getError().getCode().getValue().equals("E011")) {
                ((ClmAccountRepositoryImpl) this.signInPresenter.repository.accountRepository).preferences.clear();
            }
            this.signInListener.notifyError(WebSignInClmErrorCode.SERVER_ERROR, toErrorResponse(clmErrorResponse, webApiResult.getCode()));
        } else if (webApiResult.getCode() == 403) {
            RepositoryHolder3.logger.e("clmSignIn Error :" + webApiResult.getCode());
            this.signInListener.notifyError(WebSignInClmErrorCode.SERVER_ERROR, toErrorResponse(new ClmErrorResponse(new ClmErrorResponse.Error("", ClmErrorCode.NOT_ALLOW_INTEGRATED_USERS_TO_ACCESS_SIGN_IN)), webApiResult.getCode()));
        } else {
            // With neither a body nor a 403, only the raw error body is logged and the listener
            // gets SERVER_ERROR with null details.
            RepositoryHolder3.logger.e("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.signInListener.notifyError(WebSignInClmErrorCode.SERVER_ERROR, null);
        }
    }
}
