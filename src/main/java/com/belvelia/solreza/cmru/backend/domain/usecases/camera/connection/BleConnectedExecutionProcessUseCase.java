package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * Runs work that is needed while a Bluetooth connection is held.
 */
public interface BleConnectedExecutionProcessUseCase {
    /**
     * CANCEL is returned when the work was cancelled before it completed.
     */
    enum ResultCode {
        /** 成功 */
        OK,
        /** キャンセル */
        CANCEL,
    }

    /**
     * Bluetooth 接続中の処理
     * カメラと接続中にサービスで登録以外の処理が必要になった場合に使用する
     * @return ResultCode
     */
    ResultCode execute();
}
