/*
 * Result codes for receiving a bulb image. SUCCESS sits among the failures, so one value reports
 * either outcome, and each value crosses a Parcel as its name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakeBulbReceiveErrorCode implements Parcelable {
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

    public static final Parcelable.Creator<CameraTakeBulbReceiveErrorCode> CREATOR = new Parcelable.Creator<CameraTakeBulbReceiveErrorCode>() {
        @Override
        public CameraTakeBulbReceiveErrorCode createFromParcel(Parcel in) {
            // valueOf matches case exactly, so "power_off" would throw rather than yield
            // POWER_OFF.
            return CameraTakeBulbReceiveErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakeBulbReceiveErrorCode[] newArray(int size) {
            // Supplies an empty array of the requested size for reading arrays of these codes, and
            // every slot starts as null.
            return new CameraTakeBulbReceiveErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
