/*
 * Two-value status enum that travels in a Parcel as its constant's name and is read back through
 * valueOf. The receiving side therefore gets the same singleton instance and can compare it with
 * ==.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("UnusedDeclaration")
public enum WebNisResultStatus implements Parcelable {
    //--- [enum] ---
    SUCCESS,
    SYSTEM_ERROR,
    ;

    //----------------------------------------------------------------------------------------------
    // region Parcelable
    //----------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // NOTE: NULL sensitive (NO NULL)
        dest.writeString(name());    // #name()(not-NULL) => #valueOf(String)
    }

    public static final Creator<WebNisResultStatus> CREATOR = new Creator<WebNisResultStatus>() {
        @Override
        public WebNisResultStatus createFromParcel(final Parcel source) {
            // valueOf throws IllegalArgumentException for a name with no matching constant and
            // NullPointerException for null. A renamed or removed constant therefore breaks
            // reading strings written under the old name.
            return valueOf(source.readString()); // valueOf(String)
        }

        @Override
        public WebNisResultStatus[] newArray(final int size) {
            return new WebNisResultStatus[size];
        }
    };

    // endregion Parcelable
}
