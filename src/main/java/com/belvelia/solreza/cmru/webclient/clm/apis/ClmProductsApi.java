/*
 * Offers two product operations. getAll fetches the products for a token through the CLM service,
 * with the usual maintenance fallback and error wrapping. The deprecated register never contacts
 * the server and emits one canned success result. Callers of register therefore get the same
 * result whatever request or token they pass.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetProductsResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterProductRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterProductResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmResponseResult;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import solreza.webclient.ClmWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

/**
 * CLM・製品API。
 */

public class ClmProductsApi extends ClmApi {
    /**
     * Instance logger so these entries carry this class rather than ClmApi.
     */
    WebLogger logger = new WebLogger(ClmProductsApi.class);

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmProductsApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmProductsApi(final String baseUrl, final OkHttpClient tokenService) {
        super(baseUrl, tokenService);
    }

    /**
     * 製品を全て取得する。
     *
     * @param token 認証トークン。
     * @return 製品を全て取得する処理のオブジェクト。
     */
    public Observable<WebApiResult<ClmGetProductsResponse, ClmErrorResponse>> getAll(String token) {
        // The token is masked: only whether it is present is logged, as **** or null, never its
        // value.
        logger.logVerbose("token: %s", token != null ? "****" : null);

        // CLMのAPIサービスを生成してAPIを呼び出す。
        return this.createService(ClmWebService.class)
                .getProducts(token)
                .onErrorResumeNext(maintenanceFallback())
                .map(this.wrapWithErrorResult());
    }

    /**
     * カメラを登録する。
     * ※CLMのAPIは呼び出さず、成功のダミーレスポンスを返す。
     *
     * @param clmRegisterProductRequest リクエスト情報。
     * @param token                     認証トークン。
     * @return カメラを登録する処理のオブジェクト。
     */
    @Deprecated
    public Observable<WebApiResult<ClmRegisterProductResponse, ClmErrorResponse>> register(ClmRegisterProductRequest clmRegisterProductRequest, String token) {
        // A one-element list fed to Observable.from emits that single result and then completes on
        // subscription.
        List<WebApiResult<ClmRegisterProductResponse, ClmErrorResponse>> response = new ArrayList<>();
        // Status 200 with a SUCCESS body carrying the number 120; the last two arguments are null.
        response.add(new WebApiResult<>(200, new ClmRegisterProductResponse(ClmResponseResult.SUCCESS, 120), null, null));
        logger.logDebug("[deprecated] response dummy data.");
        return Observable.from(response);
    }
}
