/*
 * Rx subscriber that turns the web API result of a smart-device-id registration into calls on the
 * remote listener in holder.listenerHolder. onNext reports onCompleted when the result has a body
 * and reports onError otherwise, building a WebNpnsErrorResponse from the parsed error body when
 * there is one. An error on the stream itself always reports FAILED_COMMUNICATION_TO_SERVER with
 * no response. The stream's onCompleted does nothing, so the listener hears only through onNext or
 * onError. Each remote call catches RemoteException and only logs it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsRegisterSmartDeviceIdResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterSmartDeviceIdErrorCode;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdResponse;

public final class RegisterSmartDeviceIdCallback extends rx.Subscriber
{
    public final SmartDeviceIdRegistrar registrar;
    public final ImageInfoHolder holder;

    public RegisterSmartDeviceIdCallback(SmartDeviceIdRegistrar smartDeviceIdRegistrar, ImageInfoHolder imageInfoHolder)
    {
        super();
        registrar = smartDeviceIdRegistrar;
        holder = imageInfoHolder;
    }

    @Override
    public final void onError(Throwable th)
    {
        SmartDeviceIdRegistrar.logger.e(th, "API onError : %s", th.getMessage());
        WebRegisterSmartDeviceIdErrorCode code = WebRegisterSmartDeviceIdErrorCode.FAILED_COMMUNICATION_TO_SERVER;
        SmartDeviceIdListenerHolder listenerHolder = holder.listenerHolder;
        try
        {
            listenerHolder.listener.onError(code, null);
        }
        catch (RemoteException e)
        {
            WebServiceImpl.logger.e(e, "registerSmartDeviceId onError Error");
        }
    }

    @Override
    public final void onCompleted()
    {
    }

    @Override
    public final void onNext(Object obj)
    {
        // Assumes the emitted item is a WebApiResult; the presence of a body alone decides
        // success, without checking the result code.
        WebApiResult result = (WebApiResult) obj;
        if (result.getBody() != null)
        {
            // The result and the response object are built but not passed on; only completion is reported
            ((NpnsRegisterDeviceIdResponse) result.getBody()).getResult();
            new WebNpnsRegisterSmartDeviceIdResponse("0");
            SmartDeviceIdListenerHolder listenerHolder = holder.listenerHolder;
            try
            {
                listenerHolder.listener.onCompleted();
            }
            catch (RemoteException e)
            {
                WebServiceImpl.logger.e(e, "registerSmartDeviceId onComplete Error");
            }
            return;
        }
        SmartDeviceIdRegistrar.logger.e("registerDeviceId Error :" + result.getCode());
        NpnsErrorResponse npnsErrorResponse = (NpnsErrorResponse) result.getErrorBody();
        // A missing error body is treated as a transport failure, and a present one as a
        // server-side error. Example: a result with no body and no error body yields
        // FAILED_COMMUNICATION_TO_SERVER with a null response.
        WebRegisterSmartDeviceIdErrorCode code = npnsErrorResponse == null
                ? WebRegisterSmartDeviceIdErrorCode.FAILED_COMMUNICATION_TO_SERVER
                : WebRegisterSmartDeviceIdErrorCode.SERVER_ERROR;
        WebNpnsErrorResponse response = null;
        if (npnsErrorResponse != null)
        {
            // Assumes getError() is non-null whenever an error body exists.
            WebApiSafetyEnum errorCode = npnsErrorResponse.getError().getCode();
            String errorCodeValue;
            // A missing error code becomes a null code string in the response, while the message
            // is still passed along.
            if (errorCode != null)
            {
                errorCodeValue = (String) errorCode.getValue();
            } else
            {
                errorCodeValue = null;
            }
            response = new WebNpnsErrorResponse(npnsErrorResponse.getError().getMessage(), errorCodeValue);
        }
        SmartDeviceIdListenerHolder listenerHolder = holder.listenerHolder;
        try
        {
            listenerHolder.listener.onError(code, response);
        }
        catch (RemoteException e)
        {
            WebServiceImpl.logger.e(e, "registerSmartDeviceId onError Error");
        }
    }
}
