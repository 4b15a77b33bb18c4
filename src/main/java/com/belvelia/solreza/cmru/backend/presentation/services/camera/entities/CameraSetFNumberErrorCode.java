/*
 * Failure reasons for setting the f-number, made Parcelable so a binder call can carry them. Each
 * value is written as its name and rebuilt with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetFNumberErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetFNumberErrorCode> CREATOR =
            new Creator<CameraSetFNumberErrorCode>() {
                @Override
                public CameraSetFNumberErrorCode createFromParcel(Parcel in) {
                    return CameraSetFNumberErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetFNumberErrorCode[] newArray(int size) {
                    // newArray only allocates a null-filled array of the requested size, which
                    // Parcel fills element by element when reading typed arrays.
                    return new CameraSetFNumberErrorCode[size];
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
