/*
 * Gives the three failures in fetching the supported exposure-compensation values. Each failure is
 * parcelled as its name and restored with valueOf, so renaming a constant changes what is read
 * back.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EV補正一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedExposureBiasCompensationErrorCode implements Parcelable {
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
     * Parcel finds this reader only as a public static field named CREATOR.
     */
    public static final Creator<CameraGetSupportedExposureBiasCompensationErrorCode> CREATOR = new Creator<CameraGetSupportedExposureBiasCompensationErrorCode>() {
        @Override
        public CameraGetSupportedExposureBiasCompensationErrorCode createFromParcel(Parcel parcel) {
            // Throws rather than returning a default when the string is not one of the three
            // names, or is null.
            return CameraGetSupportedExposureBiasCompensationErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedExposureBiasCompensationErrorCode[] newArray(int size) {
            // New array of the requested length with null elements.
            return new CameraGetSupportedExposureBiasCompensationErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name-based encoding, independent of ordinal().
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
