package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 動画ホワイトバランス制御API Setterコールバックです。
 */
public interface MovieWhiteBalanceSetCallback {

    /**
     * 動画ホワイトバランス制御値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * 動画ホワイトバランス制御の操作に失敗したときに呼び出されます。
     */
    void onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode errorCode);
}
