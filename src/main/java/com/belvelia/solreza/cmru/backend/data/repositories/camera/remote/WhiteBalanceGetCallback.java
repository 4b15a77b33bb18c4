package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

import java.util.ArrayList;

/**
 * WhiteBalance Getterコールバックです。
 */
public interface WhiteBalanceGetCallback {

    /**
     * WhiteBalance Getterへの要求が成功した時に呼び出されます。
     */
    void onWhiteBalanceGet(CameraWhiteBalance whiteBalance, ArrayList point);

    /**
     * WhiteBalance Getterの操作に失敗したときに呼び出されます。
     */
    void onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode errorCode);
}
