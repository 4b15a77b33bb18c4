/*
 * Failure reasons for setting the exposure index, made Parcelable so they can cross a binder call.
 * Each value is serialized by constant name, not by ordinal.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetExposureIndexErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetExposureIndexErrorCode> CREATOR =
            new Creator<CameraSetExposureIndexErrorCode>() {
                @Override
                public CameraSetExposureIndexErrorCode createFromParcel(Parcel in) {
                    return CameraSetExposureIndexErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetExposureIndexErrorCode[] newArray(int size) {
                    return new CameraSetExposureIndexErrorCode[size];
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
        // Because the name is written, adding or reordering constants keeps existing values
        // readable, while renaming a constant makes valueOf throw on the reading side.
        dest.writeString(this.name());
    }
}
