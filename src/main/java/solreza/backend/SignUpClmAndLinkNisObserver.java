/*
 * Handles the result of a sign-up-and-link web request. On success it saves the request's email
 * and the returned token and mdata in the CLM repository, then reports the account duration to the
 * remote listener. A server error body, a result with neither body, or a thrown failure each
 * becomes an error code passed to the error forwarder. The response body is checked first, so a
 * result carrying both a body and an error body counts as success.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndLinkNisErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class SignUpClmAndLinkNisObserver extends T4.d_2<WebApiResult<ClmSignUpAndLinkResponse, ClmErrorResponse>> {

    public final SignUpClmAndLinkNisPresenter presenter;
    public final SignUpErrorForwarder callback;
    public final WebClmSignUpClmAndLinkNisRequest request;

    public SignUpClmAndLinkNisObserver(final SignUpClmAndLinkNisPresenter presenter,
                                       final SignUpErrorForwarder callback,
                                       final WebClmSignUpClmAndLinkNisRequest request) {
        this.presenter = presenter;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onCompleted() {
        // 何もしない
    }

    @Override
    public void onError(final Throwable e) {
        // Any throwable maps to FAILED_COMMUNICATION_TO_SERVER with no error response attached,
        // and is logged at debug level after notifying.
        this.callback.notifyError(WebSignUpClmAndLinkNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
        SignUpClmAndLinkNisPresenter.LOGGER.d(e, "Failed To Communication To Server");
    }

    @Override
    public void onNext(final WebApiResult<ClmSignUpAndLinkResponse, ClmErrorResponse> response) {
        final ClmSignUpAndLinkResponse responseBody = response.getBody();
        final ClmErrorResponse errorResponse = response.getErrorBody();
        // SUCCESS
        if (responseBody != null) {
            final String email = this.request.getEmail();
            final Integer accountDuration = responseBody.getAccountDuration();
            // 期間が無い場合は -1
            final Integer duration = accountDuration == null ? Integer.valueOf(-1) : accountDuration;
            // intValue() unboxes the non-null value chosen above, so a missing duration cannot
            // throw here.
            final WebClmSignUpClmAndLinkNisResponse signUpResponse = new WebClmSignUpClmAndLinkNisResponse(duration.intValue());
            // The token and mdata read here and the email are all saved to the repository before
            // the listener is told of success.
            final String token = responseBody.getToken();
            final String mdata = responseBody.getMdata();
            ((AccountInfoRepositoryImpl) this.presenter.clmRepository.accountInfoRepository).preferences.setEmail(email);
            this.presenter.clmRepository.setToken(token);
            this.presenter.clmRepository.setMdata(mdata);
            final SignUpClmAndLinkNisTask task = this.callback.task;
            try {
                // A RemoteException from the listener is logged and swallowed, so the Completed
                // log line and the return still run.
                task.service.listener.onCompleted(signUpResponse);
            } catch (final RemoteException e) {
                ClmWebServiceImpl.LOGGER.e(e, "Encountered RemoteException");
            }
            SignUpClmAndLinkNisPresenter.LOGGER.d("Completed");
            return;
        }
        // FAIL
        if (errorResponse != null) {
            // Builds the error from the server's message and its code converted with toString;
            // getError() must be non-null or this throws NullPointerException.
            final WebClmErrorResponse webErrorResponse = new WebClmErrorResponse(errorResponse.getError().getMessage(),
                    errorResponse.getError().getCode().toString());
            this.callback.notifyError(WebSignUpClmAndLinkNisErrorCode.SERVER_ERROR, webErrorResponse);
            SignUpClmAndLinkNisPresenter.LOGGER.d("Server Error: [errorCode = %s]", errorResponse.getError().getCode().toString());
        } else {
            // With neither body present, no error object is sent and the raw error body is only
            // logged.
            this.callback.notifyError(WebSignUpClmAndLinkNisErrorCode.SERVER_ERROR, null);
            SignUpClmAndLinkNisPresenter.LOGGER.d("Server Error: [errorCode = %s]", response.getRawErrorBody());
        }
    }
}
