/*
 * Lists the font style choices and passes each through a Parcel as its constant name. CREATOR
 * reads the name back into the matching constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioFontStyle implements Parcelable {
    NORMAL,
    BOLD,
    ITALIC,
    BOLD_ITALIC;

    public static final Parcelable.Creator<DorvoLioFontStyle> CREATOR = new Parcelable.Creator<DorvoLioFontStyle>() {
        @Override
        public DorvoLioFontStyle[] newArray(int size) {
            return new DorvoLioFontStyle[size];
        }

        @Override
        public DorvoLioFontStyle createFromParcel(Parcel parcel) {
            // valueOf needs the exact name written by writeToParcel. A name that matches no
            // constant throws IllegalArgumentException, and a null string throws
            // NullPointerException.
            return DorvoLioFontStyle.valueOf(parcel.readString());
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
