/*
 * Turns the outcome of the getAdminToken web call into one callback on AdminTokenCallbackSender.
 * onNext passes the WebApiResult to handleResult, which picks success, maintenance, server error
 * or system error. onError maps a thrown exception to an error code, and onCompleted does nothing.
 * Every path in handleResult and onError ends in exactly one notifyCompleted or notifyError call.
 */
package solreza.backend

import com.fasterxml.jackson.databind.JsonMappingException
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.AuthErrorCode
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasAuthErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasAuthErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenResponse
import subscription.BaseSubscriber

/**
 * getAdminToken用サブスクライバ
 *
 * getAdminTokenコールバック転送
 */
internal class AdminTokenSubscriber(val replier: AdminTokenCallbackSender) : BaseSubscriber<WebApiResult>() {

    override fun onNext(webApiResult: WebApiResult) {
        handleResult(webApiResult)
    }

    override fun onCompleted() {

    }

    /**
     * A JsonMappingException, meaning the response could not be mapped, becomes SYSTEM_ERROR. Any
     * other throwable becomes FAILED_COMMUNICATION_TO_SERVER. No error response exists on this
     * path, so null is passed.
     */
    override fun onError(e: Throwable) {
        NcasApiClient.logger.e(e, "getAdminToken onError: $e")
        val de: WebGetAdminTokenErrorCode
        when (e) {
            is JsonMappingException -> {
                de = WebGetAdminTokenErrorCode.SYSTEM_ERROR
            }
            else -> {
                de = WebGetAdminTokenErrorCode.FAILED_COMMUNICATION_TO_SERVER
            }
        }
        replier.notifyError(de, null)
    }

    /**
     * The checks run in a fixed order. A present body always wins. The maintenance check comes
     * before the errorBody check, so a service-unavailable reply that carries an error body is
     * reported as MAINTAINING_ERROR, not SERVER_ERROR.
     */
    fun handleResult(apiResult: WebApiResult) {
        // 正常時
        if (apiResult.body != null) {
            // This cast requires the body to be an NcasGetAdminTokenResponse; only its accessToken
            // is passed on.
            val ok = apiResult.body as NcasGetAdminTokenResponse
            NcasApiClient.logger.t("getAdminToken subscribe succeeded. response: $ok")
            replier.notifyCompleted(ok.accessToken)
        }
        // メンテナンス中
        else if (WebApiResultUtils.isServiceUnavailable(apiResult)) {
            NcasApiClient.logger.e("getAdminToken subscribe failed MAINTAINING_ERROR")
            replier.notifyError(WebGetAdminTokenErrorCode.MAINTAINING_ERROR, null)
        }
        // アドミントークン取得失敗
        else if (apiResult.errorBody != null) {
            val err = apiResult.errorBody as NcasAuthErrorResponse
            NcasApiClient.logger.e("getAdminToken subscribe failed SERVER_ERROR. code: " + apiResult.code + ", response: " + err)
            // Converts the web-client error into the backend WebNcasAuthErrorResponse. The raw
            // error code is mapped through AuthErrorCode.toErrorCode and the description is kept
            // as it is.
            replier.notifyError(WebGetAdminTokenErrorCode.SERVER_ERROR, WebNcasAuthErrorResponse(AuthErrorCode.toErrorCode(err.errorCode), err.errorDescription))
        }
        // エラーボディーが取得できないエラー
        else {
            // This branch is reached when the reply has neither a body nor an error body and is
            // not reported as unavailable.
            NcasApiClient.logger.e("getAdminToken subscribe failed SYSTEM_ERROR")
            replier.notifyError(WebGetAdminTokenErrorCode.SYSTEM_ERROR, null)
        }
    }
}
