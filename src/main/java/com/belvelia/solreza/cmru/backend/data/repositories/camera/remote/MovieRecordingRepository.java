/*
 * Starts and stops movie recording. Both report only failures, start through StartCallback as a
 * list and stop through FinishCallback as a single code. Progress is read back synchronously
 * through boolean queries for recording, starting, finishing, support and log output.
 * setRecordingEnabled and resetMovieRecording change that state, and set, get and clear methods
 * hold a CameraControllerRepository.ControllerEventAdapter listener.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

import java.util.List;

/**
 * 動画録画を開始・終了するRepositoryインタフェースです。
 */
public interface MovieRecordingRepository {

    /**
     * 録画開始エラー
     */
    enum StartErrorCode {
        /** カードが挿入されていません */
        CARD_NOT_INSERTED,
        /** カードのエラーあり */
        CARD_ERROR,
        /** カードのフォーマット要 */
        CARD_NOT_FORMATTED,
        /** 容量不足 */
        NOT_ENOUGH_CAMERA_STORAGE,
        /** バッファに未記録の画像あり */
        UNRECORDED_IMAGE_IN_BUFFER,
        /** 記録中 */
        RECORD_IN_PROGRESS,
        /** 書き込み禁止 */
        CARD_PROTECTED,
        /** 拡大ライブビュー中 */
        ENLARGED_LIVE_VIEW_IN_PROGRESS,
        /** 静止画ライブビュー中 */
        STILL_IMAGE_LIVE_VIEW_IN_PROGRESS,
        /** アプリケーションモード以外で実行 */
        NOT_APPLICATION_MODE,
        /** 動画ログ出力中 */
        MOVIE_LOG_OUTPUT,
        /** 動画録画に対応していません */
        NOT_COMPATIBLE,
        /** カメラとの通信に失敗 */
        FAILED_COMMUNICATION_ERROR,
        /** そのほかのエラー */
        OTHER_CAMERA_ERROR,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * 録画終了時エラー
     */
    enum FinishErrorCode {
        /** ライブビューが開始されていません */
        NOT_STARTED_LIVE_VIEW,
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** タイムアウトが発生しました */
        TIMEOUT,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    /**
     * 録画開始時コールバック
     */
    interface StartCallback {
        /**
         * Start failures come as a list, so several codes can be reported in one call. There is no
         * success method; isMovieRecording and isMovieRecordingStarting give the state instead.
         * The communication failure here is named FAILED_COMMUNICATION_ERROR, not
         * FAILED_COMMUNICATION_TO_CAMERA as in FinishErrorCode.
         */
        void onError(List<MovieRecordingRepository.StartErrorCode> errorCodes);
    }

    /**
     * 録画終了時コールバック
     */
    interface FinishCallback {
        /**
         * Finish failures come one code at a time, and TIMEOUT exists only in this enum. There is
         * no success method either, so isMovieRecordingFinishing and isMovieRecording show
         * progress.
         */
        void onError(MovieRecordingRepository.FinishErrorCode errorCode);
    }

    /**
     * 動画録画を開始します。
     */
    void startMovieRecording(StartCallback cb);

    /**
     * 動画録画を終了します。
     */
    void stopMovieRecording(FinishCallback cb);

    /**
     * 動画録画の録画状態を設定します。
     */
    void setRecordingEnabled(boolean enabled);

    /**
     * 動画録画中か状態を取得します。
     */
    boolean isMovieRecording();

    /**
     * 動画録画開始要求中か状態を取得します。
     */
    boolean isMovieRecordingStarting();

    /**
     * 動画録画終了要求中か状態を取得します。
     */
    boolean isMovieRecordingFinishing();

    /**
     * 動画録画開始可能かを取得します。
     */
    boolean isMovieRecordingSupported();

    /**
     * 動画録画に関するRepositoryを初期状態に設定します。
     */
    void resetMovieRecording();

    /**
     * 動画ログ出力中か状態を取得します。
     */
    boolean isMovieLogOutputting();

    /**
     * カメラ状態変化通知のリスナーを設定します。
     */
    void setCameraStateListener(CameraControllerRepository.ControllerEventAdapter listener);

    /**
     * カメラ状態変化通知のリスナーを取得します。
     */
    CameraControllerRepository.ControllerEventAdapter getCameraStateListener();

    /**
     * カメラ状態変化通知のリスナーを削除します。
     */
    void clearCameraStateListener();
}
