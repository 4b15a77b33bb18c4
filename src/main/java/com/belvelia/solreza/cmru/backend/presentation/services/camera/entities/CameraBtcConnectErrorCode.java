/*
 * Error codes for a Bluetooth Classic camera connect, carried over Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraBtcConnectErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    NOW_RUNNING_OTHER_PROCESS,
    NOT_REGISTERED_IN_SMART_DEVICE,
    NOT_REGISTERED_IN_CAMERA,
    ACTIVE_CAMERA_NOT_FOUND,
    ALREADY_CONNECTED_BY_WIFI,
    NOT_ENABLED_BLUETOOTH,
    CANCEL,
    SYSTEM_ERROR;

    /**
     * valueOf looks up the name that was read. If the name is unknown, for example after a
     * constant was renamed on one side only, it throws IllegalArgumentException. A null string
     * throws NullPointerException.
     */
    public static final Parcelable.Creator<CameraBtcConnectErrorCode> CREATOR = new Creator<CameraBtcConnectErrorCode>() {
        public CameraBtcConnectErrorCode createFromParcel(Parcel source) {
            return CameraBtcConnectErrorCode.valueOf(source.readString());
        }

        public CameraBtcConnectErrorCode[] newArray(int size) {
            return new CameraBtcConnectErrorCode[size];
        }
    };

    /**
     * Writes the name, not the ordinal, so adding or reordering constants does not change how
     * existing values decode.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because only a string is written and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
