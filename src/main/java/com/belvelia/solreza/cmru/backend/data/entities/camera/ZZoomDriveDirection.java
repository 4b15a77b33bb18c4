/*
 * Zoom drive directions WIDE and TELE, plus UNKNOWN, passed through a Parcel as the constant's
 * name string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Z Zoomの移動方向
 *
 */
public enum ZZoomDriveDirection implements Parcelable {
    WIDE,
    TELE,
    UNKNOWN,
    ;

    public static final Parcelable.Creator<ZZoomDriveDirection> CREATOR
            = new Parcelable.Creator<ZZoomDriveDirection>() {

        @Override
        public ZZoomDriveDirection createFromParcel(Parcel source) {
            // The string read must exactly match a constant name: for example, "TELE" yields TELE,
            // while anything else makes valueOf throw.
            return valueOf(source.readString());
        }

        @Override
        public ZZoomDriveDirection[] newArray(int size) {
            return new ZZoomDriveDirection[size];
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
