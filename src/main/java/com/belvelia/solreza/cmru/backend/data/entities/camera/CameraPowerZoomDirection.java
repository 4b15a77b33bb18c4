/*
 * Gives the two directions a power zoom can be driven: WIDE or TELE. There is no neutral or
 * unknown member, and values are parcelled by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラのパワーズームの向き.
 */
public enum CameraPowerZoomDirection implements Parcelable {
    /**
     * ワイド.
     */
    WIDE,
    /**
     * テレ.
     */
    TELE;

    /**
     * Reads back the constant name written by writeToParcel; with only two members, any other
     * string makes valueOf throw.
     */
    public static final Creator<CameraPowerZoomDirection> CREATOR = new Creator<CameraPowerZoomDirection>() {
        @Override
        public CameraPowerZoomDirection createFromParcel(Parcel in) {
            return CameraPowerZoomDirection.valueOf(in.readString());
        }

        @Override
        public CameraPowerZoomDirection[] newArray(int size) {
            return new CameraPowerZoomDirection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant name is the whole parcel payload for this type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
