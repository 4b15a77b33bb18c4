/*
 * Movie shutter speed get and set. getMovieShutterSpeed answers with the current
 * CameraShutterSpeed and the supported list, and setMovieShutterSpeed takes one value.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

/**
 * シャッタースピード を取得・設定する Repository Interface
 */
public interface MovieShutterSpeedRepository {

    /**
     * Only setter errors include DEVICE_BUSY. The other names match GetterErrorCode but are
     * separate constants.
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
     * The current value and supported list arrive in one call, so a value can be checked against
     * the list before it is passed to setMovieShutterSpeed.
     */
    interface GetCallback {
        /** 成功時のコールバックです。 */
        void onSuccess(CameraShutterSpeed currentShutterSpeed, List<CameraShutterSpeed> supportShutterSpeed);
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
     * シャッタースピードを設定します。
     * @param value 設定するシャッタースピード
     */
    void setMovieShutterSpeed(CameraShutterSpeed value, SetCallback callback);

    /**
     * シャッタースピードを取得します。
     */
    void getMovieShutterSpeed(GetCallback callback);
}
