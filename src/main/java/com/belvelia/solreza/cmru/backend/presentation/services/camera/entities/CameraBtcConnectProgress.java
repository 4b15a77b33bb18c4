/*
 * Progress stages reported during a camera connect, passed over Binder by constant name. The
 * stages are a subset of CameraBtcConnectForRemoteProgress without the power-control entries.
 * Because the two types are separate, a value of one cannot be decoded as the other.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraBtcConnectProgress implements Parcelable {
    START,
    FIND_CAMERA_BLE_START,
    FIND_CAMERA_BLE_END,
    GATT_CONNECT_REQUEST,
    GATT_CONNECTED,
    LSS_AUTHENTICATION_REQUEST,
    LSS_AUTHENTICATION_COMPLETE,
    CHARACTERISTICS_ACCESS_START,
    CHARACTERISTICS_ACCESS_END,
    DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
    DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
    ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START,
    ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END,
    BTC_CONNECT_START,
    BTC_CONNECT_END,
    OPEN_PTP_SESSION_START,
    OPEN_PTP_SESSION_END,
    END;

    /**
     * Decodes with valueOf on the name that was read. An unknown name, for example a power-control
     * stage from the remote enum, throws IllegalArgumentException.
     */
    public static final Parcelable.Creator<CameraBtcConnectProgress> CREATOR = new Creator<CameraBtcConnectProgress>() {
        public CameraBtcConnectProgress createFromParcel(Parcel source) {
            return CameraBtcConnectProgress.valueOf(source.readString());
        }

        public CameraBtcConnectProgress[] newArray(int size) {
            return new CameraBtcConnectProgress[size];
        }
    };

    /**
     * Writes the constant name, so constant order does not affect the wire format.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because only a string is written.
     */
    public int describeContents() {
        return 0;
    }
}
