/*
 * Result codes for receiving a captured still, with SUCCESS first and ten failure kinds after it.
 * Values travel through a Parcel as names, so ordinal 0 is not what marks success in the parceled
 * form.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakePictureReceiveErrorCode implements Parcelable {
    SUCCESS,
    FAILED_COMMUNICATION_TO_CAMERA,
    NOT_ENOUGH_STORAGE,
    FAILED_IMAGE_DETAIL,
    FAILED_SAVE_IMAGE,
    INVALID_FORMAT,
    CANCEL,
    WRITE_STORAGE_PERMISSION_DENIED,
    NOT_FOUND_IMAGE,
    POWER_OFF,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraTakePictureReceiveErrorCode> CREATOR = new Parcelable.Creator<CameraTakePictureReceiveErrorCode>() {
        @Override
        public CameraTakePictureReceiveErrorCode createFromParcel(Parcel in) {
            // Any name outside these eleven constants makes valueOf throw instead of mapping to
            // SYSTEM_ERROR.
            return CameraTakePictureReceiveErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakePictureReceiveErrorCode[] newArray(int size) {
            return new CameraTakePictureReceiveErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks that the parceled form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
