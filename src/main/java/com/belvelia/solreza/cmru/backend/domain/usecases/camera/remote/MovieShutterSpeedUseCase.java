package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

/**
 * 動画撮影シャッター速度
 */
public interface MovieShutterSpeedUseCase {
    /**
     * 動画撮影シャッター速度設定結果コード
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
        SYSTEM_ERROR
    }

    /**
     * 動画撮影シャッター速度取得結果コード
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
        SYSTEM_ERROR
    }

    /**
     * Callback for setMovieShutterSpeed. It reports onSet or onSetError.
     */
    interface MovieShutterSpeedSetCallback {

        /**
         * The movie shutter speed was set.
         */
        void onSet();

        /**
         *
         * @param errorCode 結果コード{@link SetterErrorCode}
         */
        void onSetError(SetterErrorCode errorCode);
    }

    /**
     * Callback for getMovieShutterSpeed. It receives the current speed and the speeds this model
     * supports, or an error.
     */
    interface MovieShutterSpeedGetCallback {

        /**
         *
         * @param speed           現在のシャッター速度
         * @param supportedSpeeds 機種別のサポートされるShutter Speedの配列
         */
        void onMovieShutterSpeedReceived(CameraShutterSpeed speed, List<CameraShutterSpeed> supportedSpeeds);

        /**
         *
         * @param errorCode 結果コード{@link GetterErrorCode}
         */
        void onGetError(GetterErrorCode errorCode);
    }

    /**
     * シャッター速度設定。
     *
     * @param speed 設定するシャッター速度
     */
    void setMovieShutterSpeed(CameraShutterSpeed speed, MovieShutterSpeedSetCallback callback);

    /**
     * @param callback シャッター速度取得結果コールバック
     */
    void getMovieShutterSpeed(MovieShutterSpeedGetCallback callback);

}
