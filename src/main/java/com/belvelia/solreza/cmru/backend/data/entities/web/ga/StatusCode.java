/*
 * Two-state result that travels in an Android Parcel as its constant name and is restored by
 * CREATOR through valueOf on that name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public enum StatusCode implements Parcelable {
    STATUS_CODE_SUCCESS,
    STATUS_CODE_FAILURE;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }

    public static final Creator<StatusCode> CREATOR = new Creator<StatusCode>(){
        public StatusCode createFromParcel(Parcel parcel) {
            // A string that names no constant makes valueOf throw IllegalArgumentException, and a
            // null string makes it throw NullPointerException.
            return (StatusCode) StatusCode.valueOf(parcel.readString());
        }

        public StatusCode[] newArray(int size) {
            return new StatusCode[size];
        }
    };
}
