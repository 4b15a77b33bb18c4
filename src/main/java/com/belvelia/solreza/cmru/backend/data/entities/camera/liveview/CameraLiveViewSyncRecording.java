/*
 * Three states of synchronized recording, carried across a Parcel as the constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of Synchronized Recording
 */
public enum CameraLiveViewSyncRecording implements Parcelable{

    /**
     * Impossible
     */
    IMPOSSIBLE,

    /**
     * Waiting
     */
    WAITING,

    /**
     * Recording
     */
    RECORDING;

    /**
     * Reading relies on valueOf, which throws IllegalArgumentException on an unknown name and
     * NullPointerException if the parcel holds a null string.
     */
    public static final Creator<CameraLiveViewSyncRecording> CREATOR = new Creator<CameraLiveViewSyncRecording>() {
        @Override
        public CameraLiveViewSyncRecording createFromParcel(Parcel in) {
            return CameraLiveViewSyncRecording.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewSyncRecording[] newArray(int size) {
            return new CameraLiveViewSyncRecording[size];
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
