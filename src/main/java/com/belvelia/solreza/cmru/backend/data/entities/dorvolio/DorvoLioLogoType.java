/*
 * Lists the logo variants and carries each one in a Parcel as its constant name string. CREATOR
 * restores the same constant from that string, so renaming a constant changes what is written.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioLogoType implements Parcelable {
    SOLREZA_COLORFUL_SQUARE,
    SOLREZA_WHITE_SQUARE,
    SOLREZA_COLORFUL_WIDE,
    SOLREZA_WHITE_WIDE;

    public static final Parcelable.Creator<DorvoLioLogoType> CREATOR = new Parcelable.Creator<DorvoLioLogoType>() {
        @Override
        public DorvoLioLogoType[] newArray(int size) {
            return new DorvoLioLogoType[size];
        }

        @Override
        public DorvoLioLogoType createFromParcel(Parcel parcel) {
            // valueOf is case-sensitive and throws IllegalArgumentException for a string that
            // names no constant here, so reading only accepts names produced by writeToParcel.
            return DorvoLioLogoType.valueOf(parcel.readString());
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
