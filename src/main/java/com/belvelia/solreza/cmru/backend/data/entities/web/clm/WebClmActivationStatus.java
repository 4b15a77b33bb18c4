/*
 * Two-state account activation flag that crosses Parcel boundaries by its constant name, so
 * renaming a constant breaks reading values that were written under the old name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Activation status of an account */
public enum WebClmActivationStatus implements Parcelable {

    /** inactive */
    INACTIVE,

    /** active */
    ACTIVE;

    /** for parcelable */
    public static final Creator<WebClmActivationStatus> CREATOR = new Creator<WebClmActivationStatus>() {
        @Override
        public WebClmActivationStatus createFromParcel(final Parcel parcel) {
            // valueOf throws IllegalArgumentException when the string read matches no constant,
            // and NullPointerException when the string is null.
            return WebClmActivationStatus.valueOf(parcel.readString());
        }

        @Override
        public WebClmActivationStatus[] newArray(final int size) {
            return new WebClmActivationStatus[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
