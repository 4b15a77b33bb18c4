/*
 * Enumerates outcome statuses and makes them Parcelable by writing each constant's name and
 * restoring it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebNpnsResultStatus implements Parcelable {

    /**
     * Success.
     */
    SUCCESS,

    /**
     * System Error.
     */
    SYSTEM_ERROR;

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant and
     * NullPointerException for null. A renamed constant therefore cannot read back a name written
     * under its former spelling.
     */
    public static final Creator<WebNpnsResultStatus> CREATOR = new Creator<WebNpnsResultStatus>() {

        public WebNpnsResultStatus createFromParcel(final Parcel parcel) {

            return WebNpnsResultStatus.valueOf(parcel.readString());
        }

        public WebNpnsResultStatus[] newArray(final int size) {

            return new WebNpnsResultStatus[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.name());
    }
}
