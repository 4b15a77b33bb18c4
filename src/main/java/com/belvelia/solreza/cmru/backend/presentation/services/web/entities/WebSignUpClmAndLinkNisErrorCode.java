/*
 * Lists the failure kinds of a combined sign-up-and-link call and carries them through a Parcel by
 * name. writeToParcel stores name() as one string, and CREATOR maps it back with valueOf, so both
 * sides must use the same constant names.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebSignUpClmAndLinkNisErrorCode implements Parcelable {
    /** Communication error */
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    /** System error */
    SYSTEM_ERROR;

    public static final Creator<WebSignUpClmAndLinkNisErrorCode> CREATOR =
            new Creator<WebSignUpClmAndLinkNisErrorCode>() {
                @Override
                public WebSignUpClmAndLinkNisErrorCode createFromParcel(Parcel in) {
                    // valueOf throws IllegalArgumentException if the string matches no constant,
                    // for example after a rename.
                    return WebSignUpClmAndLinkNisErrorCode.valueOf(in.readString());
                }

                @Override
                public WebSignUpClmAndLinkNisErrorCode[] newArray(int size) {
                    return new WebSignUpClmAndLinkNisErrorCode[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
