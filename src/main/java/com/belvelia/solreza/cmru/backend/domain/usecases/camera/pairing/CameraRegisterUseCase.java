package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

/**
 * Use case for registering cameras and ending device registration.
 */
public interface CameraRegisterUseCase {

    /**
     * カメラ登録
     *
     * @param camId カメラを一意に識別するID
     * @param deviceName カメラの機種名
     * @param bulkDownload 一括自動ダウンロード
     * @param nickname カメラのニックネーム
     * @param btcAddress Bluetoothの機器固有のアドレス
     */
    void registerCameraWithSettings(String camId, String deviceName, boolean bulkDownload, String nickname, String btcAddress, String modelName, boolean remoteStill, boolean remoteMovie, boolean useAssist);

    /**
     * カメラ登録
     *
     * @param camId カメラを一意に識別するID
     * @param deviceName カメラの機種名
     * @param bulkDownload 一括自動ダウンロード
     * @param nickname カメラのニックネーム
     * @param btcAddress Bluetoothの機器固有のアドレス
     */
    void registerCamera(String camId, String deviceName, boolean bulkDownload, String nickname, String btcAddress, String modelName, boolean remoteStill, boolean remoteMovie, boolean useAssist);

    /**
     * カメラを端末から削除します。
     *
     * @param camId 削除するカメラの固有ID
     */
    void unregisterCamera(String camId);

    /**
     * ユーザによる登録キャンセルを通知します。
     */
    void cancelRegistration();

    /**
     * エラーコード.
     */
    enum ErrorCode {
        /**
         * The only error declared for registration is CANCEL. It corresponds to
         * cancelRegistration.
         */
        CANCEL
    }
}
