package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

/**
 * アクティブカメラ変更ユースケース
 */
public interface ActiveCameraChangeUseCase {

    /**
     * アクティブカメラ変更を行う
     *
     * @param cameraId カメラID
     * @return {@link ResultCode}
     */
    ResultCode changeActiveCamera(String cameraId);

    /**
     * 結果コード.
     */
    enum ResultCode {

        /**
         * 正常に処理が完了したことを通知する.
         */
        SUCCESS,

        /**
         * 指定されたCameraIDが存在しない場合に通知する.
         */
        NOT_FOUND,

        /**
         * エラーに分岐されない例外が発生した場合に通知されます.
         */
        SYSTEM_ERROR
    }
}
