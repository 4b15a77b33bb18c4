/*
 * Fetches the set of terms of service and registers the user's agreement through CLM. Both methods
 * follow the same path: a verbose log of the request, a new ClmWebService from the inherited
 * Retrofit setup, and the endpoint call. Then maintenanceFallback turns a maintenance page into a
 * 503 Response, and wrapWithErrorResult yields a WebApiResult whose error side is
 * ClmErrorResponse. Only register takes a token, which is passed straight through to the endpoint.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterTermsOfServiceAgreementRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterTermsOfServiceAgreementResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import rx.Observable;

import solreza.webclient.ClmWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

/**
 * CLM・規約API。
 */

public class ClmTermsOfServiceApi extends ClmApi {
    /**
     * Per-instance logger so these entries carry this class rather than ClmApi.
     */
    WebLogger logger = new WebLogger(ClmTermsOfServiceApi.class);

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmTermsOfServiceApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmTermsOfServiceApi(final String baseUrl, final OkHttpClient tokenService) {
        super(baseUrl, tokenService);
    }

    /**
     * 規約一式を取得する。
     *
     * @param clmGetTermsOfServiceRequest リクエスト情報。
     * @return 規約一式を取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetTermsOfServiceResponse, ClmErrorResponse>> get(ClmGetTermsOfServiceRequest clmGetTermsOfServiceRequest) {
        // get passes only the request to the endpoint; no token is involved. A null request throws
        // at toDumpString.
        logger.logVerbose("request: %s", clmGetTermsOfServiceRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getTermsOfService(clmGetTermsOfServiceRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * 規約の同意確認を登録する。
     *
     * @param clmRegisterTermsOfServiceAgreementRequest リクエスト情報。
     * @param token                                     認証トークン。
     * @return 規約の同意確認を登録する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmRegisterTermsOfServiceAgreementResponse, ClmErrorResponse>> register(ClmRegisterTermsOfServiceAgreementRequest clmRegisterTermsOfServiceAgreementRequest, String token) {
        // The request is dumped in full, while the token on the next line is logged only as ****
        // or null.
        logger.logVerbose("request: %s", clmRegisterTermsOfServiceAgreementRequest.toDumpString());
        logger.logVerbose("token: %s", token != null ? "****" : null);

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .registerTermsOfServiceAgreement(clmRegisterTermsOfServiceAgreementRequest, token)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }
}
