package com.belvelia.solreza.cmru.backend.domain.usecases.camera.management;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;

/**
 * カメラ電池残量取得I/F
 */
public interface CameraBatteryStatusUseCase {


    /**
     * Reasons passed to BatteryStatusCallback.onError when the battery status cannot be delivered.
     * A request that is cancelled ends with CANCEL instead of a status.
     */
    enum ErrorCode {

        /**
         * エラー理由. 有効なカメラが見つからないエラー <br/>
         */
        ACTIVE_CAMERA_NOT_FOUND,

        /**
         * エラー理由. （カメラと）接続されていない <br/>
         */
        NOT_CONNECTED,


        /**
         * エラー理由. システムエラー <br/>
         * その他予期しない例外が発生
         */
        SYSTEM_ERROR,

        /**
         * エラー理由. イベントキャンセル <br/>
         */
        CANCEL
    }
    
    /**
     * Callback for requestBatteryStatus. The only outcomes it can report are a received status or
     * one ErrorCode.
     */
    public interface BatteryStatusCallback {

        /**
         * Receives the battery status of the camera that was queried. The parameter is named
         * camera, but its type is CameraBatteryStatus.
         */
        void onBatteryStatusReceived(CameraBatteryStatus camera);

        /**
         * @param errorCode エラーコード({@link ErrorCode})
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * カメラの電池情報を取得する
     */
    void requestBatteryStatus(BatteryStatusCallback callback);


}
