package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * 動画撮影絞り値
 */
public interface MovieFNumberUseCase {
    /**
     * 動画撮影絞り値Set結果コード
     */
    enum SetMovieFNumberErrorCode {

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
     * 動画撮影絞り値Get結果コード
     */
    enum GetMovieFNumberErrorCode {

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
    interface MovieFNumberSetCallback {
        /**
         * The movie aperture value was set. The value is passed as an index, fNumberIndex, not as
         * an f-number.
         */
        void onSet();

        /**
         *
         * @param errorCode 結果コード
         */
        void onSetError(SetMovieFNumberErrorCode errorCode);
    }

    /**
     * 絞り値Get結果コールバック
     */
    interface MovieFNumberGetCallback {
        /**
         *
         * @param fNumberIndex          現在の絞り値
         * @param supportedFNumberIndex 機種別のサポートされるF-Number Stepの配列
         */
        void onMovieFNumberReceived(int fNumberIndex, int[] supportedFNumberIndex);

        /**
         *
         * @param errorCode 結果コード{@link GetMovieFNumberErrorCode}
         */
        void onGetError(GetMovieFNumberErrorCode errorCode);
    }

    /**
     * 絞り値設定。
     * @param fNumberIndex 設定する絞り値
     */
    void setMovieFNumber(int fNumberIndex, MovieFNumberSetCallback callback);

    /**
     * 絞り値取得
     *
     * @param callback 絞り値取得結果コールバック
     */
    void getMovieFNumber(MovieFNumberGetCallback callback);
}
