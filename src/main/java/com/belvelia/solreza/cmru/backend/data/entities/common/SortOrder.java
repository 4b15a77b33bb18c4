/*
 * Ascending or descending sort order, carried across a Parcel as its constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 並び順。
 */
public enum SortOrder implements Parcelable {

    /**
     * ASC。
     */
    ASC,

    /**
     * DESC。
     */
    DESC;

    /**
     * CREATOR。
     */
    public static final Creator<SortOrder> CREATOR = new Creator<SortOrder>() {
        @Override
        public SortOrder createFromParcel(Parcel in) {
            // A parcel holding "DESC" yields DESC, while a string matching no constant makes
            // valueOf throw.
            return SortOrder.valueOf(in.readString());
        }
        @Override
        public SortOrder[] newArray(int size) {
            return new SortOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel form is just "ASC" or "DESC".
        dest.writeString(this.name());
    }
}
