/*
 * Gives the ways a live view start can be requested: the normal start, a start that leaves the
 * camera mode unchanged, or one that skips starting live view. Values are parcelled by constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ライブビュー開始方法.
 */
public enum CameraStartLiveViewType implements Parcelable {
    START_LIVE_VIEW_NORMAL,
    WITHOUT_CHANGE_CAMERA_MODE,
    WITHOUT_START_LIVE_VIEW;

    /**
     * Resolves the parcelled name back to a constant; a name that is not one of the three
     * constants makes valueOf throw.
     */
    public static final Parcelable.Creator<CameraStartLiveViewType> CREATOR = new Parcelable.Creator<CameraStartLiveViewType>() {
        public CameraStartLiveViewType createFromParcel(Parcel source) {
            return CameraStartLiveViewType.valueOf(source.readString());
        }

        public CameraStartLiveViewType[] newArray(int size) {
            return new CameraStartLiveViewType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant name is the only thing written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
