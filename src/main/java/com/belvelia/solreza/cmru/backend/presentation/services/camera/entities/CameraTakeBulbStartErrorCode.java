/*
 * Fourteen failure codes for starting a bulb exposure. Each is sent through a Parcel as its name,
 * so the reading side rebuilds the same constant with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakeBulbStartErrorCode implements Parcelable {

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
    NOT_COMPATIBLE_BULB,
    CAMERA_MODE_NOT_ADJUST_F_NUMBER,
    OTHER_CAMERA_ERROR,
    SYSTEM_ERROR;

    /**
     * Android finds this creator through a public static final field named CREATOR, so the name
     * and the modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CameraTakeBulbStartErrorCode> CREATOR = new Parcelable.Creator<CameraTakeBulbStartErrorCode>() {
        @Override
        public CameraTakeBulbStartErrorCode createFromParcel(Parcel in) {
            return CameraTakeBulbStartErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakeBulbStartErrorCode[] newArray(int size) {
            return new CameraTakeBulbStartErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a string such as "ALREADY_STARTED_BULB", which is the exact text createFromParcel
        // expects.
        dest.writeString(name());
    }
}
