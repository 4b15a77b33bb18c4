/*
 * Error codes for the compression-mode setting: lost camera link, timeout, unsupported action,
 * other camera error and system error, each passed through a Parcel by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの圧縮形式設定で発生したエラーのエラーコードを表す。
 */
public enum CameraCompressionModeErrorCode implements Parcelable {

    /** カメラとの通信遮断 */
    FAILED_COMMUNICATION_TO_CAMERA,
    /** タイムアウト */
    TIMEOUT,
    /** 未対応のカメラ動作 */
    UNSUPPORTED_ACTION,
    /** その他 */
    OTHER_CAMERA_ERROR,
    /** システムエラー */
    SYSTEM_ERROR;

    /** Parcel Creator */
    public static final Creator<CameraCompressionModeErrorCode> CREATOR = new Creator<CameraCompressionModeErrorCode>() {
        @Override
        public CameraCompressionModeErrorCode createFromParcel(Parcel source) {
            // Reads back the string writeToParcel wrote; a name not in this enum makes valueOf
            // throw IllegalArgumentException.
            return CameraCompressionModeErrorCode.valueOf(source.readString());
        }

        @Override
        public CameraCompressionModeErrorCode[] newArray(int size) {
            return new CameraCompressionModeErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
