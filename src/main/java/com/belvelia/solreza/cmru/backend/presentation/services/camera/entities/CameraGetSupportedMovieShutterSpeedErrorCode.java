/*
 * Lists three failures in fetching the supported shutter speeds for movies. The enum is Parcelable
 * by writing its name and reading it back with valueOf, so renaming a constant changes the encoded
 * form.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 動画シャッタースピード一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedMovieShutterSpeedErrorCode implements Parcelable {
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
    public static final Creator<CameraGetSupportedMovieShutterSpeedErrorCode> CREATOR = new Creator<CameraGetSupportedMovieShutterSpeedErrorCode>() {
        @Override
        public CameraGetSupportedMovieShutterSpeedErrorCode createFromParcel(Parcel parcel) {
            // A name that matches none of the three constants, or a null, makes valueOf throw.
            return CameraGetSupportedMovieShutterSpeedErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedMovieShutterSpeedErrorCode[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new CameraGetSupportedMovieShutterSpeedErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name-based, so constant order does not matter for reading.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }
}
