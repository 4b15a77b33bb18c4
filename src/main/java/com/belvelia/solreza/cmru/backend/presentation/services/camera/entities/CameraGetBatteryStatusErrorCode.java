/*
 * Distinguishes three reasons reading the battery level can fail: no active camera, no connection,
 * or a system error. Each reason is parcelled by its constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラ状態のバッテリ残量を取得失敗のレスポンスコード
 */
public enum CameraGetBatteryStatusErrorCode implements Parcelable {
    /**
     * アクティブカメラが未登録
     */
    ACTIVE_CAMERA_NOT_FOUND,
    /**
     * カメラ未接続
     */
    NOT_CONNECTED,
    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    /**
     * Public static CREATOR that Parcel requires for reading.
     */
    public static final Creator<CameraGetBatteryStatusErrorCode> CREATOR = new Creator<CameraGetBatteryStatusErrorCode>() {
        @Override
        public CameraGetBatteryStatusErrorCode createFromParcel(Parcel parcel) {
            // valueOf maps the read string to one of the three constants and throws on anything
            // else, including null.
            return CameraGetBatteryStatusErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetBatteryStatusErrorCode[] newArray(int size) {
            return new CameraGetBatteryStatusErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses the name, so adding a fourth reason in any position keeps the three existing ones
        // readable.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written.
        return 0;
    }


}
