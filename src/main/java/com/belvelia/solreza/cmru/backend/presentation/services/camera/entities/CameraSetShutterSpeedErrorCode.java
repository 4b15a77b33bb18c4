/*
 * Failure reasons for setting the shutter speed, made Parcelable so they can be sent over binder.
 * Each is encoded as the constant's name string.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetShutterSpeedErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetShutterSpeedErrorCode> CREATOR =
            new Creator<CameraSetShutterSpeedErrorCode>() {
                @Override
                public CameraSetShutterSpeedErrorCode createFromParcel(Parcel in) {
                    return CameraSetShutterSpeedErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetShutterSpeedErrorCode[] newArray(int size) {
                    return new CameraSetShutterSpeedErrorCode[size];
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
        // CREATOR.createFromParcel reads back exactly this one string, so nothing else may be
        // written here for a code.
        dest.writeString(this.name());
    }
}
