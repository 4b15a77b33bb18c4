/*
 * Handles the result of a CLM get-user web call and passes it on through a ClmUserErrorForwarder.
 * onNext checks the WebApiResult in a fixed order. A body is converted and delivered to the
 * forwarder's user callback listener. Otherwise an error body is reported as SERVER_ERROR with
 * details. With neither, SERVER_ERROR is reported without details. onError reports
 * FAILED_COMMUNICATION_TO_SERVER, and onCompleted does nothing.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetUserResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmUserErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetUserResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class ClmGetUserSubscriber extends ResultSubscriber
{
    public final BackendService owner;
    public final ClmUserErrorForwarder callback;

    public ClmGetUserSubscriber(final BackendService owner, final ClmUserErrorForwarder callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable t) {
        // Transport failures reach here rather than onNext, and are reported with null details.
        BackendService.logger.e(t, "API onError %s", t.getMessage());
        this.callback.notifyError(WebGetClmUserErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public final void onNext(final Object o) {
        final WebApiResult body;
        // The body is checked first, so the error body is only read when the body is null.
        if ((body = (WebApiResult)o).getBody() != null) {
            final ClmUserErrorForwarder callback = this.callback;
            final ClmGetUserResponse clmGetUserResponse = (ClmGetUserResponse)body.getBody();
            // Copies six fields (customer id, email, country of residence, timezone, language,
            // account duration) into the response passed to the listener.
            final WebClmGetUserResponse response = new WebClmGetUserResponse(clmGetUserResponse.getCustomerId(), clmGetUserResponse.getEmail(), clmGetUserResponse.getCountryOfResidence(), clmGetUserResponse.getTimezone(), clmGetUserResponse.getLanguage(), clmGetUserResponse.getAccountDuration());
            final ClmGetUserCallback userCallback = callback.userCallback;
            try {
                userCallback.operation.listener.onCompleted(response);
            }
            catch (RemoteException e) {
                WebServiceClient.logger.e(e, "Encountered RemoteException");
            }
        }
        else if (body.getErrorBody() != null) {
            BackendService.logger.e("clmGetUserResponse Error :" + body.getCode());
            final ClmErrorResponse.Error error = ((ClmErrorResponse)body.getErrorBody()).getError();
            final WebClmErrorResponse webClmErrorResponse = new WebClmErrorResponse(error.getMessage(), error.getCode().getValue());
            // Error code E011 also clears the stored consumer info from the repository's consumer
            // store before the error is reported.
            if (webClmErrorResponse.getCode().equals("E011")) {
                ((ClmUserDataSource)this.owner.repository.source).consumerStore.clearConsumerInfo();
            }
            this.callback.notifyError(WebGetClmUserErrorCode.SERVER_ERROR, webClmErrorResponse);
        }
        else {
            // With neither a body nor an error body, only the raw error body is logged and the
            // caller gets no details.
            BackendService.logger.e("RawErrorBody : %s", body.getRawErrorBody());
            this.callback.notifyError(WebGetClmUserErrorCode.SERVER_ERROR, null);
        }
    }
}
