/*
 * Receives the result of a web request that unregisters a smart device id and reports it to the
 * listener reached through the ConnectionHolder's target. A response with any non-null body is
 * reported as completed. Otherwise, a missing error body gives FAILED_COMMUNICATION_TO_SERVER.
 * With an error body it is SERVER_ERROR plus a WebNpnsErrorResponse built from the server's
 * message and code. A stream error becomes FAILED_COMMUNICATION_TO_SERVER with no details;
 * RemoteException from the listener is logged, not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsUnregisterSmartDeviceIdResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebUnregisterSmartDeviceIdErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse;

import reactive.ResultSubscriber;

public final class UnregisterDeviceIdObserver extends ResultSubscriber {

    public final UnregisterDeviceIdUseCase unregisterUseCase;
    public final ConnectionHolder callback;

    public UnregisterDeviceIdObserver(UnregisterDeviceIdUseCase useCase, ConnectionHolder holder)
    {
        this.unregisterUseCase = useCase;
        this.callback = holder;
    }

    @Override
    public final void onError(final Throwable th) {
        // The throwable is only logged; the listener gets the error code with null details.
        UnregisterDeviceIdUseCase.logger.e(th, "API onError %s", th.getMessage());

        ConnectionHolder holder2 = this.callback;
        WebUnregisterSmartDeviceIdErrorCode webApiErrorCode = WebUnregisterSmartDeviceIdErrorCode.FAILED_COMMUNICATION_TO_SERVER;
        WebUnregisterSmartDeviceIdHolder holder = holder2.target;

        try {
            // A listener call can throw RemoteException across a binder boundary; it is logged and
            // swallowed.
            holder.listener.onError(webApiErrorCode, null);
        } catch (final RemoteException exception) {
            NmsNpnsWebClient.LOGGER.e(exception, "unregisterSmartDeviceId onError Error");
        }
    }

    @Override
    public final void onNext(final Object obj) {
        WebApiResult result = (WebApiResult) obj;
        // Any non-null body counts as success, whatever its contents.
        if (result.getBody() != null) {
            ConnectionHolder holder2 = this.callback;
            ((NpnsDeleteDeviceIdResponse) result.getBody()).getResult();
            new WebNpnsUnregisterSmartDeviceIdResponse("0");
            WebUnregisterSmartDeviceIdHolder holder = holder2.target;

            try {
                holder.listener.onCompleted();
                // Both branches return, so the error handling below runs only for a result without
                // a body.
                return;
            } catch (final RemoteException exception) {
                NmsNpnsWebClient.LOGGER.e(exception, "unregisterSmartDeviceId onComplete Error");
                return;
            }
        }

        UnregisterDeviceIdUseCase.logger.e("unregisterDeviceId Error :" + result.getCode());
        // The error body is cast to NpnsErrorResponse and is null when the server sent none.
        NpnsErrorResponse errorResult = (NpnsErrorResponse) result.getErrorBody();

        WebNpnsErrorResponse newError;
        WebUnregisterSmartDeviceIdErrorCode webApiErrorCode;

        ConnectionHolder holder2 = this.callback;
        // Without an error body this is reported as a communication failure; with one it is
        // reported as SERVER_ERROR.
        if (errorResult == null) {
            webApiErrorCode = WebUnregisterSmartDeviceIdErrorCode.FAILED_COMMUNICATION_TO_SERVER;
        } else {
            webApiErrorCode = WebUnregisterSmartDeviceIdErrorCode.SERVER_ERROR;
        }

        // getClass() throws NullPointerException here if the use case is null.
        this.unregisterUseCase.getClass();

        if (errorResult == null) {
            newError = null;
        } else {
            WebApiSafetyEnum errorCodeEnum = errorResult.getError().getCode();
            String errorCodeStr = null;

            // A null code enum leaves the code string null, while the message is still copied.
            if (errorCodeEnum != null) {
                errorCodeStr = (String) errorCodeEnum.getValue();
            }

            String errorMessage = errorResult.getError().getMessage();
            newError = new WebNpnsErrorResponse(errorMessage, errorCodeStr);
        }

        WebUnregisterSmartDeviceIdHolder holder = holder2.target;

        try {
            // newError is null exactly when there was no error body.
            holder.listener.onError(webApiErrorCode, newError);
        } catch (final RemoteException exception) {
            NmsNpnsWebClient.LOGGER.e(exception, "unregisterSmartDeviceId onError Error");
        }
    }

    @Override
    public final void onCompleted() {}
}
