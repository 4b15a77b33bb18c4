/*
 * Steps of AF area tracking (waiting, then selecting, then tracking), parcelled by constant name
 * rather than by ordinal.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AF area step.
 */
public enum CameraLiveViewTrackingStatus implements Parcelable{

    /**
     * Waiting
     */
    WAITING,

    /**
     * Selection
     */
    SELECTING,

    /**
     * Tracking
     */
    TRACKING;

    /**
     * Because the name is written, reordering constants keeps parcels readable, while renaming one
     * makes valueOf throw for the old name.
     */
    public static final Creator<CameraLiveViewTrackingStatus> CREATOR = new Creator<CameraLiveViewTrackingStatus>() {
        @Override
        public CameraLiveViewTrackingStatus createFromParcel(Parcel in) {
            return CameraLiveViewTrackingStatus.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewTrackingStatus[] newArray(int size) {
            return new CameraLiveViewTrackingStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written; no other state is carried.
        dest.writeString(this.name());
    }
}
