/*
 * Declares an asynchronous request for a list of AutoTransferImage entries, answered through a
 * Callback with either the list in onSuccess or one ErrorCode in onError.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;

import java.util.List;

public interface AutoTransferImageInfoForCameraUseCase {

    /**
     * Returns nothing, so the result reaches the caller only through the given callback.
     */
    void requestAutoTransferImageInfo(Callback callback);

    interface Callback {

        void onSuccess(List<AutoTransferImage> imageList);

        void onError(ErrorCode errorCode);

    }

    enum ErrorCode {

        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // Timeoutエラー
        TIMEOUT,
        // リストの取得に失敗
        FAILED_GET_LIST,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
