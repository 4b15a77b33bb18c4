/*
 * DRIVING and STILL focus drive states, parcelled as the constant name and restored by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewFocusDrive implements Parcelable {
    DRIVING,
    STILL;

    public static final Creator<CameraLiveViewFocusDrive> CREATOR = new Creator<CameraLiveViewFocusDrive>() {
        @Override
        public CameraLiveViewFocusDrive createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for any string other than DRIVING or STILL,
            // and NullPointerException for a null string.
            return CameraLiveViewFocusDrive.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewFocusDrive[] newArray(int size) {
            return new CameraLiveViewFocusDrive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
