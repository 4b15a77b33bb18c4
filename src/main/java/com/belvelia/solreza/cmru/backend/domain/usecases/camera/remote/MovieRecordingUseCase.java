/*
 * Declares starting and stopping movie recording on the camera, with each request answered through
 * its own callback. startMovieRecording takes both a start callback and an interrupted callback,
 * so the listener for recording that ends without a stop request is supplied together with the
 * start request. stopMovieRecording takes a finish callback. isRecording reports the state
 * synchronously, with no callback.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import java.util.List;

/**
 * 動画撮影ユースケース
 */
public interface MovieRecordingUseCase {
    /**
     * 動画記録開始エラーコード
     */
    enum StartErrorCode {
        /**
         * カメラにメモリーカードが入っていない.
         */
        CARD_NOT_INSERTED,

        /**
         * メモリーカードのエラー.
         */
        CARD_ERROR,

        /**
         * 未フォーマットのメモリーカード.
         */
        CARD_NOT_FORMATTED,

        /**
         * カメラストレージの空き容量が足りない.
         */
        NOT_ENOUGH_CAMERA_STORAGE,

        /**
         * バッファに未記録の画像がある.
         */
        UNRECORDED_IMAGE_IN_BUFFER,

        /**
         * 記録中.
         */
        RECORD_IN_PROGRESS,

        /**
         * メモリーカードにプロテクトがかかっている.
         */
        CARD_PROTECTED,

        /**
         * 拡大ライブビュー中.
         */
        ENLARGED_LIVE_VIEW_IN_PROGRESS,

        /**
         * 静止画ライブビュー中.
         */
        STILL_IMAGE_LIVE_VIEW_IN_PROGRESS,

        /**
         * アプリケーションモードではない.
         */
        NOT_APPLICATION_MODE,

        /**
         * 動画ログ出力中.
         */
        MOVIE_LOG_OUTPUT,

        /**
         * 非対応.
         */
        NOT_COMPATIBLE,

        /**
         * カメラとの通信に失敗した.
         */
        FAILED_COMMUNICATION_ERROR,

        /**
         * 未動画記録ライブビュー開始
         */
        NOT_STARTED_LIVE_VIEW,

        /**
         * 動画撮影が行えないカメラモード.
         */
        NOT_MOVIE_SHOOTING_MODE,

        /**
         * その他のカメラエラー
         */
        OTHER_CAMERA_ERROR,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }

    /**
     * 動画記録中断エラーコード
     */
    enum InterruptedErrorCode {
        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カードの書き込み速度が遅いため動画記録が中断された.
         */
        CARD_LOW_SPEED,

        /**
         * カメラにより動画記録が中断された.
         */
        INTERRUPTED_RECORDING_MOVIE_BY_CAMERA,

        /**
         * その他カメラエラー
         */
        OTHER_CAMERA_ERROR,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }

    /**
     * 動画記録停止エラーコード
     */
    enum FinishErrorCode {
        /**
         * 未動画記録ライブビュー開始
         */
        NOT_STARTED_LIVE_VIEW,

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない. <br/>
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * タイムアウト.
         */
        TIMEOUT,

        /**
         * カードの書き込み速度が遅いため動画記録が中断された.
         */
        CARD_LOW_SPEED,

        /**
         * その他カメラエラー
         */
        OTHER_CAMERA_ERROR,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }

    interface MovieRecordingStartCallback {

        void onStarted();

        /**
         * Receives a List of StartErrorCode rather than a single code, so several blocking
         * conditions, for example CARD_PROTECTED and NOT_ENOUGH_CAMERA_STORAGE, can be reported in
         * one call. The List type itself permits duplicates and an empty list.
         */
        void onStartError(List<StartErrorCode> errorCode);
    }

    interface MovieRecordingFinishCallback {

        void onFinished();

        /**
         * CARD_LOW_SPEED exists in both FinishErrorCode and InterruptedErrorCode. A handler for
         * slow-card failures therefore needs to deal with it in this callback and in
         * MovieRecordingInterruptedCallback.
         */
        void onFinishError(FinishErrorCode errorCode);
    }

    interface MovieRecordingInterruptedCallback {

        /**
         * Passed to startMovieRecording as stopCallback. It receives an InterruptedErrorCode such
         * as INTERRUPTED_RECORDING_MOVIE_BY_CAMERA or CARD_LOW_SPEED.
         */
        void notifyInterrupted(InterruptedErrorCode errorCode);
    }

    /**
     * A synchronous query, unlike start and stop, which report their results through callbacks.
     */
    boolean isRecording();

    void startMovieRecording(MovieRecordingStartCallback callback, MovieRecordingInterruptedCallback stopCallback);

    void stopMovieRecording(MovieRecordingFinishCallback callback);
}
