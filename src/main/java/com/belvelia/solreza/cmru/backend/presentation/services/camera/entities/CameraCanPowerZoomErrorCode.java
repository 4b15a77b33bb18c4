/*
 * Failure reasons for the power-zoom check, carried over Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraCanPowerZoomErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    SYSTEM_ERROR;

    /**
     * Converts the name that was read back into a constant with valueOf. A name that neither
     * constant has throws IllegalArgumentException.
     */
    public static final Parcelable.Creator<CameraCanPowerZoomErrorCode> CREATOR = new Creator<CameraCanPowerZoomErrorCode>() {
        public CameraCanPowerZoomErrorCode createFromParcel(Parcel source) {
            return CameraCanPowerZoomErrorCode.valueOf(source.readString());
        }

        public CameraCanPowerZoomErrorCode[] newArray(int size) {
            return new CameraCanPowerZoomErrorCode[size];
        }
    };

    /**
     * Writes the name, so inserting or reordering constants does not change how existing values
     * decode.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
