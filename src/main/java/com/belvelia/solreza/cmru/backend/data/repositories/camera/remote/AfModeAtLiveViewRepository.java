/*
 * Reads the live-view AF mode synchronously. getAfModeAtLiveView returns an AfModeResult whose
 * resultCode tells success from failure, and only the success constructor fills afMode.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAfModeAtLiveView;

/**
 * カメラから、ライブビュー中のAFモードを取得するRepositoryインタフェースです。
 */
public interface AfModeAtLiveViewRepository {

    /**
     * 取得結果コード
     */
    enum GetResultCode {
        /** 成功 */
        SUCCESS,
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR,
    }

    /**
     * 取得結果
     */
    final class AfModeResult {
        /** 取得したAFモード */
        public final CameraAfModeAtLiveView afMode;
        /** 取得結果コード */
        public final GetResultCode resultCode;

        /**
         * コンストラクタ
         * @param afMode 取得したAFモード
         */
        public AfModeResult(CameraAfModeAtLiveView afMode) {
            // Success is signalled by resultCode alone. A null afMode passed here still yields
            // SUCCESS, so test resultCode rather than afMode.
            this.resultCode = GetResultCode.SUCCESS;
            this.afMode = afMode;
        }

        /**
         * コンストラクタ エラー発生時
         * @param resultCode 取得結果コード
         */
        public AfModeResult(GetResultCode resultCode) {
            this.resultCode = resultCode;
            // afMode is always null on this path, so read it only after resultCode is SUCCESS.
            this.afMode = null;
        }
    }

    /**
     * ライブビュー中のAFモードを取得します。
     * @return 取得結果情報
     */
    AfModeResult getAfModeAtLiveView();
}
