/*
 * Aperture get and set, with plain ints throughout. getFNumber answers with the current value and
 * the supported values, and setFNumber takes one int.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 絞り値 を取得・設定する Repository Interface
 */
public interface FNumberRepository {

    /**
     * DEVICE_BUSY appears only among set failures.
     */
    enum SetFNumberErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** カメラがビジー状態です */
        DEVICE_BUSY,
        /** この状態では動作しません */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }

    enum GetFNumberErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** この状態では動作しません */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }

    interface SetCallback {
        void onSuccess();
        void onError(SetFNumberErrorCode setFNumberErrorCode);
    }

    interface GetCallback {
        /**
         * Both values arrive in one call, as an int and an int array in the same form setFNumber
         * takes.
         */
        void onSuccess(int currentAperture, int[] supportApertures);
        void onError(GetFNumberErrorCode getFNumberErrorCode);
    }

    /**
     * 絞り値を設定します。
     * @param value 設定する絞り値
     */
    void setFNumber(int value, SetCallback setCallback);

    /**
     * 絞り値を取得します。
     */
    void getFNumber(GetCallback getCallback);
}
