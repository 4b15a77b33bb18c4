/*
 * Relays a device-UUID generation error code and its GA error response to the callback reached
 * through the holder's service.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGenerateDeviceUuidErrorCode;

/**
 * Forwards device UUID generation errors to the registered callback.
 *
 */

public final class ErrorCallbackNotifier2 {

    public final ConnectionHolder3 callbackHolder;

    public ErrorCallbackNotifier2(final ConnectionHolder3 holder) {
        this.callbackHolder = holder;
    }

    public final void notifyError(
            final WebGenerateDeviceUuidErrorCode errorCode,
            final WebGaErrorResponse gaErrorResponse) {
        try {
            // A RemoteException from the callback is logged and swallowed, so notifyError never
            // passes it to its caller.
            callbackHolder.service.callback.onError(errorCode, gaErrorResponse);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
