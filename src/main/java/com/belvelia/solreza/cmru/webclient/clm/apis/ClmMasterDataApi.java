/*
 * Fetches CLM master data. getMaster builds a ClmWebService, calls its getMaster endpoint, turns a
 * maintenance error into a 503 through maintenanceFallback, and wraps the response with
 * wrapWithErrorResult. It takes no request or token and logs nothing before the call.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetMasterResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import rx.Observable;

import solreza.webclient.ClmWebService;

import okhttp3.OkHttpClient;

/**
 * CLM・マスタデータAPI。
 */

public class ClmMasterDataApi extends ClmApi {

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmMasterDataApi(final String baseUrl) {
        // Both constructors only forward to ClmApi; this class adds no state.
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmMasterDataApi(final String baseUrl, final OkHttpClient tokenService) {
        super(baseUrl, tokenService);
    }

    /**
     * マスタデータを取得する。
     *
     * @return マスタデータを取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetMasterResponse, ClmErrorResponse>> getMaster() {
        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getMaster()
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }
}
