/*
 * Gets, sets and checks support for the exposure index. Results come through separate GetCallback
 * and SetCallback types with separate error enums, and only the set errors include DEVICE_BUSY.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 露出インデクスを管理するRepositoryインターフェースです。
 */
public interface ExposureIndexRepository {
    /**
     * 取得時エラーコード
     */
    enum CameraGetExposureIndexErrorCode{
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }
    /**
     * 設定時エラーコード
     */
    enum CameraSetExposureIndexErrorCode{
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** カメラがビジー状態です */
        DEVICE_BUSY,
        /** サポートしていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }
    /**
     * 取得時コールバック
     */
    interface GetCallback {
        /**
         * The current value and the supported values arrive together in one call, as plain ints in
         * the same form that setExposureIndex takes.
         */
        void onSuccess(int currentExposureIndex, int[] supportExposureIndex);
        void onError(CameraGetExposureIndexErrorCode cameraGetExposureIndexErrorCode);
    }
    /**
     * 設定時コールバック
     */
    interface SetCallback {
        void onSuccess();
        /**
         * Only set failures can be DEVICE_BUSY; get failures come from the three-member get enum.
         */
        void onError(CameraSetExposureIndexErrorCode cameraSetExposureIndexErrorCode);
    }
    /**
     * 露出インデクスを設定します。
     * @param exposureIndex 設定するインデクス
     */
    void setExposureIndex(int exposureIndex, SetCallback callback);
    /**
     * 露出インデクスを取得します。
     */
    void getExposureIndex(GetCallback callback);
    /**
     * 露出インデクスの取得・設定機能の対応可否を返します。
     */
    boolean isExposureIndexSupported();
}
