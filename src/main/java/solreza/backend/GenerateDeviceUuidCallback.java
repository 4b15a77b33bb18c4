/*
 * Handles the result of a device-UUID generation web call. On success it saves the UUID in
 * preferences and passes it to the request's listener. Otherwise it reports a
 * WebGenerateDeviceUuidErrorCode through the notifier, with a WebGaErrorResponse when the server
 * gave details. onNext checks the body first, then the error body, then neither; onError covers
 * calls that failed before a result arrived.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGenerateDeviceUuidErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

public final class GenerateDeviceUuidCallback extends Subscribers.BaseSubscriber {

    public final DeviceUuidStore deviceUuidStore;

    public final ErrorCallbackNotifier2 notifier;

    public GenerateDeviceUuidCallback(DeviceUuidStore deviceUuidStore, ErrorCallbackNotifier2 notifier) {
        this.deviceUuidStore = deviceUuidStore;
        this.notifier = notifier;
    }

    @Override
    public final void onNext(Object obj) {
        WebApiResult webApiResult = (WebApiResult) obj;
        if (webApiResult.getBody() != null) {
            GaGenerateDeviceUuidResponse gaGenerateDeviceUuidResponse = (GaGenerateDeviceUuidResponse) webApiResult.getBody();
            // Success needs the status code to equal SUCCESS; a null status code is not success
            // and falls through to the checks below.
            if (gaGenerateDeviceUuidResponse.getStatusCode() != null && gaGenerateDeviceUuidResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_SUCCESS)) {
                DeviceUuidStore.logger.trace("GaGenerateDeviceUuidApi: The device uuid has generated.");
                // The UUID is stored before the listener is called, so it stays persisted even if
                // the listener throws RemoteException.
                this.deviceUuidStore.prefs.setDeviceUuid(gaGenerateDeviceUuidResponse.getDeviceUuid());
                ErrorCallbackNotifier2 errorCallbackNotifier2 = this.notifier;
                String deviceUuid = gaGenerateDeviceUuidResponse.getDeviceUuid();
                GenerateDeviceUuidAction action = errorCallbackNotifier2.action;
                try {
                    action.request.generateDeviceUuidListener.onCompleted(deviceUuid);
                } catch (RemoteException e) {
                    WebBackendService.logger.error(e, "Encountered RemoteException");
                }
            } else if (gaGenerateDeviceUuidResponse.getStatusCode() == null || !gaGenerateDeviceUuidResponse.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
                DeviceUuidStore.logger.error("GaGenerateDeviceUuidApi: The release status is illegal.");
                this.notifier.notifyError(WebGenerateDeviceUuidErrorCode.SYSTEM_ERROR, (WebGaErrorResponse) null);
            } else {
                DeviceUuidStore.logger.trace("GaGenerateDeviceUuidApi: Failed to get the device uuid.");
                // A FAILURE status becomes SERVER_ERROR with the converted status, error and fault
                // codes, and an empty reason string.
                this.notifier.notifyError(WebGenerateDeviceUuidErrorCode.SERVER_ERROR, new WebGaErrorResponse(CodeConverter.convertStatusCode(gaGenerateDeviceUuidResponse.getStatusCode()), CodeConverter.convertErrorCode(gaGenerateDeviceUuidResponse.getErrorCode()), CodeConverter.convertFaultCode(gaGenerateDeviceUuidResponse.getFaultCode()), ""));
            }
        } else if (webApiResult.getErrorBody() != null) {
            // Logs the HTTP result code alongside the failure.
            DeviceUuidStore.logger.error("generateDeviceUuid Error :" + webApiResult.getCode(), new Object[0]);
            GaErrorResponse gaErrorResponse = (GaErrorResponse) webApiResult.getErrorBody();
            // Fault mapping: a null fault gives FAILED_COMMUNICATION_TO_SERVER, and
            // APPLICATION_MAINTAINING gives APPLICATION_MAINTAINING. Illegal access, missing,
            // excessive or illegal parameter, and cause unknown give SERVER_ERROR; any other fault
            // gives SYSTEM_ERROR. For example, MISSING_PARAMETER yields SERVER_ERROR.
            this.notifier.notifyError(gaErrorResponse == null ? WebGenerateDeviceUuidErrorCode.FAILED_COMMUNICATION_TO_SERVER : gaErrorResponse.getFaultCode() == null ? WebGenerateDeviceUuidErrorCode.FAILED_COMMUNICATION_TO_SERVER : gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING) ? WebGenerateDeviceUuidErrorCode.APPLICATION_MAINTAINING : (gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER) || gaErrorResponse.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN)) ? WebGenerateDeviceUuidErrorCode.SERVER_ERROR : WebGenerateDeviceUuidErrorCode.SYSTEM_ERROR, new WebGaErrorResponse(CodeConverter.convertStatusCode(gaErrorResponse.getStatusCode()), CodeConverter.convertErrorCode(gaErrorResponse.getErrorCode()), CodeConverter.convertFaultCode(gaErrorResponse.getFaultCode()), gaErrorResponse.getReason()));
        } else {
            // Neither body nor error body: report SERVER_ERROR with no detail, and log the raw
            // error body for diagnosis.
            DeviceUuidStore.logger.error("RawErrorBody : %s", webApiResult.getRawErrorBody());
            this.notifier.notifyError(WebGenerateDeviceUuidErrorCode.SERVER_ERROR, (WebGaErrorResponse) null);
        }
    }

    @Override
    public final void onError(Throwable th) {
        DeviceUuidStore.logger.error(th, "API onError %s", th.getMessage());
        // Any throwable maps to FAILED_COMMUNICATION_TO_SERVER with no detail.
        this.notifier.notifyError(WebGenerateDeviceUuidErrorCode.FAILED_COMMUNICATION_TO_SERVER, (WebGaErrorResponse) null);
    }

    @Override
    public final void onCompleted() {
    }
}
