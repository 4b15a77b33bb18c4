/*
 * Failure reasons for setting the movie white balance, passed between processes as a Parcelable
 * that holds the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetMovieWhiteBalanceErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetMovieWhiteBalanceErrorCode> CREATOR =
            new Creator<CameraSetMovieWhiteBalanceErrorCode>() {
                @Override
                public CameraSetMovieWhiteBalanceErrorCode createFromParcel(Parcel in) {
                    // A name this enum does not know, such as one from a renamed constant, makes
                    // valueOf throw IllegalArgumentException while the parcel is being read.
                    return CameraSetMovieWhiteBalanceErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetMovieWhiteBalanceErrorCode[] newArray(int size) {
                    return new CameraSetMovieWhiteBalanceErrorCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so describeContents reports 0.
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
