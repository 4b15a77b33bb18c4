/*
 * Two-state power saving switch, parcelled as its constant name string and restored with valueOf
 * when read.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パワーセーブモード
 *
 */
public enum PowerSavingMode implements Parcelable {
    DISABLE,
    ENABLE;

    public static final Parcelable.Creator<PowerSavingMode> CREATOR
            = new Parcelable.Creator<PowerSavingMode>() {

        @Override
        public PowerSavingMode createFromParcel(Parcel source) {
            // A name other than DISABLE or ENABLE makes valueOf throw IllegalArgumentException
            // instead of returning a default.
            return valueOf(source.readString());
        }

        @Override
        public PowerSavingMode[] newArray(int size) {
            return new PowerSavingMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
