/*
 * Gives the three reasons an NFC-based camera check can fail, in a Parcelable form that encodes
 * each reason as its constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NFCタッチによるカメラ状態のチェック失敗のレスポンスコード
 */
public enum CameraFindByNfcErrorCode implements Parcelable {
    /**
     * 不正なNFCデータ
     */
    INVALID_NFC_DATA,
    /**
     * カメラが見つからない
     */
    NOT_FOUND,
    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    /**
     * Unparceling entry point, found by its exact field name.
     */
    public static final Creator<CameraFindByNfcErrorCode> CREATOR = new Creator<CameraFindByNfcErrorCode>() {
        @Override
        public CameraFindByNfcErrorCode createFromParcel(Parcel parcel) {
            // Expects a name written by writeToParcel. An unknown or null string throws instead of
            // yielding a default code.
            return CameraFindByNfcErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraFindByNfcErrorCode[] newArray(int size) {
            // Allocation by size only; every slot starts as null.
            return new CameraFindByNfcErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is part of the value.
        return 0;
    }
}
