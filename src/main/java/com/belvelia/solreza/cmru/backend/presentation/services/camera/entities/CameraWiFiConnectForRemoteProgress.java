/*
 * Constants name the stages of a Wi-Fi connection for remote use: START, Bluetooth discovery, GATT
 * connection, authentication, power-control confirmation, Wi-Fi setup, a PTP session, then END.
 * Each stage crosses a Parcel as its name, so the reader rebuilds the exact constant the writer
 * sent.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiConnectForRemoteProgress implements Parcelable {
    START,
    FIND_CAMERA_BLE_START,
    FIND_CAMERA_BLE_END,
    GATT_CONNECT_REQUEST,
    GATT_CONNECTED,
    LSS_AUTHENTICATION_REQUEST,
    LSS_AUTHENTICATION_COMPLETE,
    CHARACTERISTICS_ACCESS_START,
    CHARACTERISTICS_ACCESS_END,
    /**
     * The two CONFIRM_POWER_CONTROL stages exist only in this progress enum and shift every later
     * ordinal by two. For example, END is 23 here and 21 in CameraWiFiConnectProgress.
     */
    CONFIRM_POWER_CONTROL_START,
    CONFIRM_POWER_CONTROL_END,
    DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
    DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
    ENABLE_CONNECTION_CONFIGURATION_WIFI_START,
    ENABLE_CONNECTION_CONFIGURATION_WIFI_END,
    GET_CONNECTION_CONFIGURATION_START,
    GET_CONNECTION_CONFIGURATION_END,
    REGISTER_WIFI_AP_START,
    REGISTER_WIFI_AP_END,
    WIFI_CONNECT_START,
    WIFI_CONNECT_END,
    OPEN_PTP_SESSION_START,
    OPEN_PTP_SESSION_END,
    END;

    public static final Parcelable.Creator<CameraWiFiConnectForRemoteProgress> CREATOR = new Parcelable.Creator<CameraWiFiConnectForRemoteProgress>() {
        @Override
        public CameraWiFiConnectForRemoteProgress createFromParcel(Parcel in) {
            // Parceling by name keeps this lookup correct even though the ordinals differ from the
            // other progress enum.
            return CameraWiFiConnectForRemoteProgress.valueOf(in.readString());
        }

        @Override
        public CameraWiFiConnectForRemoteProgress[] newArray(int size) {
            return new CameraWiFiConnectForRemoteProgress[size];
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
