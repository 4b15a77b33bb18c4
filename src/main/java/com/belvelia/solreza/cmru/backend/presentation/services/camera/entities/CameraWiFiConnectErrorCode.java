/*
 * Fourteen failure codes for a Wi-Fi connection to a camera, covering radios that are off,
 * registration on either side, access point problems and cancellation. Values cross a Parcel as
 * their names.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiConnectErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    FAILED_COMMUNICATION_TO_CAMERA_CANCEL,
    NOW_RUNNING_OTHER_PROCESS,
    NOT_REGISTERED_IN_SMART_DEVICE,
    NOT_REGISTERED_IN_CAMERA,
    ACTIVE_CAMERA_NOT_FOUND,
    NOT_ENABLED_BLUETOOTH,
    NOT_ENABLED_WIFI,
    CANCEL,
    SYSTEM_ERROR,
    /**
     * 無線通信非対応カメラの場合のエラーコード
     */
    CAMERA_NOT_WIFI_CAPABILITY,
    /**
     * カメラが接続できないセキュリティ設定の場合
     */
    CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING,
    /**
     * アクセスポイントが検出できなかった場合
     */
    COULD_NOT_FOUND_ACCESS_POINT,
    /**
     * アクセスポイントに接続できない場合のエラー
     */
    COULD_NOT_CONNECTED_TO_ACCESS_POINT;

    public static final Parcelable.Creator<CameraWiFiConnectErrorCode> CREATOR = new Parcelable.Creator<CameraWiFiConnectErrorCode>() {
        @Override
        public CameraWiFiConnectErrorCode createFromParcel(Parcel in) {
            // A name that exists only in the remote-connection error enum, such as
            // BATTERY_SHORTAGE, is not a constant here, so valueOf throws on it.
            return CameraWiFiConnectErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraWiFiConnectErrorCode[] newArray(int size) {
            return new CameraWiFiConnectErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the bare name, so the four annotated constants at the end parcel the same way as
        // the first ten.
        dest.writeString(name());
    }
}
