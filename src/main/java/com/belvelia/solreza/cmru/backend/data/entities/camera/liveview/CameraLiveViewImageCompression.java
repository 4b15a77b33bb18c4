/*
 * Six image compression constants that move through a Parcel as their names, so a constant's
 * declared position plays no part in the encoding.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewImageCompression implements Parcelable{
    BASIC_SIZE,
    BASIC_QUALITY,
    NORMAL_SIZE,
    NORMAL_QUALITY,
    FINE_SIZE,
    FINE_QUALITY;

    public static final Creator<CameraLiveViewImageCompression> CREATOR = new Creator<CameraLiveViewImageCompression>() {
        @Override
        public CameraLiveViewImageCompression createFromParcel(Parcel in) {
            return CameraLiveViewImageCompression.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewImageCompression[] newArray(int size) {
            return new CameraLiveViewImageCompression[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Renaming a constant changes what is written, and a Parcel holding the old name would
        // then fail valueOf in createFromParcel.
        parcel.writeString(this.name());
    }
}
