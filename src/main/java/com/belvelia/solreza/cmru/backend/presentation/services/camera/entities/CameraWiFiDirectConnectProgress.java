/*
 * Progress steps of a Wi-Fi Direct connection, declared between START and END as start/end pairs
 * for confirming the Wi-Fi connection, connecting, and opening a PTP session. It is Parcelable and
 * sent by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraWiFiDirectConnectProgress implements Parcelable {
    START,
    WIFI_CONNECTION_CONFIRMING_START,
    WIFI_CONNECTION_CONFIRMING_END,
    WIFI_CONNECT_START,
    WIFI_CONNECT_END,
    OPEN_PTP_SESSION_START,
    OPEN_PTP_SESSION_END,
    END;

    public static final Creator<CameraWiFiDirectConnectProgress> CREATOR =
            new Creator<CameraWiFiDirectConnectProgress>() {
                @Override
                public CameraWiFiDirectConnectProgress createFromParcel(Parcel in) {
                    // Values are matched by name, so a step inserted between existing ones does
                    // not shift how the others decode.
                    return CameraWiFiDirectConnectProgress.valueOf(in.readString());
                }

                @Override
                public CameraWiFiDirectConnectProgress[] newArray(int size) {
                    return new CameraWiFiDirectConnectProgress[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
