/*
 * Lists the thumbnail size levels, with UNDEFINED as an explicit no-size value, and passes each
 * through a Parcel as its constant name. CREATOR maps the name back to the constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.smartdevice;

import android.os.Parcel;
import android.os.Parcelable;

public enum SmartDeviceImageThumbnailSize implements Parcelable {
    UNDEFINED,
    THUMBNAIL,
    MONITOR,
    PREVIEW;

    public static final Creator<SmartDeviceImageThumbnailSize> CREATOR = new Creator<SmartDeviceImageThumbnailSize>() {
        @Override
        public SmartDeviceImageThumbnailSize[] newArray(int size) {
            return new SmartDeviceImageThumbnailSize[size];
        }

        @Override
        public SmartDeviceImageThumbnailSize createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException when the string names no constant, so only
            // names written by writeToParcel read back cleanly.
            return SmartDeviceImageThumbnailSize.valueOf(parcel.readString());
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
