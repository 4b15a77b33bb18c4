/*
 * Warning codes for setting the exposure program mode, with a single constant. The enum is
 * Parcelable and is written and read by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetExposureProgramModeWarningCode implements Parcelable {
    /**
     * Adding a constant needs no change to the parcel code, since name() and valueOf cover every
     * constant.
     */
    INVALID_SHUTTER_SPEED;

    public static final Creator<CameraSetExposureProgramModeWarningCode> CREATOR =
            new Creator<CameraSetExposureProgramModeWarningCode>() {
                @Override
                public CameraSetExposureProgramModeWarningCode createFromParcel(Parcel in) {
                    return CameraSetExposureProgramModeWarningCode.valueOf(in.readString());
                }

                @Override
                public CameraSetExposureProgramModeWarningCode[] newArray(int size) {
                    return new CameraSetExposureProgramModeWarningCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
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
