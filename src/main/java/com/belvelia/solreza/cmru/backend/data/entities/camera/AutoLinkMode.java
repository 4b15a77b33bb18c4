/*
 * Two auto-link modes, foreground and background, that travel through a Parcel as their constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum AutoLinkMode implements Parcelable {

    /** フォアグランドモード */
    FOREGROUND,

    /** バックグランドモード */
    BACKGROUND;

    /** Parcel Creator */
    public static final Creator<AutoLinkMode> CREATOR = new Creator<AutoLinkMode>() {

        @Override
        public AutoLinkMode createFromParcel(Parcel source) {
            return AutoLinkMode.valueOf(source.readString());
        }

        @Override
        public AutoLinkMode[] newArray(int size) {
            return new AutoLinkMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written by name and read back with valueOf, so renaming a constant breaks reading
        // parcels written with the old name.
        dest.writeString(name());
    }
}
