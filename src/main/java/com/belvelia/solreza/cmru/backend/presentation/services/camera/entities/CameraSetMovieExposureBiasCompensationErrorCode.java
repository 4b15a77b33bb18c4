/*
 * Failure reasons for setting the movie exposure bias compensation. It has the same four constants
 * as CameraSetExposureBiasCompensationErrorCode but is a distinct type. It is Parcelable and
 * crosses binder calls by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetMovieExposureBiasCompensationErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetMovieExposureBiasCompensationErrorCode> CREATOR =
            new Creator<CameraSetMovieExposureBiasCompensationErrorCode>() {
                @Override
                public CameraSetMovieExposureBiasCompensationErrorCode createFromParcel(Parcel in) {
                    return CameraSetMovieExposureBiasCompensationErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetMovieExposureBiasCompensationErrorCode[] newArray(int size) {
                    return new CameraSetMovieExposureBiasCompensationErrorCode[size];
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
        // Writing name() instead of ordinal() keeps the encoding independent of the order of the
        // constants.
        dest.writeString(this.name());
    }
}
