/*
 * Two-state token expiry flag, made Parcelable by writing the constant's name and restoring it
 * with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebClmTokenExpired implements Parcelable {
    UNEXPIRED,
    EXPIRED;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Storing the name rather than the ordinal means that reordering the constants does not
        // change what a parcel decodes to.
        parcel.writeString(name());
    }

    public static final Creator<WebClmTokenExpired> CREATOR = new Creator<WebClmTokenExpired>(){
        public WebClmTokenExpired createFromParcel(Parcel parcel) {
            // An unknown name makes valueOf throw IllegalArgumentException instead of returning a
            // default.
            return (WebClmTokenExpired) WebClmTokenExpired.valueOf(parcel.readString());
        }

        public WebClmTokenExpired[] newArray(int size) {
            return new WebClmTokenExpired[size];
        }
    };
}
