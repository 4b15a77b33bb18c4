/*
 * Five font colors for credit stamp text, parcelled by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

public enum DorvoLioFontColor implements Parcelable {

    WHITE,
    BLACK,
    DARK_GRAY,
    BLUE,
    BROWN;

    /**
     * valueOf rebuilds the color from its name, so "BLUE" yields BLUE and a name that no constant
     * has throws IllegalArgumentException. Reordering the constants does not change the parcel
     * form.
     */
    public static final Creator<DorvoLioFontColor> CREATOR
            = new Creator<DorvoLioFontColor>() {
        @Override
        public DorvoLioFontColor createFromParcel(final Parcel in) {
            return DorvoLioFontColor.valueOf(in.readString());
        }

        @Override
        public DorvoLioFontColor[] newArray(final int size) {
            return new DorvoLioFontColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name());
    }
}
