/*
 * Error codes for Nis sign-in, including token and not-logged-in cases; as a Parcelable, each
 * constant is written as its name and read back by name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebSignInNisErrorCode implements Parcelable {
    NOT_LOGGED_IN_CLM,
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    TOKEN_ERROR;

    public static final Creator<WebSignInNisErrorCode> CREATOR =
            new Creator<WebSignInNisErrorCode>() {
                @Override
                public WebSignInNisErrorCode createFromParcel(Parcel in) {
                    // An unknown name throws IllegalArgumentException from valueOf; a null string
                    // throws NullPointerException.
                    return WebSignInNisErrorCode.valueOf(in.readString());
                }

                @Override
                public WebSignInNisErrorCode[] newArray(int size) {
                    return new WebSignInNisErrorCode[size];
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
        // The parcelled form is the name alone, which is why describeContents reports no special
        // objects.
        dest.writeString(this.name());
    }
}
