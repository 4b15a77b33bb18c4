/*
 * Failure reasons for setting the exposure program mode, sent across processes as a Parcelable
 * that writes the constant's name and reads it back through CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetExposureProgramModeErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetExposureProgramModeErrorCode> CREATOR =
            new Creator<CameraSetExposureProgramModeErrorCode>() {
                @Override
                public CameraSetExposureProgramModeErrorCode createFromParcel(Parcel in) {
                    // in.readString must return exactly the string writeToParcel wrote. A null or
                    // unknown name makes valueOf throw instead of returning a default.
                    return CameraSetExposureProgramModeErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetExposureProgramModeErrorCode[] newArray(int size) {
                    return new CameraSetExposureProgramModeErrorCode[size];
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
