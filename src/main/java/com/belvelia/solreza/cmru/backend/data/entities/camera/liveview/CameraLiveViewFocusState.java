/*
 * Three focus states, DEVIATED, MATCH and UNKNOWN, that cross a Parcel as their name strings.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewFocusState implements Parcelable {
    DEVIATED,
    MATCH,
    UNKNOWN;

    public static final Creator<CameraLiveViewFocusState> CREATOR = new Creator<CameraLiveViewFocusState>() {
        @Override
        public CameraLiveViewFocusState createFromParcel(Parcel in) {
            // Name lookup is case-sensitive, so only the exact strings that name() produces in
            // writeToParcel map back to a constant; any other string throws.
            return CameraLiveViewFocusState.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewFocusState[] newArray(int size) {
            return new CameraLiveViewFocusState[size];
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
