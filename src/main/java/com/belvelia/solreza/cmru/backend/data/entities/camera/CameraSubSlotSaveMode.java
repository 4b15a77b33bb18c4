/*
 * Lists the sub-slot save modes, including UNKNOWN, and parcels a mode as its constant name string
 * so the reader's valueOf restores the same constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * サブスロットの保存モード設定値を示す列挙定数。
 *
 */
public enum CameraSubSlotSaveMode implements Parcelable {
    UNKNOWN,
    SEQUENTIALLY,
    BACKUP,
    RAW_JPEG_SPLIT, ;

    public static final Parcelable.Creator<CameraSubSlotSaveMode> CREATOR = new Parcelable.Creator
            <CameraSubSlotSaveMode>() {
        public CameraSubSlotSaveMode createFromParcel(Parcel in) {
            // This must read the same string that writeToParcel wrote; an unmatched name throws
            // IllegalArgumentException.
            return CameraSubSlotSaveMode.valueOf(in.readString());
        }

        public CameraSubSlotSaveMode[] newArray(int size) {
            return new CameraSubSlotSaveMode[size];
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
