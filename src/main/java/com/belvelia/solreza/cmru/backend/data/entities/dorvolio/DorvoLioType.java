/*
 * Lists the kinds of content an entry can hold and parcels each kind as its constant name. CREATOR
 * converts that name back into the same constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioType implements Parcelable {
    CAPTURE_INFORMATION,
    COPYRIGHT,
    EXIF_COMMENT,
    CAPTURE_DATE,
    FREE_COMMENT,
    LOGO;

    public static final Parcelable.Creator<DorvoLioType> CREATOR = new Parcelable.Creator<DorvoLioType>() {
        @Override
        public DorvoLioType[] newArray(int size) {
            return new DorvoLioType[size];
        }

        @Override
        public DorvoLioType createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException when the read string is not one of these six
            // names, so the string written and the string read must match.
            return DorvoLioType.valueOf(parcel.readString());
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
