package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

/**
 * カメラペアリング登録確認I/F
 */
public interface CameraBondedCheckUseCase {

    /**
     * Result of checkBonded. NO_BONDED is a valid answer, not an error; SYSTEM_ERROR means the
     * check itself failed.
     */
    enum ResultCode {
        /**
         * 端末がカメラデバイスとペアリング登録されている
         */
        BONDED,

        /**
         * 端末がカメラデバイスとペアリング登録されていない
         */
        NO_BONDED,

        /**
         * システムエラー
         */
        SYSTEM_ERROR
    }

    /**
     * 端末がカメラとペアリング登録済みかを返す
     *
     * @param cameraId カメラのID
     * @return {@link ResultCode}情報
     */
    ResultCode checkBonded(String cameraId);
}
