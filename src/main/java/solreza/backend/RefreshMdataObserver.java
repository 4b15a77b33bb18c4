/*
 * Observes the result of a refresh-mdata web call and turns it into one outcome for a
 * RefreshMdataErrorNotifier. On a successful response carrying mdata, it stores the mdata through
 * the handler's data source and then signals completion to the session's result listener. Every
 * other case becomes a WebRefreshMdataErrorCode, sometimes with a WebGaErrorResponse built from
 * the server's status, error and fault codes.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshMdataErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

public final class RefreshMdataObserver extends T4.d_2 {

    public final RefreshMdataErrorNotifier callback;
    public final ConnectionHandler2 task;

    public RefreshMdataObserver(ConnectionHandler2 convertibleConnector, RefreshMdataErrorNotifier dataTransformer) {
        this.task = convertibleConnector;
        this.callback = dataTransformer;
    }

    @Override
    public void onError(Throwable th) {
        // Any throwable from the call itself, whatever its type, is reported as
        // FAILED_COMMUNICATION_TO_SERVER with no error detail.
        ConnectionHandler2.LOGGER.e(th, "API onError %s", th.getMessage());
        this.callback.notifyError(WebRefreshMdataErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public void onNext(Object obj) {
        WebApiResult webApiResult = (WebApiResult) obj;
        // A body, an error body and neither are checked in that order, so a result carrying both
        // is treated as a body.
        if (webApiResult.getBody() != null) {
            GaRefreshMdataResponse gaRefreshMdataResponse = (GaRefreshMdataResponse) webApiResult.getBody();
            // Success needs a non-null SUCCESS status and non-empty mdata. A SUCCESS status with
            // empty mdata matches neither this nor the FAILURE branch and ends as SYSTEM_ERROR.
            if (gaRefreshMdataResponse.getStatusCode() != null && gaRefreshMdataResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_SUCCESS) && !gaRefreshMdataResponse.getMdata().isEmpty()) {
                ConnectionHandler2.LOGGER.t("GaRefreshMdataApi: Refresh mdata Succeed.");
                ConnectionHandler2.LOGGER.t("refreshMdata sava token after GaRefreshMdataApi.");
                // The mdata is saved before completion is signalled, so the listener runs only
                // after the new value is stored.
                this.task.dataSource.saveMdata(gaRefreshMdataResponse.getMdata());
                SessionHolder relay = this.callback.relay;
                try {
                    // The listener is called through a remote interface; a RemoteException is only
                    // logged and is not turned into an error notification.
                    relay.session.resultListener.onCompleted();
                } catch (RemoteException e) {
                    WebServiceImpl.LOGGER.e(e, "Encountered RemoteException");
                }
            } else if (gaRefreshMdataResponse.getStatusCode() != null && gaRefreshMdataResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
                ConnectionHandler2.LOGGER.t("GaRefreshMdataApi: Refresh mdata Failed.");
                RefreshMdataErrorNotifier ruleTransformer = this.callback;
                WebRefreshMdataErrorCode webRefreshMdataErrorCode = WebRefreshMdataErrorCode.SERVER_ERROR;
                GaErrorCode gaErrorCode = GaErrorCode.GA_ERROR_CODE_INVALID_MDATA;
                GaFaultCode gaFaultCode = GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN;
                // Missing codes fall back to FAILURE, INVALID_MDATA and CAUSE_UNKNOWN before
                // conversion, so the error response is built even when the server omits them.
                GaStatusCode statusCode = gaRefreshMdataResponse.getStatusCode() != null ? gaRefreshMdataResponse.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE;
                GaErrorCode gaErrorCode2 = gaRefreshMdataResponse.getErrorCode() != null ? gaRefreshMdataResponse.getErrorCode() : gaErrorCode;
                GaFaultCode gaFaultCode2 = gaRefreshMdataResponse.getFaultCode() != null ? gaRefreshMdataResponse.getFaultCode() : gaFaultCode;
                ruleTransformer.notifyError(webRefreshMdataErrorCode, new WebGaErrorResponse(CodeConverter.convertStatusCode(statusCode), CodeConverter.convertErrorCode(gaErrorCode2), CodeConverter.convertFaultCode(gaFaultCode2), ""));
            } else {
                // Reached for any status other than SUCCESS or FAILURE, including a null status.
                ConnectionHandler2.LOGGER.e("GaRefreshMdataApi: System Error.");
                this.callback.notifyError(WebRefreshMdataErrorCode.SYSTEM_ERROR, null);
            }
        } else if (webApiResult.getErrorBody() != null) {
            ConnectionHandler2.LOGGER.e("refreshMdata Error :" + webApiResult.getCode());
            GaErrorResponse gaErrorResponse = (GaErrorResponse) webApiResult.getErrorBody();
            RefreshMdataErrorNotifier ruleTransformer = this.callback;
            // The error code is chosen from the fault code. No error response or no fault code
            // gives FAILED_COMMUNICATION_TO_SERVER, and an APPLICATION_MAINTAINING fault gives
            // APPLICATION_MAINTAINING. The illegal access, missing, excessive and illegal
            // parameter and unknown cause faults give SERVER_ERROR, and any other fault gives
            // SYSTEM_ERROR; for example, a MISSING_PARAMETER fault yields SERVER_ERROR.
            ruleTransformer.notifyError(
                    gaErrorResponse == null ? WebRefreshMdataErrorCode.FAILED_COMMUNICATION_TO_SERVER : gaErrorResponse.getFaultCode() == null ? WebRefreshMdataErrorCode.FAILED_COMMUNICATION_TO_SERVER : gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING) ? WebRefreshMdataErrorCode.APPLICATION_MAINTAINING : (gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN)) ? WebRefreshMdataErrorCode.SERVER_ERROR : WebRefreshMdataErrorCode.SYSTEM_ERROR,
                    new WebGaErrorResponse(CodeConverter.convertStatusCode(gaErrorResponse.getStatusCode() != null ? gaErrorResponse.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE), CodeConverter.convertErrorCode(gaErrorResponse.getErrorCode() != null ? gaErrorResponse.getErrorCode() : GaErrorCode.GA_ERROR_CODE_INVALID_MDATA), CodeConverter.convertFaultCode(gaErrorResponse.getFaultCode() != null ? gaErrorResponse.getFaultCode() : GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN), gaErrorResponse.getReason() != null ? gaErrorResponse.getReason() : ""));
        } else {
            // With neither a body nor an error body, only the raw error body is logged and
            // SERVER_ERROR is reported without detail.
            ConnectionHandler2.LOGGER.e("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.callback.notifyError(WebRefreshMdataErrorCode.SERVER_ERROR, null);
        }
    }

    /**
     * Completion of the stream reports nothing; success is signalled only from onNext.
     */
    @Override
    public void onCompleted() {
    }
}
