/*
 * Lists the placement choices, four corners plus centre, and sends each through a Parcel as its
 * constant name. CREATOR maps the name back to the constant.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioPosition implements Parcelable {
    LEFT_TOP,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT_BOTTOM,
    CENTER;

    public static final Parcelable.Creator<DorvoLioPosition> CREATOR = new Parcelable.Creator<DorvoLioPosition>() {
        @Override
        public DorvoLioPosition[] newArray(int size) {
            return new DorvoLioPosition[size];
        }

        @Override
        public DorvoLioPosition createFromParcel(Parcel parcel) {
            // A string naming no constant makes valueOf throw IllegalArgumentException, and a null
            // string throws NullPointerException, so reading depends on the name written by
            // writeToParcel.
            return DorvoLioPosition.valueOf(parcel.readString());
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
