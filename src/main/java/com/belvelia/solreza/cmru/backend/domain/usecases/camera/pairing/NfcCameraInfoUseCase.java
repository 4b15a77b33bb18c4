package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

import android.nfc.NdefMessage;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;

/**
 * NFCによるカメラ情報取得I/F
 */
public interface NfcCameraInfoUseCase {
    /**
     * Failure reasons for reading camera info from NFC. INVALID_NFC_DATA means the messages passed
     * in are not usable. NOT_FOUND means they are valid, but no camera info could be obtained from
     * them.
     */
    enum ErrorCode {

        /**
         * 処理に適さない nfcdata が渡された。
         */
        INVALID_NFC_DATA,

        /**
         * 指定された Nfcdata からカメラ情報が取得できない。
         */
        NOT_FOUND,

        /**
         * システムエラー
         */
        SYSTEM_ERROR,
    }

    /**
     * コールバック
     */
    public interface NfcCameraInfoCallback {

        /**
         * (カメラが) 取得された
         *
         * @param cameraInfo カメラ
         */
        void onCameraInfo(CameraInfo cameraInfo);

        /**
         *
         * @param errorCode エラーコード
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * Nfcイベントからカメラ情報を取得する
     * @param nfcdata NfcAdapter.EXTRA_NDEF_MESSAGES で取得したイベント.
     * @param callback コールバック
     */
    void readCameraInfoFromNfc(BleScanAbility bleScanAbility, NdefMessage[] nfcdata, NfcCameraInfoCallback callback);

}
