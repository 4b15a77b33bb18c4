/*
 * Error codes for fetching the Clm user, including not being logged in, that can be parcelled on
 * their own by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebGetClmUserErrorCode implements Parcelable {
    NOT_LOGGED_IN_CLM,
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR;

    public static final Creator<WebGetClmUserErrorCode> CREATOR =
            new Creator<WebGetClmUserErrorCode>() {
                @Override
                public WebGetClmUserErrorCode createFromParcel(Parcel in) {
                    // valueOf throws IllegalArgumentException for an unknown name and
                    // NullPointerException for a null string.
                    return WebGetClmUserErrorCode.valueOf(in.readString());
                }

                @Override
                public WebGetClmUserErrorCode[] newArray(int size) {
                    return new WebGetClmUserErrorCode[size];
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
        // The parcelled form is the name alone, so reordering constants changes nothing on the
        // wire but renaming does.
        dest.writeString(this.name());
    }
}
