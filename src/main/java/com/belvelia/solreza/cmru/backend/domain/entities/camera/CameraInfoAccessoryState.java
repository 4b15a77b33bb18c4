/*
 * Combines whether a camera is registered with whether it is discovered or connected over BLE into
 * four states, and parcels each constant as its name string.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraInfoAccessoryState implements Parcelable {
    REGISTERED_UNDISCOVERED,
    UNREGISTERED_DISCOVERED,
    REGISTERED_DISCOVERED,
    REGISTERED_CONNECT_BLE;
    
    public static final Creator<CameraInfoAccessoryState> CREATOR = new Creator<CameraInfoAccessoryState>() {
        public CameraInfoAccessoryState createFromParcel(Parcel parcel) {
            // Reads the string written by writeToParcel and resolves it with valueOf, which throws
            // if no constant has that name.
            return CameraInfoAccessoryState.valueOf(parcel.readString());
        }

        public CameraInfoAccessoryState[] newArray(int size) {
            return new CameraInfoAccessoryState[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
