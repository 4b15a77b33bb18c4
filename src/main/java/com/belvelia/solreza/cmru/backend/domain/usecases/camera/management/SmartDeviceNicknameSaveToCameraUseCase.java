package com.belvelia.solreza.cmru.backend.domain.usecases.camera.management;

/**
 * スマートデバイスニックネーム保存UseCaseインターフェース
 */
public interface SmartDeviceNicknameSaveToCameraUseCase {

    /**
     * スマートデバイスのニックネームをアクティブカメラへ設定する。
     *
     * @return 実行結果
     */
    ResultCode saveNicknameToCamera();

    /**
     * 結果コード.
     */
    enum ResultCode {

        /**
         * 正常に設定した.
         */
        COMPLETED,

        /**
         * 対象となるカメラがない.
         */
        ACTIVE_CAMERA_NOT_FOUND,

        /**
         * カメラとの通信が失敗した.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * システムエラー.
         */
        SYSTEM_ERROR,

        /**
         * キャンセルされた.
         */
        CANCEL
    }
}
