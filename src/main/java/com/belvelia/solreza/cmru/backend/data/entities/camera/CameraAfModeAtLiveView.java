/*
 * Live-view focus modes AF-S, AF-F, two manual-focus variants and UNKNOWN, passed through a Parcel
 * as the constant name string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraAfModeAtLiveView implements Parcelable {

    /** AF-S */
    AF_S,

    /** AF-F */
    AF_F,

    /** MF-FIXED */
    MF_FIXED,

    /** MF-SELECTED */
    MF_SELECTED,

    /** 不明 */
    UNKNOWN;

    /** Parcel Creator */
    public static final Creator<CameraAfModeAtLiveView> CREATOR = new Creator<CameraAfModeAtLiveView>() {

        @Override
        public CameraAfModeAtLiveView createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so the
            // writer and reader must share the same constant set; UNKNOWN is not used as a
            // fallback here.
            return CameraAfModeAtLiveView.valueOf(source.readString());
        }

        @Override
        public CameraAfModeAtLiveView[] newArray(int size) {
            return new CameraAfModeAtLiveView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
