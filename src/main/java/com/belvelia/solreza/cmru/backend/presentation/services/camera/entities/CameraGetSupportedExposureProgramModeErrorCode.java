/*
 * Lists three failures in fetching the supported exposure program modes. Values cross a Parcel as
 * their names: writeToParcel writes name(), and CREATOR reads it back through valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 露出プログラム一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedExposureProgramModeErrorCode implements Parcelable {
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
     * Parcel requires this public static field to rebuild the enum.
     */
    public static final Creator<CameraGetSupportedExposureProgramModeErrorCode> CREATOR = new Creator<CameraGetSupportedExposureProgramModeErrorCode>() {
        @Override
        public CameraGetSupportedExposureProgramModeErrorCode createFromParcel(Parcel parcel) {
            // Only the three declared names parse; anything else, or null, throws from valueOf.
            return CameraGetSupportedExposureProgramModeErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedExposureProgramModeErrorCode[] newArray(int size) {
            // Array of nulls with the length Parcel asks for.
            return new CameraGetSupportedExposureProgramModeErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name rather than ordinal, so constant order is irrelevant to parcels.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0: nothing here is a file descriptor.
        return 0;
    }
}
