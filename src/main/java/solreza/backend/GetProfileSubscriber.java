/*
 * Handles the result of a profile request. A successful response stores the mail address and tells
 * the listener whether the item-delete flag is "1". Every other outcome is reported through
 * callback.notifyError with a WebGetProfileErrorCode, plus error details built from the response
 * codes where the response provides them. onError reports a communication failure, and onCompleted
 * does nothing because onNext already reports every outcome.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetProfileErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

import reactive.ApiSubscriber;

public final class GetProfileSubscriber extends ApiSubscriber {
    public final GaGetProfileRepository api;
    public final GetProfileErrorNotifier callback;

    public GetProfileSubscriber(GaGetProfileRepository api2, GetProfileErrorNotifier iCallback) {
        this.api = api2;
        this.callback = iCallback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Any failure of the request itself, whatever the throwable, is reported as
        // FAILED_COMMUNICATION_TO_SERVER with no details.
        GaGetProfileRepository.logger.e(e, "API onError %s", e.getMessage());
        this.callback.notifyError(WebGetProfileErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
    }

    @Override
    public final void onNext(Object o) {
        WebApiResult result = (WebApiResult) o;
        if (result.getBody() != null) {
            GaGetProfileResponse response = (GaGetProfileResponse) result.getBody();
            // Success requires a SUCCESS status code and a non-empty item-delete flag. A SUCCESS
            // status with an empty flag is therefore handled as an error.
            if (response.getStatusCode() == null || !response.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_SUCCESS) || response.getItemDelFlg().toString().isEmpty()) {
                // A null status, or any status other than FAILURE, gives SYSTEM_ERROR with no
                // details. Only a FAILURE status gives SERVER_ERROR with details.
                if (response.getStatusCode() == null || !response.getStatusCode().equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
                    GaGetProfileRepository.logger.e("GaGetProfileApi: System Error.");
                    this.callback.notifyError(WebGetProfileErrorCode.SYSTEM_ERROR, null);
                    return;
                }
                GaGetProfileRepository.logger.t("GaGetProfileApi: Failed.");
                // Null codes are replaced by FAILURE, INVALID_MDATA and CAUSE_UNKNOWN before
                // conversion, and the reason is left empty.
                this.callback.notifyError(WebGetProfileErrorCode.SERVER_ERROR, new WebGaErrorResponse(CodeConverter.convertStatusCode(response.getStatusCode() != null ? response.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE), CodeConverter.convertErrorCode(response.getErrorCode() != null ? response.getErrorCode() : GaErrorCode.GA_ERROR_CODE_INVALID_MDATA), CodeConverter.convertFaultCode(response.getFaultCode() != null ? response.getFaultCode() : GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN), ""));
                return;
            }
            GaGetProfileRepository.logger.t("GaGetProfileApi: Succeed.");
            AccountRepository accountRepository = this.api.accountRepository;
            String mailAddress = response.getMailAddress();
            ((PreferenceAccountDataSource) accountRepository.dataSource).store.saveMailAddress(mailAddress);
            GetProfileResultHandler callbacks = this.callback.callbacks;
            // Only the exact string "1" means deleted; "0" or any other value reports false.
            boolean isItemDeleted = response.getItemDelFlg().toString().equals("1");
            try {
                // A RemoteException from the listener is logged and not passed on.
                callbacks.delegate.listener.onCompleted(isItemDeleted);
            } catch (RemoteException e) {
                WebServiceStub.logger.e(e, "Encountered RemoteException");
            }
        } else if (result.getErrorBody() != null) {
            // When there is no body but an error body, the error body is cast to GaErrorResponse
            // and mapped by fault code.
            GaGetProfileRepository.logger.e("getProfile Error :" + result.getCode());
            GaErrorResponse response2 = (GaErrorResponse) result.getErrorBody();
            // With no fault code the result is FAILED_COMMUNICATION_TO_SERVER, and
            // APPLICATION_MAINTAINING maps to itself. Illegal access, missing, excessive or
            // illegal parameter, and cause unknown give SERVER_ERROR; any other fault gives
            // SYSTEM_ERROR. Null codes and a null reason take the same defaults as the
            // success-path failure.
            this.callback.notifyError((response2 == null || response2.getFaultCode() == null) ? WebGetProfileErrorCode.FAILED_COMMUNICATION_TO_SERVER : response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING) ? WebGetProfileErrorCode.APPLICATION_MAINTAINING : (response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS) || response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER) || response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER) || response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER) || response2.getFaultCode().equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN)) ? WebGetProfileErrorCode.SERVER_ERROR : WebGetProfileErrorCode.SYSTEM_ERROR, new WebGaErrorResponse(CodeConverter.convertStatusCode(response2.getStatusCode() != null ? response2.getStatusCode() : GaStatusCode.GA_STATUS_CODE_FAILURE), CodeConverter.convertErrorCode(response2.getErrorCode() != null ? response2.getErrorCode() : GaErrorCode.GA_ERROR_CODE_INVALID_MDATA), CodeConverter.convertFaultCode(response2.getFaultCode() != null ? response2.getFaultCode() : GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN), response2.getReason() != null ? response2.getReason() : ""));
        } else {
            // With neither a body nor an error body, only the raw error text is logged, and
            // SERVER_ERROR is reported with no details.
            GaGetProfileRepository.logger.e("RawErrorBody : %s", result.getRawErrorBody());
            this.callback.notifyError(WebGetProfileErrorCode.SERVER_ERROR, null);
        }
    }
}
