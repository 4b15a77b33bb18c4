/*
 * Gives the two ways to end live view: the normal stop, or a stop that leaves the camera mode
 * unchanged. Each value is parcelled as its constant name and looked up again with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ライブビュー終了方法.
 */
public enum CameraStopLiveViewType implements Parcelable {
    STOP_LIVE_VIEW_NORMAL,
    WITHOUT_CHANGE_CAMERA_MODE;

    /**
     * Reads the single name string and maps it to one of the two constants.
     */
    public static final Parcelable.Creator<CameraStopLiveViewType> CREATOR = new Parcelable.Creator<CameraStopLiveViewType>() {
        public CameraStopLiveViewType createFromParcel(Parcel source) {
            return CameraStopLiveViewType.valueOf(source.readString());
        }

        public CameraStopLiveViewType[] newArray(int size) {
            return new CameraStopLiveViewType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name(), the string CREATOR reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
