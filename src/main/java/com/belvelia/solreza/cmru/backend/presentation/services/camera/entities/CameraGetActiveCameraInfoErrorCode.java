/*
 * Separates a missing registered active camera from a general system error when fetching camera
 * info. The code travels through a Parcel as its name string.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラ状態取得失敗のレスポンスコード
 */
public enum CameraGetActiveCameraInfoErrorCode implements Parcelable {
    /**
     * アクティブカメラが未登録
     */
    ACTIVE_CAMERA_NOT_FOUND,
    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    /**
     * Must keep this public static name for Parcel to unparcel the enum.
     */
    public static final Creator<CameraGetActiveCameraInfoErrorCode> CREATOR = new Creator<CameraGetActiveCameraInfoErrorCode>() {
        @Override
        public CameraGetActiveCameraInfoErrorCode createFromParcel(Parcel parcel) {
            // Accepts only ACTIVE_CAMERA_NOT_FOUND or SYSTEM_ERROR; any other string throws from
            // valueOf.
            return CameraGetActiveCameraInfoErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetActiveCameraInfoErrorCode[] newArray(int size) {
            return new CameraGetActiveCameraInfoErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // One string per value, matching the single readString in CREATOR.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved.
        return 0;
    }


}
