/*
 * Receives a WebApiResult for a CLM master-data request in onNext. It turns the result into a
 * WebClmGetMasterResponse for the remote listener, or into a WebGetClmMasterErrorCode passed to
 * WebClmMasterErrorNotifier. Error cases are checked in a fixed order: 403, then 422 carrying
 * E030, then a missing body. Only after those are countries, timezones and languages converted.
 * onError reports a communication failure, and onCompleted does nothing.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetMasterResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMasterCountry;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMasterLanguage;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMasterTimezone;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetMasterResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import java.util.ArrayList;
import java.util.List;

public final class ClmMasterObserver extends T4.d_2 {
    public final CommonLogHolder owner;
    public final WebClmMasterErrorNotifier callback;

    public ClmMasterObserver(CommonLogHolder owner, WebClmMasterErrorNotifier callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Any throwable delivered here is reported as FAILED_COMMUNICATION_TO_SERVER with a null
        // response, whatever its type.
        this.callback.notifyError(WebGetClmMasterErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
        CommonLogHolder.LOGGER.d(e, "Failed Communication To Server");
    }

    @Override
    public final void onNext(Object o) {
        WebApiResult result = (WebApiResult) o;
        int code = result.getCode();
        // Every 403 is reported as SERVER_ERROR with code E030, whatever the body holds. A missing
        // error body gives an empty message rather than null.
        if (code == 403) {
            String message;
            if (result.getErrorBody() == null) {
                CommonLogHolder.LOGGER.d("Server Error: [errorCode = %s], WebApiResult.errorBody=null", String.valueOf(code));
                message = "";
            } else {
                message = ((ClmErrorResponse) result.getErrorBody()).getError().getMessage();
                CommonLogHolder.LOGGER.d("Server Error: [errorCode = %s]", String.valueOf(code));
            }
            WebClmErrorResponse response = new WebClmErrorResponse(message, "E030");
            this.callback.notifyError(WebGetClmMasterErrorCode.SERVER_ERROR, response);
            return;
        }

        // A 422 counts as E030 only when an error body exists and its code value equals E030. Any
        // other 422 falls through to the generic body check below.
        if (code == 422 && result.getErrorBody() != null
                && ((ClmErrorResponse) result.getErrorBody()).getError().getCode().getValue().equals("E030")) {
            String message = ((ClmErrorResponse) result.getErrorBody()).getError().getMessage();
            CommonLogHolder.LOGGER.d("Server Error: [errorCode = %s]", String.valueOf(code));
            WebClmErrorResponse response = new WebClmErrorResponse(message, "E030");
            this.callback.notifyError(WebGetClmMasterErrorCode.SERVER_ERROR, response);
            return;
        }

        ClmGetMasterResponse body = (ClmGetMasterResponse) result.getBody();
        ClmErrorResponse errorBody = (ClmErrorResponse) result.getErrorBody();
        // With no body, the error body decides the detail. If there is none, SERVER_ERROR is sent
        // with a null response; otherwise its message and code string are forwarded.
        if (body == null) {
            if (errorBody == null) {
                this.callback.notifyError(WebGetClmMasterErrorCode.SERVER_ERROR, null);
                CommonLogHolder.LOGGER.d("Server Error", result.getRawErrorBody());
                return;
            }

            WebClmErrorResponse response = new WebClmErrorResponse(errorBody.getError().getMessage(), errorBody.getError().getCode().toString());
            this.callback.notifyError(WebGetClmMasterErrorCode.SERVER_ERROR, response);
            CommonLogHolder.LOGGER.d("Server Error : [errorCode = %s]", errorBody.getError().getCode().toString());
            return;
        }

        // Countries and timezones copy the server's order values directly, and the loops expect
        // getCountries() and getTimezones() to return lists.
        ArrayList<WebClmMasterCountry> countries = new ArrayList<>();
        for (ClmGetMasterResponse.Country country : body.getCountries()) {
            countries.add(new WebClmMasterCountry(country.getCode(), country.getNameJa(), country.getNameEn(), country.getOrder()));
        }

        ArrayList<WebClmMasterTimezone> timezones = new ArrayList<>();
        for (ClmGetMasterResponse.Timezone timezone : body.getTimezones()) {
            timezones.add(new WebClmMasterTimezone(timezone.getCode(), timezone.getNameJa(), timezone.getNameEn(), timezone.getOrder()));
        }

        ArrayList<WebClmMasterLanguage> languageList = new ArrayList<>();
        List<ClmGetMasterResponse.Language> languages = body.getLanguages();
        for (int i = 0; i < languages.size(); i++) {
            Integer order = languages.get(i).getOrder();
            if (order == null) {
                // Fall back to the list position when the server sends no order
                order = i;
            }

            // Example: languages [A with order 5, B with no order] become orders 5 and 1, B taking
            // its index.
            languageList.add(new WebClmMasterLanguage(languages.get(i).getCode(), languages.get(i).getName(), order.intValue()));
        }

        WebClmGetMasterResponse response = new WebClmGetMasterResponse(countries, timezones, languageList);
        try {
            // Success bypasses the notifier's error path and goes straight to the listener in its
            // callbackHolder. A RemoteException from that listener is logged, and the method still
            // finishes.
            this.callback.callbackHolder.delegate.listener.onCompleted(response);
        }
        catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }

        CommonLogHolder.LOGGER.d("Completed");
    }
}
