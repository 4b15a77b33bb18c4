/*
 * Lists the media formats, JPEG, RAW and HEIF stills plus video, and carries each in a Parcel as
 * its constant name. CREATOR turns that name back into the constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.smartdevice;

import android.os.Parcel;
import android.os.Parcelable;

public enum SmartDeviceImageType implements Parcelable {
    STILL_JPEG,
    STILL_RAW,
    STILL_HEIF,
    VIDEO;

    public static final Creator<SmartDeviceImageType> CREATOR = new Creator<SmartDeviceImageType>() {
        @Override
        public SmartDeviceImageType[] newArray(int size) {
            return new SmartDeviceImageType[size];
        }

        @Override
        public SmartDeviceImageType createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for a null string, so reading relies on the name written by writeToParcel.
            return SmartDeviceImageType.valueOf(parcel.readString());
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
