/*
 * Covers three failures in fetching the supported exposure-compensation values for movies. A value
 * is stored in a Parcel as its name and restored by CREATOR with valueOf, so the name is the
 * value's only encoded form.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 動画EV補正一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedMovieExposureBiasCompensationErrorCode implements Parcelable {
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
     * Unparceling works only while this stays a public static field named CREATOR.
     */
    public static final Creator<CameraGetSupportedMovieExposureBiasCompensationErrorCode> CREATOR = new Creator<CameraGetSupportedMovieExposureBiasCompensationErrorCode>() {
        @Override
        public CameraGetSupportedMovieExposureBiasCompensationErrorCode createFromParcel(Parcel parcel) {
            // Rejects any string other than the three names, including null, by throwing, rather
            // than returning a fallback code.
            return CameraGetSupportedMovieExposureBiasCompensationErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedMovieExposureBiasCompensationErrorCode[] newArray(int size) {
            // Null-filled array of the given size.
            return new CameraGetSupportedMovieExposureBiasCompensationErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes by name, so adding or reordering constants leaves the existing three readable.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written.
        return 0;
    }
}
