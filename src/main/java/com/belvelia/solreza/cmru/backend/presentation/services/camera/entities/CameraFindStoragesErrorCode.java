/*
 * Lists the five ways listing the storages inside a camera can fail. It round-trips through a
 * Parcel by writing name() and reading it back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラ内のストレージ一覧取得失敗のレスポンスコード
 */
public enum CameraFindStoragesErrorCode implements Parcelable {
    /**
     * カメラと通信出来ない
     */
    FAILED_COMMUNICATION_TO_CAMERA,
    /**
     * 不正なストレージ指定
     */
    INVALID_STORAGE,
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
     * Parcel finds this reader only under the public static name CREATOR.
     */
    public static final Creator<CameraFindStoragesErrorCode> CREATOR = new Creator<CameraFindStoragesErrorCode>() {
        @Override
        public CameraFindStoragesErrorCode createFromParcel(Parcel parcel) {
            // Only one of the five declared names parses; any other string, or null, makes valueOf
            // throw.
            return CameraFindStoragesErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraFindStoragesErrorCode[] newArray(int size) {
            return new CameraFindStoragesErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string per value, which is all that createFromParcel reads.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // 0: no file descriptor is written.
        return 0;
    }
}
