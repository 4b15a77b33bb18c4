/*
 * Forwards admin-token results to the listener in WebAdminTokenListenerHolder, catching and
 * logging RemoteException so that a failed delivery does not reach the caller.
 */
package solreza.backend

import android.os.RemoteException

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasAuthErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode

/**
 * getAdminTokenリクエストコールバッククラス
 */
internal class AdminTokenCallbackSender(val callback: WebAdminTokenListenerHolder) {

    /**
     * Each notify method reads callback.listener at the moment it is called. Only RemoteException
     * is caught; any other exception from the listener propagates.
     */
    fun notifyCompleted(adminAccessToken: String) {
        try {
            callback.listener.onCompleted(adminAccessToken)
        } catch (e: RemoteException) {
            WebServiceClient.logger.e(e, "Encountered RemoteException")
        }
    }

    fun notifyError(errorCode: WebGetAdminTokenErrorCode, errorResponse: WebNcasAuthErrorResponse?) {
        try {
            callback.listener.onError(errorCode, errorResponse)
        } catch (e: RemoteException) {
            WebServiceClient.logger.e(e, "Encountered RemoteException")
        }
    }

}
