/*
 * Lists the kinds of file a camera object can be, with UNDEFINED for one not yet classified. It
 * parcels itself as its constant name, and CREATOR maps that name back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraImageType implements Parcelable {
    /**
     * JPEGファイル。
     */
    STILL_JPEG,
    /**
     * RAWファイル。
     */
    STILL_RAW,
    /**
     * HEIFファイル。
     */
    STILL_HEIF,
    /**
     * MOVIEファイル。
     */
    VIDEO,
    /**
     * 未判定ファイル。
     */
    UNDEFINED;

    /**
     * valueOf requires the exact constant name, so renaming a constant breaks reading of names
     * written under the old spelling.
     */
    public static final Parcelable.Creator<CameraImageType> CREATOR = new Parcelable.Creator<CameraImageType>() {
        public CameraImageType createFromParcel(Parcel source) {
            return CameraImageType.valueOf(source.readString());
        }

        public CameraImageType[] newArray(int size) {
            return new CameraImageType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the name, which is the single string CREATOR reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
