/*
 * Two release states that travel in a Parcel as the constant's name and are restored with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public enum ReleaseStatus implements Parcelable {
    NCAS_NOT_RELEASED,
    NCAS_RELEASED;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Name-based writing makes decoding independent of the order in which the constants are
        // declared.
        parcel.writeString(name());
    }

    public static final Creator<ReleaseStatus> CREATOR = new Creator<ReleaseStatus>(){
        public ReleaseStatus createFromParcel(Parcel parcel) {
            // An unrecognised name makes valueOf throw IllegalArgumentException.
            return (ReleaseStatus) ReleaseStatus.valueOf(parcel.readString());
        }

        public ReleaseStatus[] newArray(int size) {
            return new ReleaseStatus[size];
        }
    };
}
