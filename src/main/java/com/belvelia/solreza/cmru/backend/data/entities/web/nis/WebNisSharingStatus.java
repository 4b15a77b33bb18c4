/*
 * Three-value sharing state that passes through a Parcel as its name string. Each constant is a
 * single instance, so values read back compare equal with ==.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebNisSharingStatus implements Parcelable {
    //--- [enum] ---
    PUBLIC,
    SECRET,
    NONE,
    ;

    //----------------------------------------------------------------------------------------------
    // region Parcelable
    //----------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // Zero because only a string is written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // NOTE: NULL sensitive (NO NULL)
        dest.writeString(name());    // #name()(not-NULL) => #valueOf(String)
    }

    /**
     * WebNisSignInResponse does not use this creator; it writes name() and calls valueOf itself,
     * following the same scheme.
     */
    public static final Creator<WebNisSharingStatus> CREATOR = new Creator<WebNisSharingStatus>() {
        @Override
        public WebNisSharingStatus createFromParcel(final Parcel source) {
            return valueOf(source.readString()); // valueOf(String)
        }

        @Override
        public WebNisSharingStatus[] newArray(final int size) {
            return new WebNisSharingStatus[size];
        }
    };

    // endregion Parcelable
}
