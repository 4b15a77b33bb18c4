/*
 * Reasons starting auto-focus can fail, among them live view not running, auto-focus already
 * running, a busy device and being out of focus. It is Parcelable, written as the constant's name
 * and read back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraStartAutoFocusErrorCode implements Parcelable {
    NOT_STARTED_LIVE_VIEW,
    ALREADY_STARTED_AUTO_FOCUS,
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    OUT_OF_FOCUS,
    UNKNOWN_CAMERA_ERROR,
    SYSTEM_ERROR;

    public static final Creator<CameraStartAutoFocusErrorCode> CREATOR =
            new Creator<CameraStartAutoFocusErrorCode>() {
                @Override
                public CameraStartAutoFocusErrorCode createFromParcel(Parcel in) {
                    return CameraStartAutoFocusErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraStartAutoFocusErrorCode[] newArray(int size) {
                    return new CameraStartAutoFocusErrorCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing by name lets constants be added or reordered without changing how existing ones
        // are read.
        dest.writeString(this.name());
    }
}
