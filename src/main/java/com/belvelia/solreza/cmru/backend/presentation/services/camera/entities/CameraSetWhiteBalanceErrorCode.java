/*
 * Failure reasons for setting the white balance, carried across binder calls as a Parcelable whose
 * only content is the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetWhiteBalanceErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    DEVICE_BUSY,
    SYSTEM_ERROR;

    public static final Creator<CameraSetWhiteBalanceErrorCode> CREATOR =
            new Creator<CameraSetWhiteBalanceErrorCode>() {
                @Override
                public CameraSetWhiteBalanceErrorCode createFromParcel(Parcel in) {
                    // Recovers the constant by name, so the encoding survives reordering of
                    // constants but not renaming. valueOf throws on a name it does not know.
                    return CameraSetWhiteBalanceErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraSetWhiteBalanceErrorCode[] newArray(int size) {
                    return new CameraSetWhiteBalanceErrorCode[size];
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
