/*
 * Whether the zoom is driving or still, parcelled by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Zoom drive status.
 */
public enum CameraLiveViewZoomDrive implements Parcelable {

    /**
     * Driving
     */
    DRIVING,

    /**
     * Still
     */
    STILL;

    /**
     * valueOf turns the string back into DRIVING or STILL; any other string, such as one from a
     * renamed constant, throws IllegalArgumentException.
     */
    public static final Creator<CameraLiveViewZoomDrive> CREATOR = new Creator<CameraLiveViewZoomDrive>() {
        @Override
        public CameraLiveViewZoomDrive createFromParcel(Parcel in) {
            return CameraLiveViewZoomDrive.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewZoomDrive[] newArray(int size) {
            return new CameraLiveViewZoomDrive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name, for example "STILL", which createFromParcel reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
