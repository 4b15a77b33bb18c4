package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;

import java.util.ArrayList;

/**
 * 動画ホワイトバランス制御API Getterコールバックです。
 */
public interface MovieWhiteBalanceCallback {

    /**
     * 動画ホワイトバランス制御Getterへの要求が成功した時に呼び出されます。
     */
    void onMovieWhiteBalanceGet(CameraMovieWhiteBalance movieWhiteBalance,
                                ArrayList movieWhiteBalanceList);

    /**
     * 動画ホワイトバランス制御Getterの操作に失敗したときに呼び出されます。
     */
    void onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode errorCode);
}
