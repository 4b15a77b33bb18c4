/*
 * Lists three failures in fetching supported ISO sensitivities. A code is stored in a Parcel as
 * its constant name and parsed back by CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ISO感度一覧取得失敗のレスポンスコード
 */
public enum CameraGetSupportedExposureIndexErrorCode implements Parcelable {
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
     * Must stay public, static and called CREATOR for unparceling to work.
     */
    public static final Creator<CameraGetSupportedExposureIndexErrorCode> CREATOR = new Creator<CameraGetSupportedExposureIndexErrorCode>() {
        @Override
        public CameraGetSupportedExposureIndexErrorCode createFromParcel(Parcel parcel) {
            // A string outside the three names, or a null, makes valueOf throw, so writer and
            // reader must agree on spelling.
            return CameraGetSupportedExposureIndexErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraGetSupportedExposureIndexErrorCode[] newArray(int size) {
            return new CameraGetSupportedExposureIndexErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name(), so reordering the constants does not change what is read.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }
}
