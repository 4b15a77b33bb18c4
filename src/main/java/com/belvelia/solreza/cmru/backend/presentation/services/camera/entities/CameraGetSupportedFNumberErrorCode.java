/*
 * Gives three failures in fetching the supported aperture values. Each one is written to a Parcel
 * as its constant name and rebuilt from that name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * F値一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedFNumberErrorCode implements Parcelable {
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
     * Public static CREATOR, the field Parcel uses to read this enum.
     */
    public static final Creator<CameraGetSupportedFNumberErrorCode> CREATOR = new Creator<CameraGetSupportedFNumberErrorCode>() {
        @Override
        public CameraGetSupportedFNumberErrorCode createFromParcel(Parcel in) {
            // valueOf accepts only the three exact names and throws on any other string or on
            // null.
            return CameraGetSupportedFNumberErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraGetSupportedFNumberErrorCode[] newArray(int size) {
            // Returns null-filled storage of the requested size.
            return new CameraGetSupportedFNumberErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Exactly one string per value, which createFromParcel reads in full.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are included.
        return 0;
    }
}
