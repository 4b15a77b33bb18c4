/*
 * Error codes for fetching the Clm master that can cross a binder on their own as Parcelables,
 * stored as the constant name alone.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebGetClmMasterErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    SYSTEM_ERROR;

    public static final Creator<WebGetClmMasterErrorCode> CREATOR =
            new Creator<WebGetClmMasterErrorCode>() {
                @Override
                public WebGetClmMasterErrorCode createFromParcel(Parcel in) {
                    // valueOf throws for a name this enum lacks, so sender and receiver need the
                    // same constants.
                    return WebGetClmMasterErrorCode.valueOf(in.readString());
                }

                @Override
                public WebGetClmMasterErrorCode[] newArray(int size) {
                    return new WebGetClmMasterErrorCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, so reordering constants keeps the format but renaming one
        // breaks it.
        dest.writeString(this.name());
    }
}
