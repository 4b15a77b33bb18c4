/*
 * Gets and sets the remote shooting mode synchronously. getShootingMode returns a
 * ShootingModeResult, and setShootingMode returns a SetResultCode. Neither result enum has a
 * success member.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;

public interface LiveViewSelectorRepository {

    /**
     * 取得結果コード
     */
    enum GetResultCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートされていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR,
    }

    /**
     * 設定結果コード
     */
    enum SetResultCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートされていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR,
    }

    /**
     * 「現在の撮影モード取得結果」情報
     */
    final class ShootingModeResult {

        public final CameraRemoteShootingMode shootingMode;

        /**
         * resultCode is null on success because GetResultCode has no success member. A caller
         * tests resultCode == null here, unlike AfModeResult, which uses SUCCESS.
         */
        public final GetResultCode resultCode;

        public ShootingModeResult(CameraRemoteShootingMode shootingMode) {
            this.shootingMode = shootingMode;
            this.resultCode = null;
        }

        public ShootingModeResult(GetResultCode resultCode) {
            // shootingMode is null on the error path, so read it only when resultCode is null.
            this.shootingMode = null;
            this.resultCode = resultCode;
        }
    }

    /**
     * 指定の撮影モードをセットします
     * @param cameraRemoteShootingMode セットしたい撮影モード
     * @return 設定結果コード
     */
    SetResultCode setShootingMode(CameraRemoteShootingMode cameraRemoteShootingMode);

    /**
     * 現在の撮影モードを取得します
     * @return 取得結果情報
     */
    ShootingModeResult getShootingMode();
}
