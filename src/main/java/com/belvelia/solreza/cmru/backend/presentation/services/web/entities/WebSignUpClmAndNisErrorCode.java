/*
 * Lists the failure kinds of a combined sign-up call and carries them through a Parcel as a single
 * name string. Each constant is written with name() and read back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebSignUpClmAndNisErrorCode implements Parcelable {
    /** Communication error */
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    /** System error */
    SYSTEM_ERROR;

    public static final Creator<WebSignUpClmAndNisErrorCode> CREATOR =
            new Creator<WebSignUpClmAndNisErrorCode>() {
                @Override
                public WebSignUpClmAndNisErrorCode createFromParcel(Parcel in) {
                    // Renaming or removing a constant breaks reading of parcels written earlier,
                    // because valueOf throws IllegalArgumentException on an unknown name.
                    return WebSignUpClmAndNisErrorCode.valueOf(in.readString());
                }

                @Override
                public WebSignUpClmAndNisErrorCode[] newArray(int size) {
                    return new WebSignUpClmAndNisErrorCode[size];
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
