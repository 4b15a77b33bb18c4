/*
 * Lists the size classes for a transferred item, three still sizes plus video, and parcels each as
 * its constant name. CREATOR restores the constant from that name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.smartdevice;

import android.os.Parcel;
import android.os.Parcelable;

public enum SmartDeviceImageSize implements Parcelable {
    IMAGE_2MP,
    IMAGE_8MP,
    IMAGE_ORIGINAL,
    VIDEO;

    public static final Creator<SmartDeviceImageSize> CREATOR = new Creator<SmartDeviceImageSize>() {
        @Override
        public SmartDeviceImageSize[] newArray(int size) {
            return new SmartDeviceImageSize[size];
        }

        @Override
        public SmartDeviceImageSize createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name outside these four and
            // NullPointerException for null, so the writer and the reader must share constant
            // names.
            return SmartDeviceImageSize.valueOf(parcel.readString());
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
