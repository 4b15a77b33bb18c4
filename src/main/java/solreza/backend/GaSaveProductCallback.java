/*
 * Turns the result of a GA save-product web call into a call on SaveProductErrorNotifier. On
 * success the product token goes to the result listener. On failure an error code goes out,
 * sometimes with a WebGaErrorResponse. onNext checks the WebApiResult in this order: no body but
 * an error body, no body and no error body, a body that is not a usable success, and finally
 * success. Each of these paths makes one call. onError covers thrown failures, and onCompleted
 * does nothing. Server codes pass through CodeConverter, with fixed defaults used in place of any
 * null field.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSaveProductErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

public final class GaSaveProductCallback extends webapi.ResultSubscriber {

    /**
     * Gets every error report. On success only its receiver field is used, to reach the result
     * listener directly, and notifyError is skipped.
     */
    public final SaveProductErrorNotifier callback;


    public GaSaveProductCallback(final SaveProductErrorNotifier callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable th) {
        CameraStateHolder.LOGGER.e(th, "API onError %s", th.getMessage());
        // Any thrown failure, whatever its cause, is reported as a communication failure with no
        // response details.
        this.callback.notifyError(WebSaveProductErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public final void onNext(final Object obj) {
        // Reason text sent with an error-body report; it stays empty when the server gives none.
        String str = "";
        final WebApiResult webApiResult = (WebApiResult) obj;
        // A null body means the server answered with an error, so success data is only ever read
        // from a non-null body.
        if (webApiResult.getBody() == null) {
            if (webApiResult.getErrorBody() != null) {
                CameraStateHolder.LOGGER.e("GaSaveProductApi Error :" + webApiResult.getCode());
                final GaErrorResponse gaErrorResponse = (GaErrorResponse) webApiResult.getErrorBody();
                // Starts as communication failure and keeps that value when the parsed error body
                // or its fault code is null.
                WebSaveProductErrorCode webSaveProductErrorCode = WebSaveProductErrorCode.FAILED_COMMUNICATION_TO_SERVER;
                if (gaErrorResponse != null) {
                    if (gaErrorResponse.getFaultCode() != null) {
                        // Maps the fault code. Application-maintaining becomes
                        // APPLICATION_MAINTAINING. Illegal access, missing, excessive or illegal
                        // parameter, and unknown cause become SERVER_ERROR. Any other code becomes
                        // SYSTEM_ERROR. For example, GA_FAULT_CODE_MISSING_PARAMETER yields
                        // SERVER_ERROR.
                        webSaveProductErrorCode = gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING) ? WebSaveProductErrorCode.APPLICATION_MAINTAINING : gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN) ? WebSaveProductErrorCode.SERVER_ERROR : WebSaveProductErrorCode.SYSTEM_ERROR;
                    }
                }
                // Defaults for each field the error body leaves null, so CodeConverter is never
                // handed a null here.
                GaStatusCode gaStatusCode = GaStatusCode.GA_STATUS_CODE_FAILURE;
                GaErrorCode gaErrorCode = GaErrorCode.GA_ERROR_CODE_INVALID_MDATA;
                GaFaultCode gaFaultCode = GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN;
                if (gaErrorResponse != null) {
                    if (gaErrorResponse.getStatusCode() != null) {
                        gaStatusCode = gaErrorResponse.getStatusCode();
                    }
                    if (gaErrorResponse.getErrorCode() != null) {
                        gaErrorCode = gaErrorResponse.getErrorCode();
                    }
                    if (gaErrorResponse.getFaultCode() != null) {
                        gaFaultCode = gaErrorResponse.getFaultCode();
                    }
                    if (gaErrorResponse.getReason() != null) {
                        str = gaErrorResponse.getReason();
                    }
                }
                this.callback.notifyError(webSaveProductErrorCode, new WebGaErrorResponse(CodeConverter.convertStatusCode(gaStatusCode), CodeConverter.convertErrorCode(gaErrorCode), CodeConverter.convertFaultCode(gaFaultCode), str));
                return;
            }
            // With neither a body nor a parsed error body, only the raw error text is logged and
            // SERVER_ERROR is reported without details.
            CameraStateHolder.LOGGER.e("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.callback.notifyError(WebSaveProductErrorCode.SERVER_ERROR, null);
            return;
        }
        final GaSaveProductResponse gaSaveProductResponse = (GaSaveProductResponse) webApiResult.getBody();
        // Success needs a non-null SUCCESS status and a non-empty product token. Because of
        // short-circuit evaluation, the token is only checked when the status is SUCCESS.
        if (gaSaveProductResponse.getStatusCode() == null || !gaSaveProductResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_SUCCESS) || gaSaveProductResponse.getProductToken().isEmpty()) {
            // Any status other than FAILURE is treated as a system error. This includes a null
            // status and SUCCESS with an empty token.
            if (gaSaveProductResponse.getStatusCode() == null || !gaSaveProductResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
                CameraStateHolder.LOGGER.e("GaSaveProductApi: System Error.");
                this.callback.notifyError(WebSaveProductErrorCode.SYSTEM_ERROR, null);
                return;
            }
            // An explicit FAILURE status is reported as SERVER_ERROR with the converted codes and
            // an empty reason.
            CameraStateHolder.LOGGER.t("GaSaveProductApi: Failed.");
            final SaveProductErrorNotifier callback = this.callback;
            final WebSaveProductErrorCode serverError = WebSaveProductErrorCode.SERVER_ERROR;
            final GaStatusCode gaStatusCode2 = GaStatusCode.GA_STATUS_CODE_FAILURE;
            final GaErrorCode gaErrorCode2 = GaErrorCode.GA_ERROR_CODE_INVALID_MDATA;
            final GaFaultCode gaFaultCode2 = GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN;
            // The status reaching this point is always FAILURE, so statusCode ends as FAILURE
            // either way.
            GaStatusCode statusCode = gaStatusCode2;
            if (gaSaveProductResponse.getStatusCode() != null) {
                statusCode = gaSaveProductResponse.getStatusCode();
            }
            GaErrorCode errorCode = gaErrorCode2;
            if (gaSaveProductResponse.getErrorCode() != null) {
                errorCode = gaSaveProductResponse.getErrorCode();
            }
            GaFaultCode faultCode = gaFaultCode2;
            if (gaSaveProductResponse.getFaultCode() != null) {
                faultCode = gaSaveProductResponse.getFaultCode();
            }
            callback.notifyError(serverError, new WebGaErrorResponse(CodeConverter.convertStatusCode(statusCode), CodeConverter.convertErrorCode(errorCode), CodeConverter.convertFaultCode(faultCode), ""));
            return;
        }
        CameraStateHolder.LOGGER.t("GaSaveProductApi: Succeed.");
        final SaveProductErrorNotifier callback2 = this.callback;
        final String productToken = gaSaveProductResponse.getProductToken();
        final SaveProductResultReceiver receiver = callback2.receiver;
        try {
            // The token goes straight to the listener held by the notifier's receiver; a
            // RemoteException from that call is logged, not rethrown.
            receiver.delegate.resultListener.onCompleted(productToken);
        } catch (final RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
