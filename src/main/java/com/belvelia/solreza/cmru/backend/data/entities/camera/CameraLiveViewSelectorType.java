/*
 * Tells whether the camera's live view is set for stills or for movies, with UNKNOWN as the
 * fallback. Values are parcelled as their constant names and restored by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラのライブビュー状態.
 */
public enum CameraLiveViewSelectorType implements Parcelable {
    /**
     * 静止画.
     */
    STILL_IMAGE,

    /**
     * 動画.
     */
    MOVIE,

    /**
     * 不明.
     */
    UNKNOWN;

    /**
     * Rebuilds a constant from the name written by writeToParcel; valueOf throws if the name
     * matches no constant.
     */
    public static final Creator<CameraLiveViewSelectorType> CREATOR = new Creator<CameraLiveViewSelectorType>() {
        @Override
        public CameraLiveViewSelectorType createFromParcel(Parcel in) {
            return CameraLiveViewSelectorType.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewSelectorType[] newArray(int size) {
            return new CameraLiveViewSelectorType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing name() ties the parcel format to the constant spellings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
