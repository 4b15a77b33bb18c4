package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import java.util.List;

/**
 * 露出補正値の取得・設定を行うインターフェースです。
 */
public interface ExposureBiasCompensationRepository {
    /**
     * 露出補正値取得・設定時エラーコード
     */
    enum ErrorType {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** デバイスが処理中かビジー状態です */
        DEVICE_BUSY,
        /** サポートしていない動作です */
        NOT_SUPPORT_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }

    /**
     * 露出補正値取得コールバック
     */
    interface GetCallback {
        /** 成功時のコールバックです。 */
        void onSuccess(List<Short> exposureBiasCompensation, short currentIndex);
        /** 失敗時のコールバックです。 */
        void onError(ErrorType errorCode);
    }
    /**
     * 露出補正値設定コールバック
     */
    interface SetCallback {
        /** 成功時のコールバックです。 */
        void onSuccess();
        /** 失敗時のコールバックです。 */
        void onError(ErrorType errorCode);
    }

    /**
     * 露出補正値を設定します。
     * @param exposureBiasCompensation 設定する露出補正値
     * @param callback 設定時のコールバック
     */
    void setExposureBiasCompensation(int exposureBiasCompensation, SetCallback callback);

    /**
     * 露出補正値を取得します。
     * @param callback 取得時のコールバック
     */
    void getExposureBiasCompensation(GetCallback callback);
}
