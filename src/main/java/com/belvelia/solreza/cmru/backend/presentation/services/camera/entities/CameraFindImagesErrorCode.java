/*
 * Names the six failure reasons for listing a camera's images. Each reason is parcelled as its
 * constant name, so the name alone carries the value across a Parcel.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの画像一覧取得失敗のレスポンスコード
 */
public enum CameraFindImagesErrorCode implements Parcelable {
    /**
     * カメラと通信出来ない
     */
    FAILED_COMMUNICATION_TO_CAMERA,
    /**
     * 不正なストレージ指定
     */
    INVALID_STORAGE,
    /**
     * 不正なフォルダ指定
     */
    INVALID_DIRECTORY,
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
     * Public static CREATOR that Parcel uses to read this enum back.
     */
    public static final Creator<CameraFindImagesErrorCode> CREATOR = new Creator<CameraFindImagesErrorCode>() {
        @Override
        public CameraFindImagesErrorCode createFromParcel(Parcel parcel) {
            // Converts the string back with valueOf. A misspelled, renamed or null name throws
            // rather than mapping to SYSTEM_ERROR.
            return CameraFindImagesErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraFindImagesErrorCode[] newArray(int size) {
            // Empty array of the given size; Parcel fills it afterwards.
            return new CameraFindImagesErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores name(), not the position, so reordering the six constants is harmless to parcels.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
