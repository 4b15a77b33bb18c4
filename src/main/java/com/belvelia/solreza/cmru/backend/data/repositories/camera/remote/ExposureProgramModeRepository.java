/*
 * Gets and sets the exposure program mode. getExposureProgramMode answers with the current
 * CameraExposureProgramMode and the list of supported modes, and setExposureProgramMode takes one
 * such mode.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

import java.util.List;

/**
 * 露出プログラムモード を取得・設定する Repository Interface
 */
public interface ExposureProgramModeRepository {

    /**
     * Setter errors add DEVICE_BUSY, which GetterErrorCode lacks. The other three names match but
     * are separate constants.
     */
    enum SetterErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** デバイスが処理中かビジー状態です。 */
        DEVICE_BUSY,
        /** サポートしていない動作です。 */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    enum GetterErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です。 */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    /**
     * One onSuccess delivers both the current mode and the supported list, so a caller can check a
     * value against the list before passing it to setExposureProgramMode.
     */
    interface GetCallback {
        /** 成功時のコールバックです。 */
        void onSuccess(CameraExposureProgramMode currentExposureProgramMode, List<CameraExposureProgramMode> supportExposureProgramMode);
        /** 失敗時のコールバックです。 */
        void onError(GetterErrorCode getterErrorCode);
    }

    interface SetCallback {
        /** 成功時のコールバックです。 */
        void onSuccess();
        /** 失敗時のコールバックです。 */
        void onError(SetterErrorCode setterErrorCode);
    }

    /**
     * 露出プログラムモードを設定します。
     * @param value 設定する露出プログラムモード
     */
    void setExposureProgramMode(CameraExposureProgramMode value, SetCallback callback);

    /**
     * 露出プログラムモードを取得します。
     */
    void getExposureProgramMode(GetCallback callback);
}
