/*
 * Passes completion or error, where the error response may be null, to `callback.listener`. A
 * `RemoteException` from that binder call is logged and not rethrown, so the caller carries on.
 * Other exceptions still propagate.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshAppMemberTokenErrorCode

internal class RefreshTokenCallbackNotifier(private val callback: WebTokenRefreshHolder) {
    /**
     * 完了通知
     */
    fun notifyCompleted() {
        try {
            callback.listener.onCompleted()
        } catch (e: RemoteException) {
            WebServiceClient.logger.e(e, "Encountered RemoteException")
        }
    }

    /**
     * エラー通知
     */
    fun notifyError(errorCode: WebRefreshAppMemberTokenErrorCode, errorResponse: WebNcasFaapiErrorResponse?) {
        try {
            callback.listener.onError(errorCode, errorResponse)
        } catch (e: RemoteException) {
            WebServiceClient.logger.e(e, "Encountered RemoteException")
        }
    }
}
