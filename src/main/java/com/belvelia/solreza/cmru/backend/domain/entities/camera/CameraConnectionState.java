/*
 * Lists the overall connection states a camera can be in and makes them parcelable: writeToParcel
 * stores name() and CREATOR restores the constant with valueOf.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraConnectionState implements Parcelable {
    CONNECTED,
    NOT_CONNECTED,
    OUTSIDE_RANGE,
    UNPAIRED;
    
    public static final Creator<CameraConnectionState> CREATOR = new Creator<CameraConnectionState>() {
        public CameraConnectionState createFromParcel(Parcel parcel) {
            // Because the name is stored, the constants may be reordered freely, but a renamed or
            // removed constant makes valueOf throw when an older parcel is read.
            return CameraConnectionState.valueOf(parcel.readString());
        }

        public CameraConnectionState[] newArray(int size) {
            return new CameraConnectionState[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
