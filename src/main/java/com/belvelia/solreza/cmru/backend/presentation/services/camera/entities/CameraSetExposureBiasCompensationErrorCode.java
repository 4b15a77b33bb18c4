/*
 * Reasons a request to set the exposure bias compensation can fail, passed between processes as a
 * Parcelable. Each constant travels as its name string: writeToParcel writes name() and CREATOR
 * reads it back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetExposureBiasCompensationErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetExposureBiasCompensationErrorCode> CREATOR =
            new Creator<CameraSetExposureBiasCompensationErrorCode>() {
                @Override
                public CameraSetExposureBiasCompensationErrorCode createFromParcel(Parcel in) {
                    // valueOf throws IllegalArgumentException for a name that is not a constant,
                    // so both sides must agree on the constant names.
                    return CameraSetExposureBiasCompensationErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetExposureBiasCompensationErrorCode[] newArray(int size) {
                    return new CameraSetExposureBiasCompensationErrorCode[size];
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
        dest.writeString(this.name());
    }
}
