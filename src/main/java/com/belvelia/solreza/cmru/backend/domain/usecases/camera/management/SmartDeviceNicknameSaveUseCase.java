package com.belvelia.solreza.cmru.backend.domain.usecases.camera.management;

import java.io.UnsupportedEncodingException;

/**
 * スマートデバイスニックネーム保存UseCaseインターフェース
 */
public interface SmartDeviceNicknameSaveUseCase {

    /**
     * スマートデバイスのニックネームを保存します.
     *
     * @param nickname スマートデバイスのニックネーム
     * @return 実行結果
     * @throws UnsupportedEncodingException パラメータ解析エラー発生時に通知されます.
     */
    ResultCode saveNickname(String nickname) throws UnsupportedEncodingException;

    /**
     * 結果コード.
     */
    enum ResultCode {

        /**
         * 正常に設定した. <br/>
         */
        SUCCESS,

        /**
         * 規定に沿っていないニックネームで設定しようとした. <br/>
         */
        INVALID_NICKNAME,

        /**
         * システムエラー. <br>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }
}
