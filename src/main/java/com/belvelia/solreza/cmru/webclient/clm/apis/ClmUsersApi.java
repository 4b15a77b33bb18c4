/*
 * Queries CLM for user data. get returns the user for a token, and the two presence calls look up
 * CLM-linked or NIS users from a request. Each method logs its input at verbose level, builds a
 * ClmWebService, calls one endpoint, then applies maintenanceFallback before wrapWithErrorResult.
 * A maintenance page therefore arrives as an error WebApiResult, while network failures and other
 * errors still reach onError.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetUserResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import rx.Observable;

import solreza.webclient.ClmWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

/**
 * CLM・ユーザAPI。
 */

public class ClmUsersApi extends ClmApi {
    /**
     * Instance logger so these entries are tagged with this class rather than ClmApi.
     */
    WebLogger logger = new WebLogger(ClmUsersApi.class);

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmUsersApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmUsersApi(final String baseUrl, final OkHttpClient tokenService) {
        super(baseUrl, tokenService);
    }

    /**
     * ユーザ情報を取得する。
     *
     * @param token 認証トークン。
     * @return ユーザ情報を取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetUserResponse, ClmErrorResponse>> get(String token) {
        // Only the token's presence is logged, masked as ****; a null token is logged as null and
        // is still sent to getUser.
        logger.logVerbose("token: %s", token != null ? "****" : null);

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getUser(token)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * リンクユーザ一覧を取得する。
     *
     * @param clmGetClmUserPresenceRequest リクエスト情報。
     * @return リンクユーザ一覧を取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetClmUserPresenceResponse, ClmErrorResponse>> getClmUserPresence(ClmGetClmUserPresenceRequest clmGetClmUserPresenceRequest) {
        // A null request throws NullPointerException at toDumpString, before any service is
        // created.
        logger.logVerbose("request: %s", clmGetClmUserPresenceRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getClmUserPresence(clmGetClmUserPresenceRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * NISユーザ一覧を取得する。
     *
     * @param clmGetNisUserPresenceRequest リクエスト情報。
     * @return NISユーザ一覧を取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetNisUserPresenceResponse, ClmErrorResponse>> getNisUserPresence(ClmGetNisUserPresenceRequest clmGetNisUserPresenceRequest) {
        // Same chain as getClmUserPresence with the NIS types; the request object is sent as
        // given.
        logger.logVerbose("request: %s", clmGetNisUserPresenceRequest.toDumpString());

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getNisUserPresence(clmGetNisUserPresenceRequest)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }
}
