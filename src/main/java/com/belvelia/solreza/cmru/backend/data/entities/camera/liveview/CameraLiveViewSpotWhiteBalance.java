/*
 * Execution states of the spot white balance operation, from off through waiting and getting to
 * success or failure, parcelled by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 実行ステータス。
 */
public enum CameraLiveViewSpotWhiteBalance implements Parcelable{

    /**
     * Off
     */
    OFF,

    /**
     * Waiting
     */
    WAITING,

    /**
     * Getting now
     */
    GETTING,

    /**
     * success
     */
    SUCCESS,

    /**
     * Failed
     */
    FAILED;

    /**
     * valueOf maps the parcelled name back to its constant and throws for a name that no constant
     * has, so the constant names are the parcel format.
     */
    public static final Creator<CameraLiveViewSpotWhiteBalance> CREATOR = new Creator<CameraLiveViewSpotWhiteBalance>() {
        @Override
        public CameraLiveViewSpotWhiteBalance createFromParcel(Parcel in) {
            return CameraLiveViewSpotWhiteBalance.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewSpotWhiteBalance[] newArray(int size) {
            return new CameraLiveViewSpotWhiteBalance[size];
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
