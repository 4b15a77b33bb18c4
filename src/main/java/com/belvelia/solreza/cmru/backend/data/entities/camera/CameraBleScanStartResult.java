/*
 * Outcomes of trying to start a BLE scan: success, no adapter, rejected for scanning too often,
 * Bluetooth turned off, or another error, each sent through a Parcel by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BLEスキャンの開始結果
 */
public enum CameraBleScanStartResult implements Parcelable {

    /** 正常終了 */
    OK,

    /** Bluetoothアダプタの取得に失敗した */
    FAILED_GET_ADAPTER,

    /** スキャンしすぎでAndroidからReject */
    FAILED_SCANNING_TOO_FREQUENTLY,

    /** Bluetoothを OFF にされた */
    DISABLED_BLUETOOTH,

    /** 他のエラー */
    UNDEFINED;

    /** Parcel Creator */
    public static final Creator<CameraBleScanStartResult> CREATOR = new Creator<CameraBleScanStartResult>() {

        @Override
        public CameraBleScanStartResult createFromParcel(Parcel source) {
            // A name unknown to this enum makes valueOf throw IllegalArgumentException instead of
            // producing UNDEFINED.
            return CameraBleScanStartResult.valueOf(source.readString());
        }

        @Override
        public CameraBleScanStartResult[] newArray(int size) {
            return new CameraBleScanStartResult[size];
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
