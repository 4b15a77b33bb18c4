/*
 * Lists three failures in fetching the supported ISO sensitivities for movies. The code is
 * parcelled as its constant name and parsed back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 動画ISO感度一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedMovieExposureIndexErrorCode implements Parcelable {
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
     * Parcel locates this reader by the public static name CREATOR.
     */
    public static final Creator<CameraGetSupportedMovieExposureIndexErrorCode> CREATOR = new Creator<CameraGetSupportedMovieExposureIndexErrorCode>() {
        @Override
        public CameraGetSupportedMovieExposureIndexErrorCode createFromParcel(Parcel parcel) {
            // The read string must be one of the three names; otherwise, or if it is null, valueOf
            // throws.
            return CameraGetSupportedMovieExposureIndexErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedMovieExposureIndexErrorCode[] newArray(int size) {
            // Empty array of the requested length.
            return new CameraGetSupportedMovieExposureIndexErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name(), keeping parcels independent of constant order.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved.
        return 0;
    }
}
