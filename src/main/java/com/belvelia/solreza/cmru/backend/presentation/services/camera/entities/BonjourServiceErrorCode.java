/*
 * Error codes for a service browse, sent across Binder as the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum BonjourServiceErrorCode implements Parcelable {
    FAILED_START_BROWSING,
    ERROR_BROWSING,
    SYSTEM_ERROR;

    /**
     * Rebuilds the constant with valueOf on the name that was read. A name this enum does not
     * declare throws IllegalArgumentException, so renaming a constant breaks any sender still
     * using the old name.
     */
    public static final Parcelable.Creator<BonjourServiceErrorCode> CREATOR = new Creator<BonjourServiceErrorCode>() {
        public BonjourServiceErrorCode createFromParcel(Parcel source) {
            return BonjourServiceErrorCode.valueOf(source.readString());
        }

        public BonjourServiceErrorCode[] newArray(int size) {
            return new BonjourServiceErrorCode[size];
        }
    };

    /**
     * Because the name is written rather than the ordinal, reordering constants keeps the parcel
     * format compatible.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
