/*
 * Handles the result of a soft-token enable check by overriding onNext, onError and onCompleted of
 * T4.d_2. onNext sorts each WebApiResult into three paths: a parsed body, a parsed error body, or
 * neither. Only a successful body reaches the config callback held in the reporter's
 * callbackHolder, which receives whether the flag equals "1". Every other path, like onError,
 * calls reportSoftTokenEnableError with a WebCheckSoftTokenEnableErrorCode and, where server codes
 * exist, a converted WebGaErrorResponse. onCompleted does nothing, so results come only from
 * onNext and onError.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebCheckSoftTokenEnableErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

public final class GaCheckSoftTokenEnableSubscriber extends T4.d_2 {
    /**
     * Target of every error report; its callbackHolder also gives the success path its callback.
     */
    public final SoftTokenErrorReporter callback;

    public GaCheckSoftTokenEnableSubscriber(SoftTokenErrorReporter reporter) {
        this.callback = reporter;
    }

    @Override public final void onCompleted() {

    }

    /**
     * Any stream failure counts as not reaching the server and carries no response details.
     */
    @Override public final void onError(Throwable th) {
        ConnectionHolder5.logger.e(th, "API onError %s", th.getMessage());
        this.callback.reportSoftTokenEnableError(WebCheckSoftTokenEnableErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public final void onNext(Object obj) {
        // The cast assumes the stream emits WebApiResult; any other type throws ClassCastException
        // here.
        WebApiResult webApiResult = (WebApiResult) obj;
        if (webApiResult.getBody() != null) {
            GaCheckSoftTokenEnableResponse gaCheckSoftTokenEnableResponse = (GaCheckSoftTokenEnableResponse) webApiResult.getBody();
            // A body succeeds only when its status code is present, equals success, and the flag's
            // string form is not empty; the flag is read only after both status checks pass.
            if (gaCheckSoftTokenEnableResponse.getStatusCode() == null || !gaCheckSoftTokenEnableResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_SUCCESS) || gaCheckSoftTokenEnableResponse.getSoftTokenEnableFlg().toString().isEmpty()) {
                // Only an explicit failure status gives SERVER_ERROR with details; a missing or
                // other status, or a success status with an empty flag, falls through to
                // SYSTEM_ERROR without details.
                if (gaCheckSoftTokenEnableResponse.getStatusCode() != null && gaCheckSoftTokenEnableResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
                    ConnectionHolder5.logger.t("GaCheckSoftTokenEnableApi: Failed.");
                    // Missing error and fault codes default to INVALID_MDATA and CAUSE_UNKNOWN
                    // before conversion, and the reason is sent as an empty string.
                    this.callback.reportSoftTokenEnableError(
                            WebCheckSoftTokenEnableErrorCode.SERVER_ERROR,
                            new WebGaErrorResponse(
                                    CodeConverter.convertStatusCode(gaCheckSoftTokenEnableResponse.getStatusCode() != null ? gaCheckSoftTokenEnableResponse.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE),
                                    CodeConverter.convertErrorCode(gaCheckSoftTokenEnableResponse.getErrorCode() != null ? gaCheckSoftTokenEnableResponse.getErrorCode() : GaErrorCode.GA_ERROR_CODE_INVALID_MDATA),
                                    CodeConverter.convertFaultCode(gaCheckSoftTokenEnableResponse.getFaultCode() != null ? gaCheckSoftTokenEnableResponse.getFaultCode() : GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN),
                                    ""));
                    return;
                }
                ConnectionHolder5.logger.e("GaCheckSoftTokenEnableApi: System Error.");
                this.callback.reportSoftTokenEnableError(WebCheckSoftTokenEnableErrorCode.SYSTEM_ERROR, null);
                return;
            }
            ConnectionHolder5.logger.t("GaCheckSoftTokenEnableApi: Succeed.");
            SoftTokenErrorReporter reporter = this.callback;
            // The flag is compared by its string form, so only exactly "1" yields true; for
            // example "0" or "01" yields false.
            boolean equals = gaCheckSoftTokenEnableResponse.getSoftTokenEnableFlg().toString().equals("1");
            ConfigHolder2 callbackHolder = reporter.callbackHolder;
            // A RemoteException from the callback is only logged, so in that case no outcome
            // reaches either callback.
            try {
                callbackHolder.config.callback.onCompleted(equals);
            } catch (RemoteException e) {
                WebServiceClient.logger.e(e, "Encountered RemoteException");
            }
        } else if (webApiResult.getErrorBody() != null) {
            ConnectionHolder5.logger.e("checkSoftTokenEnable Error :" + webApiResult.getCode());
            GaErrorResponse gaErrorResponse = (GaErrorResponse) webApiResult.getErrorBody();
            SoftTokenErrorReporter errorReporter = this.callback;
            // FAILED_COMMUNICATION_TO_SERVER is the starting value and is also the result when the
            // fault code is missing.
            WebCheckSoftTokenEnableErrorCode errorCode = WebCheckSoftTokenEnableErrorCode.FAILED_COMMUNICATION_TO_SERVER;
            if (gaErrorResponse == null) {
                errorCode = WebCheckSoftTokenEnableErrorCode.FAILED_COMMUNICATION_TO_SERVER;
            } else if (gaErrorResponse.getFaultCode() == null) {
                errorCode = WebCheckSoftTokenEnableErrorCode.FAILED_COMMUNICATION_TO_SERVER;
            } else if (gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING)) {
                errorCode = WebCheckSoftTokenEnableErrorCode.APPLICATION_MAINTAINING;
            } else if (gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN)) {
                errorCode = WebCheckSoftTokenEnableErrorCode.SERVER_ERROR;
            } else {
                errorCode = WebCheckSoftTokenEnableErrorCode.SYSTEM_ERROR;
            }
            // Unlike the body failure path, this one forwards the server's reason, or an empty
            // string when it is absent.
            errorReporter.reportSoftTokenEnableError(errorCode, new WebGaErrorResponse(
                    CodeConverter.convertStatusCode(gaErrorResponse.getStatusCode() != null ? gaErrorResponse.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE),
                    CodeConverter.convertErrorCode(gaErrorResponse.getErrorCode() != null ? gaErrorResponse.getErrorCode() : GaErrorCode.GA_ERROR_CODE_INVALID_MDATA),
                    CodeConverter.convertFaultCode(gaErrorResponse.getFaultCode() != null ? gaErrorResponse.getFaultCode() : GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN),
                    gaErrorResponse.getReason() != null ? gaErrorResponse.getReason() : ""));
        } else {
            // With neither body nor error body, only the raw error body is logged and SERVER_ERROR
            // is sent without details.
            ConnectionHolder5.logger.e("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.callback.reportSoftTokenEnableError(WebCheckSoftTokenEnableErrorCode.SERVER_ERROR, null);
        }
    }
}
