/*
 * Enumerates the failure reasons a sub-slot save mode request can report, and parcels each as its
 * name string so that CameraSubSlotSaveModeResult can carry it through writeParcelable.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * サブスロットの保存モード設定時のエラーコードを示す列挙定数。
 *
 */
public enum CameraSubSlotSaveModeErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    TIMEOUT,
    UNSUPPORTED_ACTION,
    OTHER_CAMERA_ERROR,
    SYSTEM_ERROR;

    public static final Creator<CameraSubSlotSaveModeErrorCode> CREATOR = new
            Creator<CameraSubSlotSaveModeErrorCode>() {
                public CameraSubSlotSaveModeErrorCode createFromParcel(Parcel in) {
                    return CameraSubSlotSaveModeErrorCode.valueOf(in.readString());
                }

                public CameraSubSlotSaveModeErrorCode[] newArray(int size) {
                    return new CameraSubSlotSaveModeErrorCode[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered, though not if they are renamed.
        dest.writeString(name());
    }
}
