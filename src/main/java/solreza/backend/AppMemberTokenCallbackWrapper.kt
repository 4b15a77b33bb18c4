/*
 * Forwards the completion or error of an app member token request to the listener in the holder,
 * logging a RemoteException instead of letting it reach the caller.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode

class AppMemberTokenCallbackWrapper(val callback: AppMemberTokenListenerHolder) {
    fun notifyCompleted() {
        val holder = this.callback
        try {
            // Only RemoteException is caught; any other exception from the listener propagates.
            holder.listener.onCompleted()
        } catch (e: RemoteException) {
            WebServiceClient.logger.e(e, "Encountered RemoteException")
        }
    }

    fun notifyError(
        errorCode: WebGetAppMemberTokenErrorCode,
        response: WebNcasFaapiErrorResponse?
    ) {
        val holder = this.callback
        try {
            holder.listener.onError(errorCode, response)
        } catch (ex: RemoteException) {
            WebServiceClient.logger.e(ex, "Encountered RemoteException")
        }
    }
}
