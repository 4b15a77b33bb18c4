package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * LiveViewAF実行コールバックインターフェースです。
 */
public interface LiveViewAutoFocusCallback {

    /**
     * LiveViewAF実行が開始された時に呼び出されます。
     */
    void onStarted();

    /**
     * LiveViewAF実行の操作に失敗したときに呼び出されます。
     */
    void onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode errorCode);
}
