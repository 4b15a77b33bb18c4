package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * 露出インデックス
 */
public interface ExposureIndexUseCase {
    /**
     * 露出インデックスSet結果コード
     */
    enum SetterErrorCode {

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラがBUSYのため設定オペレーションができなかった.
         */
        DEVICE_BUSY,

        /**
         * カメラの機種が未サポートとなる機能の場合にカメラからリターンされる.
         */
        UNSUPPORTED_ACTION,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR;
    }

    /**
     * 露出インデックスGet結果コード
     */
    enum GetterErrorCode {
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
        SYSTEM_ERROR;
    }

    /**
     * 露出インデックスSet結果コールバック
     */
    interface ExposureIndexSetCallback {

        /**
         * 露出インデックス設定した
         */
        void onSet();

        /**
         * @param errorCode 結果コード{@link SetterErrorCode}
         */
        void onSetError(SetterErrorCode errorCode);
    }

    /**
     * 露出インデックスGet結果コールバック
     */
    interface ExposureIndexGetCallback {

        /**
         * @param currentIndex   現在の露出インデックス
         * @param supportedIndex 機種別のサポートされるExposure Index Stepの配列
         */
        void onExposureIndexReceived(int currentIndex, int[] supportedIndex);

        /**
         * @param errorCode 結果コード{@link GetterErrorCode}
         */
        void onGetError(GetterErrorCode errorCode);
    }

    /**
     * 露出インデックス設定。
     *
     * @param index 設定する露出インデックス
     */
    void setExposureIndex(int index, ExposureIndexSetCallback callback);

    /**
     * 露出インデックス情報取得。
     */
    void getExposureIndex(ExposureIndexGetCallback callback);
}
