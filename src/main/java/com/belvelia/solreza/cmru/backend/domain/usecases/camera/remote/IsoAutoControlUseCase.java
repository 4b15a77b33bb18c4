package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * ISO-Auto設定
 */
public interface IsoAutoControlUseCase {

    /**
     * ISO-Auto設定結果コード
     */
    enum ErrorCode {
        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラの機種が未サポートとなる機能の場合にカメラからリターンされる.
         */
        UNSUPPORTED_ACTION,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }
}
