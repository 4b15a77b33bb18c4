package com.belvelia.solreza.cmru.backend.data.repositories.web.clm;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;

/**
 * Exactly one of onCompleted or onError is expected per product registration request; onError
 * carries both an app error code and the parsed server error body.
 */
public interface ClmRegisterProductCallback {
    /**
     * 登録処理成功時の処理。
     *
     * @param result API の IF を元に生成された class。
     */
    void onCompleted(WebClmRegisterProductResponse result);

    /**
     * 登録処理失敗時の処理。
     *
     * @param errorCode エラーコード
     * @param result API の IF を元に生成された class。
     */
    void onError(WebRegisterProductErrorCode errorCode, WebClmErrorResponse result);
}
