/*
 * Base for MSC API calls: it keeps the caller's callback weakly and acts as the NkLAsyncConnection
 * callback. Subclasses receive raw results and turn them into an NklMscApiResults value for
 * onGetLatestFirmwareInfoSuccess.
 */
package com.belvelia.solreza.cmru.communication.server.msc.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;

import java.lang.ref.WeakReference;

/**
 * MSC 抽象クラス.
 */
public abstract class NkLMscApiAbstract implements NkLAsyncConnection.NkLAsyncConnectionCallback {

    /**
     * Package-visible; a subclass sets it when it starts a request.
     */
    NkLAsyncConnection connection;
    /**
     * Weak, so a listener that has been collected is skipped rather than kept alive by a pending
     * request.
     */
    final WeakReference<NklMscApiCallback> callbackRef;

    NkLMscApiAbstract(NklMscApiCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * リクエストステータス.
     */
    public enum NklMscApiResults {
        NKL_SUCCESS,                // 成功
        NKL_ERROR_API,              // APIエラー
        NKL_ERROR_RESPONSE_PARSE,   // レスポンスのパースエラー
        NKL_ERROR_NETWORK_ACCESS,   // ネットワークアクセスエラー
    }

    /**
     * MSC APIコールバック.
     */
    public interface NklMscApiCallback {

        /**
         * ファームウェア情報取得成功通知.
         *
         * @param result   結果
         * @param response レスポンス
         */
        void onGetLatestFirmwareInfoSuccess(NklMscApiResults result, NkLMscApiFirmwareInfo[] response);
    }
}
