/*
 * Lists the six failures in fetching an image's details, including a bad image summary and
 * unexpected object info. It is Parcelable through a name-string round trip between writeToParcel
 * and CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 画像情報取得失敗のレスポンスコード
 */
public enum CameraGetImageDetailErrorCode implements Parcelable {
    /**
     * カメラと通信出来ない
     */
    FAILED_COMMUNICATION_TO_CAMERA,
    /**
     * 指定された画像サマリーが不正
     */
    INVALID_IMAGE_SUMMARY,
    /**
     * 想定外のオブジェクト情報
     */
    UNEXPECTED_OBJECT_INFO,
    /**
     * アクセス権限が無い
     */
    ACCESS_DENIED,
    /**
     * サポート外の操作
     */
    UNSUPPORTED_ACTION,
    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    /**
     * Public static CREATOR, the field Parcel looks up to read the enum.
     */
    public static final Creator<CameraGetImageDetailErrorCode> CREATOR = new Creator<CameraGetImageDetailErrorCode>() {
        @Override
        public CameraGetImageDetailErrorCode createFromParcel(Parcel parcel) {
            // valueOf needs one of the six exact names, with matching case; other input throws
            // IllegalArgumentException, and null throws NullPointerException.
            return CameraGetImageDetailErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetImageDetailErrorCode[] newArray(int size) {
            return new CameraGetImageDetailErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the only thing createFromParcel reads back.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0: the value holds no file descriptor.
        return 0;
    }
}
