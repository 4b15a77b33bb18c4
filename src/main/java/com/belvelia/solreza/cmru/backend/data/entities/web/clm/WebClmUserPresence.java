/*
 * Two-state flag telling whether a user exists, made Parcelable by storing the constant's name and
 * restoring it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebClmUserPresence implements Parcelable {
    NOT_EXISTS,
    EXISTS;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The name is written rather than the ordinal, so reordering NOT_EXISTS and EXISTS keeps
        // round trips correct.
        parcel.writeString(name());
    }

    public static final Creator<WebClmUserPresence> CREATOR = new Creator<WebClmUserPresence>(){
        public WebClmUserPresence createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and it
            // never falls back to a default.
            return (WebClmUserPresence) WebClmUserPresence.valueOf(parcel.readString());
        }

        public WebClmUserPresence[] newArray(int size) {
            return new WebClmUserPresence[size];
        }
    };
}
