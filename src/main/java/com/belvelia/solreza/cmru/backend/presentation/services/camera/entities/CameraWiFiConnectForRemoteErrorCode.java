/*
 * Twenty failure codes for a Wi-Fi connection for remote use: the fourteen names of
 * CameraWiFiConnectErrorCode plus six camera-state codes. Each value is parceled by name, so a
 * shared name such as CANCEL maps between the two enums with valueOf, even though their ordinals
 * differ.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiConnectForRemoteErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    FAILED_COMMUNICATION_TO_CAMERA_CANCEL,
    NOW_RUNNING_OTHER_PROCESS,
    NOT_REGISTERED_IN_SMART_DEVICE,
    NOT_REGISTERED_IN_CAMERA,
    ACTIVE_CAMERA_NOT_FOUND,
    /** カメラの準備ができてない */
    NOT_READY_CAMERA,
    /** 電池不足 */
    BATTERY_SHORTAGE,
    /** 動画を撮影中 */
    DURING_SHOOTING_COMMAND,
    /** カメラの温度が高い */
    TEMPERATURE_RISE,
    /** カードがセットされてない、カードの空きがない、カードエラー等で撮影不可 */
    CARD_ERROR,
    /** レンズがリトラクト中 */
    LENS_IN_THE_RETRACTED,
    /**
     * These names match the other connect enum but sit six places later here. For example,
     * NOT_ENABLED_BLUETOOTH is ordinal 12 here and 6 there.
     */
    NOT_ENABLED_BLUETOOTH,
    NOT_ENABLED_WIFI,
    CANCEL,
    SYSTEM_ERROR,
    /**
     * 無線通信非対応カメラの場合のエラーコード
     */
    CAMERA_NOT_WIFI_CAPABILITY,

    /**
     * アクセスポイントが検出できなかった場合
     */
    COULD_NOT_FOUND_ACCESS_POINT,

    /**
     * アクセスポイントに接続できない場合のエラー
     */
    COULD_NOT_CONNECTED_TO_ACCESS_POINT,

    /**
     * This constant is last and has no note, while in CameraWiFiConnectErrorCode it comes before
     * the access point codes. Order does not matter to parceling, but it does matter to ordinal
     * and compareTo.
     */
    CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING;

    public static final Parcelable.Creator<CameraWiFiConnectForRemoteErrorCode> CREATOR = new Parcelable.Creator<CameraWiFiConnectForRemoteErrorCode>() {
        @Override
        public CameraWiFiConnectForRemoteErrorCode createFromParcel(Parcel in) {
            // Only the names declared above parse, so a renamed or removed constant makes valueOf
            // throw.
            return CameraWiFiConnectForRemoteErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraWiFiConnectForRemoteErrorCode[] newArray(int size) {
            return new CameraWiFiConnectForRemoteErrorCode[size];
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
