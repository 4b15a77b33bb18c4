package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * 絞り値
 */
public interface FNumberUseCase {
    /**
     * 絞り値Set結果コード
     */
    enum SetFNumberErrorCode {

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
     * 絞り値Get結果コード
     */
    enum GetFNumberErrorCode {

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
     * 絞り値Set結果コールバック
     */
    interface FNumberSetCallback {

        /**
         * 設定した
         */
        void onSet();

        /**
         * @param errorCode 結果コード{@link SetFNumberErrorCode}
         */
        void onSetError(SetFNumberErrorCode errorCode);
    }

    /**
     * 絞り値Get結果コールバック
     */
    interface FNumberGetCallback {

        /**
         * @param currentFNumber    現在の絞り値
         * @param fNumberSupport    機種別のサポートされるF-Number Stepの配列
         */
        void onFNumberReceived(int currentFNumber, int[] fNumberSupport);

        /**
         * @param errorCode 結果コード{@link GetFNumberErrorCode}
         */
        void onGetError(GetFNumberErrorCode errorCode);
    }

    /**
     * 絞り値設定。
     *
     * @param fNumber 設定する絞り値
     */
    void setFNumber(int fNumber, FNumberSetCallback callback);

    /**
     * @param callback 絞り値取得結果コールバック
     */
    void getFNumber(FNumberGetCallback callback);
}
