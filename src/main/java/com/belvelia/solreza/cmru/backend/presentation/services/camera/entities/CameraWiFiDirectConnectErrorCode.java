/*
 * Twelve failure codes for a direct Wi-Fi connection, covering access point and device checks,
 * links already open via BTC or BLE, cancellation and system errors. Each is parceled as its
 * constant name and restored with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiDirectConnectErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    NOW_RUNNING_OTHER_PROCESS,
    ACTIVE_CAMERA_NOT_FOUND,
    NOT_CONNECTED_WIFI_AP,
    COULD_NOT_CONNECTED_BY_WIFI,
    COULD_NOT_GET_DEVICE_INFO,
    CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA,
    CONNECTED_DEVICE_IS_NOT_SUPPORTED_LSS,
    /**
     * Unlike the other connect error enums, this one has no NOT_ENABLED_BLUETOOTH or
     * NOT_ENABLED_WIFI, so those names throw in createFromParcel.
     */
    ALREADY_CONNECTED_BY_BTC,
    ALREADY_CONNECTED_BY_BLE,
    CANCEL,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraWiFiDirectConnectErrorCode> CREATOR = new Parcelable.Creator<CameraWiFiDirectConnectErrorCode>() {
        @Override
        public CameraWiFiDirectConnectErrorCode createFromParcel(Parcel in) {
            return CameraWiFiDirectConnectErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraWiFiDirectConnectErrorCode[] newArray(int size) {
            return new CameraWiFiDirectConnectErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel hands this same name() to valueOf, which keeps writing and reading
        // symmetric.
        dest.writeString(name());
    }
}
