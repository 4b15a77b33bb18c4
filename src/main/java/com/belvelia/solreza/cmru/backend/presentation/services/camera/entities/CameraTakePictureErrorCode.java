/*
 * Fifteen failure codes for a still capture. Most names are shared with the bulb-start codes, but
 * this is a separate type, so a value can only move between the two through its name. Parceling
 * uses the name as well.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakePictureErrorCode implements Parcelable {

    NOT_STARTED_LIVE_VIEW,
    NOT_STILL_SHOOTING_MODE,
    DEVICE_BUSY,
    FAILED_COMMUNICATION_TO_CAMERA,
    OUT_OF_FOCUS,
    NOT_ENOUGH_CAMERA_STORAGE,
    NOT_AVAILABLE_CAMERA_STORAGE,
    CAMERA_STORAGE_READ_ONLY,
    STORE_ERROR,
    ALREADY_STARTED_BULB,
    FAILED_TRANSFER_INFO,
    CAMERA_MODE_NOT_ADJUST_F_NUMBER,
    POWER_OFF,
    OTHER_CAMERA_ERROR,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraTakePictureErrorCode> CREATOR = new Parcelable.Creator<CameraTakePictureErrorCode>() {
        @Override
        public CameraTakePictureErrorCode createFromParcel(Parcel in) {
            // "FAILED_TRANSFER_INFO" reads back here, but the bulb-start enum has no such
            // constant, so its valueOf would throw on that string.
            return CameraTakePictureErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakePictureErrorCode[] newArray(int size) {
            return new CameraTakePictureErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name() is final on enums, so the written text always equals the declared identifier.
        dest.writeString(name());
    }
}
