/*
 * Covers three failures in fetching the number of shots left: no communication, an unsupported
 * action, or a system error. The code passes through a Parcel as its constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 残撮影枚数取得失敗のレスポンスコード
 */
public enum CameraGetExposureRemainingErrorCode implements Parcelable {
    /**
     * カメラと通信出来ない
     */
    FAILED_COMMUNICATION_TO_CAMERA,
    /**
     * サポート外の操作
     */
    UNSUPPORTED_ACTION,
    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    /**
     * Parcel reads the enum through this field, so its name and modifiers must stay as they are.
     */
    public static final Creator<CameraGetExposureRemainingErrorCode> CREATOR = new Creator<CameraGetExposureRemainingErrorCode>() {
        @Override
        public CameraGetExposureRemainingErrorCode createFromParcel(Parcel parcel) {
            // Rebuilds the constant by name; an unknown or null string throws instead of falling
            // back to SYSTEM_ERROR.
            return CameraGetExposureRemainingErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetExposureRemainingErrorCode[] newArray(int size) {
            // Array of nulls sized for Parcel.
            return new CameraGetExposureRemainingErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name() so that the parcel does not depend on constant order.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
