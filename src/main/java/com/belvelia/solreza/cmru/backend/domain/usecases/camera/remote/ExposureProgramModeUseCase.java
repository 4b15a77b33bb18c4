/*
 * Declares reading and setting the camera's exposure program mode through callbacks.
 * getExposureProgramMode returns the current CameraExposureProgramMode together with the list of
 * modes the model supports. setExposureProgramMode sends a mode and reports back only errors or
 * warnings.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

import java.util.List;

/**
 * 露出プログラムモード
 */
public interface ExposureProgramModeUseCase {

    /**
     * 露出プログラムモード設定結果コード
     */
    enum SetterErrorCode {

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラがBUSYのため設定オペレーションができなかった.
         */
        DEVICE_BUSY,

        /**
         * カメラの機種が未サポートとなる機能の場合にカメラからリターンされる.
         */
        UNSUPPORTED_ACTION,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }

    /**
     * 露出プログラムモード警告コード
     */
    enum WarningCode {

        /**
         * シャッター速度が不適切
         */
        INVALID_SHUTTER_SPEED
    }


    /**
     * 露出プログラムモード取得結果コード
     */
    public enum GetterErrorCode {

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラの機種が未サポートとなる機能の場合にカメラからリターンされる.
         */
        UNSUPPORTED_ACTION,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR
    }

    /**
     * Unlike FNumberSetCallback or ExposureIndexSetCallback, this callback declares no onSet
     * method. Success therefore has no notification of its own, and only a SetterErrorCode or a
     * WarningCode such as INVALID_SHUTTER_SPEED is delivered.
     */
    public interface ExposureProgramModeSetCallback {
        void onSetError(SetterErrorCode errorCode);
        void onWarning(WarningCode warningCode);
    }

    /**
     * supportedModes lets a caller offer only the modes the connected model accepts before calling
     * setExposureProgramMode.
     */
    public interface ExposureProgramModeGetCallback {
        void onExposureProgramModeReceived(CameraExposureProgramMode currentMode, List<CameraExposureProgramMode> supportedModes);

        void onGetError(GetterErrorCode errorCode);
    }

    void setExposureProgramMode(CameraExposureProgramMode mode, ExposureProgramModeSetCallback callback);

    void getExposureProgramMode(ExposureProgramModeGetCallback callback);
}
