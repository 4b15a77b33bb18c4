/*
 * Six fault codes carried through a Parcel by constant name. The response classes write them with
 * writeParcelable and read them back through this CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public enum FaultCode implements Parcelable {
    FAULT_CODE_APPLICATION_MAINTAINING,
    FAULT_CODE_ILLEGAL_ACCESS,
    FAULT_CODE_MISSING_PARAMETER,
    FAULT_CODE_EXCESSIVE_PARAMETER,
    FAULT_CODE_ILLEGAL_PARAMETER,
    FAULT_CODE_CAUSE_UNKNOWN;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Only the name is written here, so the ordinal order of the six constants plays no part
        // in the encoding.
        parcel.writeString(name());
    }

    public static final Creator<FaultCode> CREATOR = new Creator<FaultCode>(){
        public FaultCode createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException if the parcel holds a name outside these six
            // constants.
            return (FaultCode) FaultCode.valueOf(parcel.readString());
        }

        public FaultCode[] newArray(int size) {
            return new FaultCode[size];
        }
    };
}
