/*
 * Declares product registration against a web API in two forms. registerProduct reports either a
 * response, or an error code with the server's error body, through ClmRegisterProductCallback.
 * registerProductAutomatically returns a RegisterAutomaticallyResult directly instead. Both
 * methods take an okhttp3 Call from the caller along with the request body.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.web.clm;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;

import okhttp3.Call;

/**
 * WebAPI(説明書登録)
 */
public interface ClmRegisterProductRepository {

    /**
     * RETRY marks the no-response case apart from ERROR, so a caller can tell a missing reply from
     * a rejected request.
     */
    enum RegisterAutomaticallyResult {
        /** 成功(応答有) */
        SUCCESS,
        /** 失敗 */
        ERROR,
        /** リトライ(応答なし) */
        RETRY,
    }

    /**
     * onError receives both the mapped error code and the server's error response body.
     */
    interface ClmRegisterProductCallback {
        /** 成功 */
        void onSuccess(WebClmRegisterProductResponse response);
        /** エラー */
        void onError(WebRegisterProductErrorCode errorCode, WebClmErrorResponse response);
    }

    /**
     * 登録
     * @param request 説明書登録API_Requestボディ
     * @param callback コールバック
     * @param call API.CALLクラス
     */
    void registerProduct(
            final WebClmRegisterProductRequest request,
            final ClmRegisterProductCallback callback,
            final Call call);

    /**
     * アカウントが存在しない場合に作成するプロダクトのレコードも同時に作成する。
     * バックグランドで実行される想定。
     * 失敗した場合は、結果は何も通知しない（サーバに登録されたログは出るが、アプリでは検知しない）
     *
     * 登録処理の実行結果
     * @param request 説明書登録API_Requestボディ
     * @param call API.CALLクラス
     * @return RegisterAutomaticallyResult
     */
    RegisterAutomaticallyResult registerProductAutomatically(
            final WebClmRegisterProductRequest request,
            final Call call);

}
