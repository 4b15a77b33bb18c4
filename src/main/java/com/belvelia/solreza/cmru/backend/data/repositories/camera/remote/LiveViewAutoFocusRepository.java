/*
 * Live-view focusing. Point start, area start and cancel report through Callback, stopAutoFocus
 * takes no callback, and isAutoFocusing reads the state synchronously.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface LiveViewAutoFocusRepository {

    /**
     * 実行エラー
     */
    enum ErrorCode {
        /** ライブビュー開始していません。 */
        NOT_STARTED_LIVE_VIEW,
        /** カメラがビジー状態です */
        DEVICE_BUSY,
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です */
        UNSUPPORTED_ACTION,
        /** すでに実行中です */
        ALREADY_STARTED_AUTO_FOCUS,
        /** 未知の理由でオートフォーカスに失敗しました。 */
        UNKNOWN_CAMERA_ERROR,
        /** ピントが合いませんでした。 */
        OUT_OF_FOCUS,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR,
    }

    /**
     * 各アクションの成功・失敗を得るコールバック
     */
    interface Callback {
        /**
         * onSuccess carries no argument, and the same Callback type serves start, area start and
         * cancel. Which request succeeded is known only from the instance that was passed in.
         */
        void onSuccess();

        /**
         * Failures of all three requests share this one ErrorCode enum.
         */
        void onError(ErrorCode code);
    }

    /**
     * ピント合わせを開始します。
     * @param xRatio X座標
     * @param yRatio Y座標
     */
    void startAutoFocus(int xRatio, int yRatio, Callback callback);

    /**
     * ピント合わせをキャンセルします。
     */
    void cancelAutoFocus(Callback callback);

    /**
     * ピント合わせ中か状態を取得します。
     */
    boolean isAutoFocusing();

    /**
     * ピント合わせを終了します。
     */
    void stopAutoFocus();

    /**
     * 指定したエリアでピント合わせを開始します。
     */
    void startAreaAutoFocus(int afAreaPositionX, int afAreaPositionY, Callback callback);
}
