/*
 * Lists the PTP connection states (not connected, BTC or Wi-Fi) and makes each constant parcelable
 * as its name string.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraPtpConnectionState implements Parcelable {
    NOT_CONNECTED,
    BTC,
    WIFI;
    
    public static final Creator<CameraPtpConnectionState> CREATOR = new Creator<CameraPtpConnectionState>() {
        public CameraPtpConnectionState createFromParcel(Parcel parcel) {
            return CameraPtpConnectionState.valueOf(parcel.readString());
        }

        public CameraPtpConnectionState[] newArray(int size) {
            return new CameraPtpConnectionState[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Storing the name keeps parcels valid if the constants are reordered; renaming one makes
        // valueOf in CREATOR throw on older data.
        parcel.writeString(name());
    }
}
