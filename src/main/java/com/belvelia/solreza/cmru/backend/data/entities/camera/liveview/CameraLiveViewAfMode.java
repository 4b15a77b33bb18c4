/*
 * AF modes for live view, parcelled as the constant's name string and restored by matching that
 * name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewAfMode implements Parcelable{
    OTHERS,
    FACE_RECOGNITION,
    AUTO_AREA;

    public static final Creator<CameraLiveViewAfMode> CREATOR = new Creator<CameraLiveViewAfMode>() {
        @Override
        public CameraLiveViewAfMode createFromParcel(Parcel in) {
            // Any string other than the three constant names, including null, makes valueOf throw
            // instead of returning a mode.
            return CameraLiveViewAfMode.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewAfMode[] newArray(int size) {
            return new CameraLiveViewAfMode[size];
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
