/*
 * Progress stages reported during the remote-use connect. This list matches
 * CameraBtcConnectProgress except for the added CONFIRM_POWER_CONTROL_START and
 * CONFIRM_POWER_CONTROL_END stages. Values travel over Binder by name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraBtcConnectForRemoteProgress implements Parcelable {
    START,
    FIND_CAMERA_BLE_START,
    FIND_CAMERA_BLE_END,
    GATT_CONNECT_REQUEST,
    GATT_CONNECTED,
    LSS_AUTHENTICATION_REQUEST,
    LSS_AUTHENTICATION_COMPLETE,
    CHARACTERISTICS_ACCESS_START,
    CHARACTERISTICS_ACCESS_END,
    CONFIRM_POWER_CONTROL_START,
    CONFIRM_POWER_CONTROL_END,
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
     * Uses valueOf on the string that was read. A name outside this list throws
     * IllegalArgumentException, so a sender that adds a stage needs a receiver that has the same
     * constant.
     */
    public static final Parcelable.Creator<CameraBtcConnectForRemoteProgress> CREATOR = new Creator<CameraBtcConnectForRemoteProgress>() {
        public CameraBtcConnectForRemoteProgress createFromParcel(Parcel source) {
            return CameraBtcConnectForRemoteProgress.valueOf(source.readString());
        }

        public CameraBtcConnectForRemoteProgress[] newArray(int size) {
            return new CameraBtcConnectForRemoteProgress[size];
        }
    };

    /**
     * Sends the name rather than the ordinal, so the power-control entries placed mid-list do not
     * shift how the other stages decode.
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
