/*
 * Twenty-two stages of a Wi-Fi connection, from START through Bluetooth discovery, GATT,
 * authentication, connection configuration, access point registration, Wi-Fi connect and opening a
 * PTP session, to END. Most stages come as START and END pairs, and each value is parceled by its
 * name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiConnectProgress implements Parcelable {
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
    ENABLE_CONNECTION_CONFIGURATION_WIFI_START,
    ENABLE_CONNECTION_CONFIGURATION_WIFI_END,
    GET_CONNECTION_CONFIGURATION_START,
    GET_CONNECTION_CONFIGURATION_END,
    REGISTER_WIFI_AP_START,
    REGISTER_WIFI_AP_END,
    /**
     * WIFI_CONNECT_START is ordinal 17 here but 19 in the remote progress enum, so only a lookup
     * by name maps it to the same stage there.
     */
    WIFI_CONNECT_START,
    WIFI_CONNECT_END,
    OPEN_PTP_SESSION_START,
    OPEN_PTP_SESSION_END,
    END;

    public static final Parcelable.Creator<CameraWiFiConnectProgress> CREATOR = new Parcelable.Creator<CameraWiFiConnectProgress>() {
        @Override
        public CameraWiFiConnectProgress createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel. A name such as
            // CONFIRM_POWER_CONTROL_START, found only in the remote enum, throws here.
            return CameraWiFiConnectProgress.valueOf(in.readString());
        }

        @Override
        public CameraWiFiConnectProgress[] newArray(int size) {
            return new CameraWiFiConnectProgress[size];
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
