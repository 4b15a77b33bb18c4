/*
 * Lists the failure kinds of a smart device ID unregister call and carries them through a Parcel.
 * A constant travels as its name() string and is rebuilt by CREATOR with valueOf, so its ordinal
 * plays no part.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebUnregisterSmartDeviceIdErrorCode implements Parcelable {
    /** Communication error */
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    /** System error */
    SYSTEM_ERROR;

    public static final Creator<WebUnregisterSmartDeviceIdErrorCode> CREATOR =
            new Creator<WebUnregisterSmartDeviceIdErrorCode>() {
                @Override
                public WebUnregisterSmartDeviceIdErrorCode createFromParcel(Parcel in) {
                    // The string read here must equal one written by writeToParcel; any other
                    // value makes valueOf throw IllegalArgumentException.
                    return WebUnregisterSmartDeviceIdErrorCode.valueOf(in.readString());
                }

                @Override
                public WebUnregisterSmartDeviceIdErrorCode[] newArray(int size) {
                    return new WebUnregisterSmartDeviceIdErrorCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
