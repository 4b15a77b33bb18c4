package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * 動画撮影露出インデックス
 */
public interface MovieExposureIndexUseCase {
    /**
     * 動画撮影露出インデックス設定結果コード
     */
    enum SetterErrorCode {

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラがBUSYのため設定オペレーションができなかった場合.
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
     * 動画撮影露出インデックス取得結果コード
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
     * Callback for setMovieExposureIndex. Exactly one of onSet and onSetError is expected for each
     * request.
     */
    interface MovieExposureIndexSetCallback {

        /**
         * The movie exposure index was set.
         */
        void onSet();

        /**
         *
         * @param errorCode 結果コード{@link SetterErrorCode}
         */
        void onSetError(SetterErrorCode errorCode);
    }

    /**
     * Callback for getMovieExposureIndex. It receives the current index and the steps this model
     * supports, or an error.
     */
    interface MovieExposureIndexGetCallback {

        /**
         *
         * @param currentIndex   現在の露出インデックス
         * @param supportedIndex 機種別のサポートされるMovie Exposure Index Stepの配列
         */
        void onMovieExposureIndexReceived(int currentIndex, int[] supportedIndex);

        /**
         *
         * @param errorCode 結果コード{@link GetterErrorCode}
         */
        void onGetError(GetterErrorCode errorCode);
    }

    /**
     * 露出インデックスを変更します。
     * @param index 設定する露出インデックス
     */
    void setMovieExposureIndex(int index, MovieExposureIndexSetCallback callback);

    /**
     * Reads the current movie exposure index together with the indexes the model supports. The
     * result is delivered through the callback.
     */
    void getMovieExposureIndex(MovieExposureIndexGetCallback callback);
}
