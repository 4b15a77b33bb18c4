/*
 * Connection modes of a camera: pairing, changing mode, Wi-Fi direct including guest use, and
 * station mode for SD card sync, sent through a Parcel by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの接続モードを表す
 */
public enum CameraConnectionMode implements Parcelable {

    /** ペアリングモード */
    PAIRING,

    /** モード変更中 */
    CHANGING_MODE,

    /** DIRECTモード（ゲストモード含む） */
    WIFI_DIRECT,

    /** カメラのSDカード同期モード */
    WIFI_STATION;

    /** Parcel Creator */
    public static final Creator<CameraConnectionMode> CREATOR = new Creator<CameraConnectionMode>() {

        @Override
        public CameraConnectionMode createFromParcel(Parcel source) {
            // The name string must match a constant exactly, otherwise valueOf throws
            // IllegalArgumentException.
            return CameraConnectionMode.valueOf(source.readString());
        }

        @Override
        public CameraConnectionMode[] newArray(int size) {
            return new CameraConnectionMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
