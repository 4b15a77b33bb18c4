/*
 * Lists the font size choices and lets each one travel in an Android Parcel as its constant name.
 * CREATOR turns that name back into the same constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioFontSize implements Parcelable {
    LARGE,
    MEDIUM,
    SMALL;

    public static final Parcelable.Creator<DorvoLioFontSize> CREATOR = new Parcelable.Creator<DorvoLioFontSize>() {
        @Override
        public DorvoLioFontSize[] newArray(int size) {
            return new DorvoLioFontSize[size];
        }

        @Override
        public DorvoLioFontSize createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException if the string matches no constant, and
            // NullPointerException on null, so the writer and the reader must agree on constant
            // names.
            return DorvoLioFontSize.valueOf(parcel.readString());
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
