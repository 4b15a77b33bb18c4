/*
 * Enumerates a camera's BLE states (not found, not connected, connected) and makes each one
 * parcelable by its constant name, so the parcel format depends on the names, not the declaration
 * order.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraBleConnectionState implements Parcelable {
    NOT_FOUND,
    NOT_CONNECTED,
    CONNECTED;
    
    public static final Creator<CameraBleConnectionState> CREATOR = new Creator<CameraBleConnectionState>() {
        public CameraBleConnectionState createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for an unknown name, so renaming a constant
            // breaks the reading of parcels written under the old name.
            return CameraBleConnectionState.valueOf(parcel.readString());
        }

        public CameraBleConnectionState[] newArray(int size) {
            return new CameraBleConnectionState[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
