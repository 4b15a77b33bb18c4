package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;

/**
 * BTCペアリングユースケース
 */
public interface BtcPairingUseCase {

    /**
     * Steps of BTC pairing. The search is followed by bonding and then COMPLETE.
     */
    enum Progress {

        /**
         * ペアリングBTC検索を開始した
         */
        SEARCH_START,

        /**
         * BTCのペアリング登録を開始した
         */
        BOND_START,

        /**
         * ペアリングBTCが完了した
         */
        COMPLETE,
    }

    /**
     * Failure reasons for BTC pairing. COULD_NOT_BOND is kept separate from CAMERA_NOT_FOUND,
     * because bonding can fail even after the camera has been found.
     */
    public enum ErrorCode {

        /**
         * 対象となるカメラがない
         */
        CAMERA_NOT_FOUND,

        /**
         * BTCボンディングができなかった
         */
        COULD_NOT_BOND,

        /**
         * キャンセル
         */
        CANCEL,

        /**
         * システムエラー
         */
        SYSTEM_ERROR
    }

    /**
     * Callback for BTC pairing. Besides progress and errors, onCameraFound passes along the BTC
     * address of the camera that was found.
     */
    public interface BtcPairingCallback {

        /**
         * 進捗通知
         *
         * @param event 進捗状態({@link Progress})
         */
        void onProgress(Progress event);

        /**
         * エラー通知
         *
         * @param errorCode エラーコード({@link ErrorCode})
         */
        void onError(ErrorCode errorCode);

        /**
         * カメラが見つかったことを通知。
         *
         * @param btcAdress BTCのアドレス
         */
        void onCameraFound(String btcAdress);

    }

    /**
     * ペアリング開始
     *
     * @param cameraId     カメラ固有識別子(Advertise)
     * @param scanAbility  BTC通信用のスキャンAbility
     * @param pairCallback ペアリング完了を通知するコールバック
     */
    void startPairing(String cameraId, BtcScanAbility scanAbility, BtcPairingCallback pairCallback);
}
