/*
 * The white balance settings for video, including one value that follows the still-image setting
 * and UNKNOWN as a fallback. Values cross a Parcel as their constant names and are restored by
 * name lookup.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの動画ホワイトバランス.
 */
public enum CameraMovieWhiteBalance implements Parcelable {
    AUTO,
    DIRECT_SUNLIGHT,
    FLUORESCENT,
    INCANDESCENT,
    CLOUDY,
    SHADE,
    SAME_STILL_IMAGE,
    UNKNOWN;

    /**
     * valueOf needs the exact name that writeToParcel emitted; an unrecognized string makes it
     * throw rather than fall back to UNKNOWN.
     */
    public static final Creator<CameraMovieWhiteBalance> CREATOR = new Creator<CameraMovieWhiteBalance>() {
        @Override
        public CameraMovieWhiteBalance createFromParcel(Parcel in) {
            return CameraMovieWhiteBalance.valueOf(in.readString());
        }

        @Override
        public CameraMovieWhiteBalance[] newArray(int size) {
            return new CameraMovieWhiteBalance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the constant name as the single string CREATOR expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
