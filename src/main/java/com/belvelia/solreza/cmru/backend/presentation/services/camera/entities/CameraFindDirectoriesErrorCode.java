/*
 * Lists the ways fetching a camera's save folders can fail, from lost communication to denied
 * access. A code crosses a Parcel as its name string, which CREATOR turns back into the constant.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの保存フォルダの取得失敗のレスポンスコード
 */
public enum CameraFindDirectoriesErrorCode implements Parcelable {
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
     * DCIMフォルダが存在しない
     */
    NOT_EXIST_DCIM_DIRECTORY,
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
     * Must remain the public static CREATOR field for Parcel to find it.
     */
    public static final Creator<CameraFindDirectoriesErrorCode> CREATOR = new Creator<CameraFindDirectoriesErrorCode>() {
        @Override
        public CameraFindDirectoriesErrorCode createFromParcel(Parcel parcel) {
            // A name with no matching constant makes valueOf throw IllegalArgumentException, so
            // writer and reader must agree on all seven names.
            return CameraFindDirectoriesErrorCode.valueOf(parcel.readString());
        }

        @Override
        public CameraFindDirectoriesErrorCode[] newArray(int size) {
            return new CameraFindDirectoriesErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the name is stored, a new constant can go anywhere in the list without changing
        // how existing codes are read.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // Nothing needing special marshalling, such as a file descriptor, is written.
        return 0;
    }
}
