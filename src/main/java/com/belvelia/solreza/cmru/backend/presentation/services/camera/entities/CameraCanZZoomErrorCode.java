/*
 * Failure reasons for the zoom check, including live view not started and device busy, sent over
 * Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraCanZZoomErrorCode implements Parcelable {
    NOT_STARTED_LIVE_VIEW,
    DEVICE_BUSY,
    FAILED_COMMUNICATION_TO_CAMERA,
    SYSTEM_ERROR;

    /**
     * valueOf rebuilds the constant from its name. A name outside these four throws
     * IllegalArgumentException, and a null string throws NullPointerException.
     */
    public static final Parcelable.Creator<CameraCanZZoomErrorCode> CREATOR = new Creator<CameraCanZZoomErrorCode>() {
        public CameraCanZZoomErrorCode createFromParcel(Parcel source) {
            return CameraCanZZoomErrorCode.valueOf(source.readString());
        }

        public CameraCanZZoomErrorCode[] newArray(int size) {
            return new CameraCanZZoomErrorCode[size];
        }
    };

    /**
     * Writes the name rather than the ordinal, so reordering the four constants keeps the format
     * compatible.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because only a string is written.
     */
    public int describeContents() {
        return 0;
    }
}
