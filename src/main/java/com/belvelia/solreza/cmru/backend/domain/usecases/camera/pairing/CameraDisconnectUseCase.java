package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

/**
 * カメラ接続解除UseCase
 */
public interface CameraDisconnectUseCase {

    /**
     * カメラを接続解除する
     *
     * @return 処理結果
     */
    ErrorCode disconnect();

    /**
     * 結果コード.
     */
    enum ErrorCode {

        /**
         * 正常にカメラとの通信を切断した. <br/>
         */
        OK,

        /**
         * カメラとの通信を切断できなかった. <br/>
         * カメラとの通信が出来ない状態である.
         */
        NG,

        /**
         * キャンセルされた.
         */
        CANCEL
    }
}
