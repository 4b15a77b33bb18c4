/*
 * Refreshes a member token over a remote API using the locally saved refresh token, and reports
 * the outcome to a listener. It reads the saved token from one injected repository, builds the
 * request with a secret key from the other, and hands an anonymous callback with onNext, onError
 * and onCompleted to the returned result. A response body stores the new refresh token before
 * completion is reported. Any other response is classified as maintenance, server error with
 * parsed detail, or system error. Errors delivered to onError become either a system error or a
 * communication failure.
 */
package solreza.backend

import com.fasterxml.jackson.databind.JsonMappingException
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.FaapiErrorCode
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshAppMemberTokenErrorCode
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.apis.NcasRefreshAppMemberTokenApi
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenRequest
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenResponse

class AppMemberTokenRefresher(
    private val ncasNativeApiWrapperRepository: NcasNativeApiWrapperRepository,
    private val ncasAppMemberTokenManagementRepository: BridgeCallback
) : RefreshAppMemberTokenRepository {

    companion object {
        private val logger = BackendLogger(AppMemberTokenRefresher::class.java)
    }

    fun refreshAppMemberToken(
        adminAccessToken: String,
        listener: RefreshTokenCallbackNotifier,
        client: okhttp3.OkHttpClient
    ) {
        logger.t("refreshAppMemberToken start")

        // Reading here and saving in onNext both go through this cast to RefreshTokenStore, so the
        // injected object must implement that interface as well as BridgeCallback.
        val savedRefreshToken = (ncasAppMemberTokenManagementRepository as RefreshTokenStore).getRefreshToken()
        // With no saved token no request is built; the listener gets NO_REFRESH_TOKEN with null
        // detail and the method returns at once.
        if (savedRefreshToken == null) {
            logger.e("refreshAppMemberToken refreshToken doesn't exit")
            listener.notifyError(WebRefreshAppMemberTokenErrorCode.NO_REFRESH_TOKEN, null)
            return
        }
        // A new API object is made on each call with the caller's client and admin access token,
        // so timeouts and retries come from that client.
        val api = NcasRefreshAppMemberTokenApi(
            "https://api.service.example/",
            client,
            adminAccessToken
        )

        // The request pairs the secret key obtained through the wrapper repository with the saved
        // refresh token read above.
        val result = api.refreshAppMemberToken(
            NcasRefreshAppMemberTokenRequest(
            "YOUR_APP_ID",
            (ncasNativeApiWrapperRepository as NisCredentialDecryptor).getAppMemberTokenSecretKey(),
            "YOUR_APP_ID",
            savedRefreshToken
        )
        )
        // This handler only logs, so a failure is logged here and again in onError below; the
        // listener is notified only once, from onError.
        val doOnError: (Throwable) -> Unit =
            { e ->
                logger.e(
                    e, "refreshAppMemberToken onError: " +
                            e.message
                )
            }
        // Errors come both through doOnError and through the subscriber's onError; only onError
        // notifies the listener.
        result.doOnError(doOnError)
            .c(object : T4.d_2<WebApiResult<NcasRefreshAppMemberTokenResponse, NcasFaapiErrorResponse>>() {
                override fun onError(e: Throwable) {
                    logger.e(e, "refreshAppMemberToken onError: $e")
                    // A JsonMappingException, meaning a response could not be mapped to the entity
                    // types, gives SYSTEM_ERROR; any other throwable gives
                    // FAILED_COMMUNICATION_TO_SERVER.
                    val errorCode = if (e is JsonMappingException) {
                        WebRefreshAppMemberTokenErrorCode.SYSTEM_ERROR
                    } else {
                        WebRefreshAppMemberTokenErrorCode.FAILED_COMMUNICATION_TO_SERVER
                    }
                    listener.notifyError(errorCode, null)
                }

                // Nothing is needed here because the listener has already been told in onNext or
                // onError.
                override fun onCompleted() {
                }

                override fun onNext(ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult: WebApiResult<NcasRefreshAppMemberTokenResponse, NcasFaapiErrorResponse>) {

                    // Branch order matters: a present body wins over everything else, and
                    // service-unavailable is checked before errorBody, so a maintenance reply that
                    // also carries an error body is reported as MAINTAINING_ERROR, not
                    // SERVER_ERROR.
                    if (ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.body != null) {

                        logger.t("refreshAppMemberToken subscribe succeeded. response: " + ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.body)

                        (ncasAppMemberTokenManagementRepository as RefreshTokenStore).saveRefreshToken(
                            ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.body.refreshToken)

                        // Completion is reported only after the new refresh token is stored, so a
                        // refresh started again from the listener reads the new token.
                        listener.notifyCompleted()
                    } else if (WebApiResultUtils.isServiceUnavailable(
                            ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult
                        )
                    ) {
                        logger.e("refreshAppMemberToken subscribe failed MAINTAINING_ERROR")

                        listener.notifyError(WebRefreshAppMemberTokenErrorCode.MAINTAINING_ERROR, null)
                    } else if (ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.errorBody != null) {
                        logger.e("refreshAppMemberToken subscribe failed SERVER_ERROR. code: " + ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.code + ", response: " + ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.errorBody)
                        // This is the only branch that passes detail: the server's responseCode
                        // goes through FaapiErrorCode.toErrorCode and is paired with the server
                        // message.
                        listener.notifyError(
                            WebRefreshAppMemberTokenErrorCode.SERVER_ERROR,
                            WebNcasFaapiErrorResponse(
                                FaapiErrorCode.toErrorCode(
                                    ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.errorBody.responseCode
                                ),
                                ncasRefreshAppMemberTokenResponseNcasFaapiErrorResponseWebApiResult.errorBody.message
                            )
                        )
                    } else {
                        // Reached when there is no body, the service is not flagged unavailable
                        // and no error body was parsed.
                        logger.e("refreshAppMemberToken subscribe failed SYSTEM_ERROR")
                        listener.notifyError(WebRefreshAppMemberTokenErrorCode.SYSTEM_ERROR, null)
                    }

                }

            })
    }
}
