/*
 * Three accuracy levels for camera location data. Each value parcels itself as its constant name,
 * and CREATOR resolves that string back to the same constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLocationAccuracy implements Parcelable {
    HIGH, MIDDLE, LOW;

    /**
     * createFromParcel reads exactly one string, matching the single writeString in writeToParcel.
     */
    public static final Parcelable.Creator<CameraLocationAccuracy> CREATOR = new Parcelable.Creator<CameraLocationAccuracy>() {
        public CameraLocationAccuracy createFromParcel(Parcel source) {
            return CameraLocationAccuracy.valueOf(source.readString());
        }

        public CameraLocationAccuracy[] newArray(int size) {
            return new CameraLocationAccuracy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only data written is the constant name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
