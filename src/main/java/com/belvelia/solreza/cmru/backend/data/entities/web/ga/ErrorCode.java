/*
 * Three error codes that can ride in a Parcel; each constant is written as its name and read back
 * through valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public enum ErrorCode implements Parcelable {
    ERROR_CODE_SUCCESS,
    ERROR_CODE_INVALID_MDATA,
    ERROR_CODE_UNKNOWN;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Name-based encoding keeps round trips correct even if the constants are reordered.
        parcel.writeString(name());
    }

    public static final Creator<ErrorCode> CREATOR = new Creator<ErrorCode>(){
        public ErrorCode createFromParcel(Parcel parcel) {
            // A name that matches no constant makes valueOf throw IllegalArgumentException.
            return (ErrorCode) ErrorCode.valueOf(parcel.readString());
        }

        public ErrorCode[] newArray(int size) {
            return new ErrorCode[size];
        }
    };
}
