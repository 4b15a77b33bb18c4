/*
 * Wraps four CLM sign-in and sign-up calls. Each method logs its request's dump string at verbose
 * level, builds a ClmWebService from the inherited Retrofit setup and calls one endpoint. It then
 * chains maintenanceFallback before wrapWithErrorResult. That order matters: the fallback must
 * replace ClmMaintenanceException with a 503 Response before the map runs, otherwise maintenance
 * would end the stream with an error instead of a WebApiResult.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import rx.Observable;

import solreza.webclient.ClmWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

/**
 * CLM・認証API。
 */

public class ClmAuthenticationApi extends ClmApi {
    /**
     * Instance field, separate from ClmApi's private static logger, so these entries are tagged
     * with this class.
     */
    WebLogger logger = new WebLogger(ClmAuthenticationApi.class);

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmAuthenticationApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmAuthenticationApi(final String baseUrl, final OkHttpClient tokenService) {
        // tokenService is handed unchanged to ClmApi and WebJsonApi, which decide how it is used.
        super(baseUrl, tokenService);
    }

    /**
     * リンクユーザとしてサインインする。
     *
     * @param clmSignInClmRequest ○リクエスト情報。
     * @return リンクユーザとしてサインインする処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmSignInClmResponse, ClmErrorResponse>> signInClm(ClmSignInClmRequest clmSignInClmRequest) {
        // The request is logged through toDumpString, not toString; a null request throws
        // NullPointerException here, before any service is created.
        logger.logVerbose("request: %s", clmSignInClmRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .signInClm(clmSignInClmRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * NISユーザとしてサインインする。
     *
     * @param clmSignInNisRequest リクエスト情報。
     * @return NISユーザとしてサインインする処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmSignInNisResponse, ClmErrorResponse>> signInNis(ClmSignInNisRequest clmSignInNisRequest) {
        // Same chain as signInClm; only the request and response types differ.
        logger.logVerbose("request: %s", clmSignInNisRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .signInNis(clmSignInNisRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * 新規登録する。
     *
     * @param clmSignUpRequest ○リクエスト情報。
     * @return 新規登録処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmSignUpResponse, ClmErrorResponse>> signUp(ClmSignUpRequest clmSignUpRequest) {
        // A maintenance page during sign-up comes back as a WebApiResult carrying a MAINTENANCE
        // error rather than as onError.
        logger.logVerbose("request: %s", clmSignUpRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .signUp(clmSignUpRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * 新規登録＆リンクする。
     *
     * @param clmSignUpAndLinkRequest ○リクエスト情報。
     * @return 新規登録＆リンクする処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmSignUpAndLinkResponse, ClmErrorResponse>> signUpAndLink(ClmSignUpAndLinkRequest clmSignUpAndLinkRequest) {
        // Same chain again; errors other than maintenance, such as network failures, still end the
        // Observable with onError.
        logger.logVerbose("request: %s", clmSignUpAndLinkRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .signUpAndLink(clmSignUpAndLinkRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }
}
