/*
 * Gives three failures in fetching the supported aperture values for movies. A code crosses a
 * Parcel as its name string, which CREATOR turns back into the constant.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 動画F値一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedMovieFNumberErrorCode implements Parcelable {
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
     * Must keep this public static name for Parcel to read the enum.
     */
    public static final Creator<CameraGetSupportedMovieFNumberErrorCode> CREATOR = new Creator<CameraGetSupportedMovieFNumberErrorCode>() {
        @Override
        public CameraGetSupportedMovieFNumberErrorCode createFromParcel(Parcel parcel) {
            // Throws on any string outside the three declared names, or on null, instead of
            // defaulting.
            return CameraGetSupportedMovieFNumberErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedMovieFNumberErrorCode[] newArray(int size) {
            // Array of nulls sized for Parcel to fill.
            return new CameraGetSupportedMovieFNumberErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is the only data written, and it matches the single readString in CREATOR.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0: the value contains no file descriptor.
        return 0;
    }
}
