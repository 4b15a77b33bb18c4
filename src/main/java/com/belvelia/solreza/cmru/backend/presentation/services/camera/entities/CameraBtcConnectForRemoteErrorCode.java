/*
 * Error codes for the remote-use connect. These extend the plain connect codes with camera-state
 * failures such as battery, card and temperature, and with UNSUPPORTED. Values are passed over
 * Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraBtcConnectForRemoteErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    NOW_RUNNING_OTHER_PROCESS,
    NOT_REGISTERED_IN_SMART_DEVICE,
    NOT_REGISTERED_IN_CAMERA,
    ACTIVE_CAMERA_NOT_FOUND,
    ALREADY_CONNECTED_BY_WIFI,
    NOT_READY_CAMERA,
    BATTERY_SHORTAGE,
    DURING_SHOOTING_COMMAND,
    TEMPERATURE_RISE,
    CARD_ERROR,
    LENS_IN_THE_RETRACTED,
    NOT_ENABLED_BLUETOOTH,
    UNSUPPORTED,
    CANCEL,
    SYSTEM_ERROR;

    /**
     * Decodes by name with valueOf. A name this enum does not declare throws
     * IllegalArgumentException, so both ends need the same constant names, while their order may
     * differ.
     */
    public static final Parcelable.Creator<CameraBtcConnectForRemoteErrorCode> CREATOR = new Creator<CameraBtcConnectForRemoteErrorCode>() {
        public CameraBtcConnectForRemoteErrorCode createFromParcel(Parcel source) {
            return CameraBtcConnectForRemoteErrorCode.valueOf(source.readString());
        }

        public CameraBtcConnectForRemoteErrorCode[] newArray(int size) {
            return new CameraBtcConnectForRemoteErrorCode[size];
        }
    };

    /**
     * The constant name is written. Renaming a constant changes the parcel contents, but
     * reordering does not.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because the parcel carries only a string.
     */
    public int describeContents() {
        return 0;
    }
}
