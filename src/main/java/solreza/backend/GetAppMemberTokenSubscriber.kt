/*
 * Turns the outcome of a member-token web request into exactly one callback result. onError maps
 * thrown errors, while onNext checks a result in a fixed order: a body means success and the
 * refresh token is saved, then service-unavailable, then an error body, then anything else as a
 * system error. onCompleted does nothing.
 */
package solreza.backend

import com.fasterxml.jackson.databind.JsonMappingException
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.FaapiErrorCode
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenResponse
import rx.Subscriber

class GetAppMemberTokenSubscriber(val repository: NcasRepositoryImpl, val callback: AppMemberTokenCallbackWrapper) : Subscriber<WebApiResult>() {
    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        NcasRepositoryImpl.getLogger().e(e, "getAppMemberToken onError: $e")
        // A JsonMappingException means the reply could not be mapped, so it becomes SYSTEM_ERROR;
        // every other throwable is treated as a communication failure.
        callback.notifyError(if (e is JsonMappingException) WebGetAppMemberTokenErrorCode.SYSTEM_ERROR else WebGetAppMemberTokenErrorCode.FAILED_COMMUNICATION_TO_SERVER, null)
    }

    override fun onNext(result: WebApiResult) {
        handleResult(result)
    }

    private fun handleResult(result: WebApiResult) {
        // Order matters: a body wins outright, and the service-unavailable check runs before the
        // error body is read, so an unavailable reply that also carries an error body still
        // reports MAINTAINING_ERROR.
        if (result.body != null) {
            // The body is cast without a check; any other body type throws ClassCastException
            // here.
            val response = result.body as NcasGetAppMemberTokenResponse
            NcasRepositoryImpl.getLogger().t("getAppMemberToken subscribe succeeded. response: $response")
            // The refresh token is saved before the callback is told of success.
            NcasRepositoryImpl.getTokenManagementRepository(repository).saveRefreshToken(response.refreshToken)
            callback.notifyCompleted()
        } else if (WebApiResultUtils.isServiceUnavailable(result)) {
            NcasRepositoryImpl.getLogger().e("getAppMemberToken subscribe failed MAINTAINING_ERROR")
            callback.notifyError(WebGetAppMemberTokenErrorCode.MAINTAINING_ERROR, null)
        } else if (result.errorBody != null) {
            val errorResponse = result.errorBody as NcasFaapiErrorResponse
            NcasRepositoryImpl.getLogger().e("getAppMemberToken subscribe failed SERVER_ERROR. code: ${result.code}, response: $errorResponse")
            // Only this path gives the caller details, converting the server's response code to a
            // FaapiErrorCode and passing its message; every other error path passes null.
            callback.notifyError(WebGetAppMemberTokenErrorCode.SERVER_ERROR, WebNcasFaapiErrorResponse(FaapiErrorCode.toErrorCode(errorResponse.responseCode), errorResponse.message))
        } else {
            NcasRepositoryImpl.getLogger().e("getAppMemberToken subscribe failed SYSTEM_ERROR")
            callback.notifyError(WebGetAppMemberTokenErrorCode.SYSTEM_ERROR, null)
        }
    }
}
