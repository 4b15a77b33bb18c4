/*
 * Outcome of a live view update (success, system error, power off or disconnected), parcelled by
 * constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewUpdateResult implements Parcelable  {

    SUCCESS,
    SYSTEM_ERROR,
    POWER_OFF,
    DISCONNECTED;
    /**
     * createFromParcel passes the read string to valueOf, so only a name written by writeToParcel
     * below yields a constant, and any other string throws.
     */
    public static final Creator<CameraLiveViewUpdateResult> CREATOR = new Creator<CameraLiveViewUpdateResult>(){

        @Override
        public CameraLiveViewUpdateResult createFromParcel(Parcel in) {
            return CameraLiveViewUpdateResult.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewUpdateResult[] newArray(int size) {
            return new CameraLiveViewUpdateResult[size];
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
