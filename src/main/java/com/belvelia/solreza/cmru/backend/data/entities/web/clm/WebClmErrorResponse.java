/*
 * Carries the message and code of a CLM error reply. The code is a plain string, so it can be
 * checked with equals against the WebClmErrorCode constants such as "C001". It round-trips through
 * a Parcel as two strings, message before code.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Error response of CLM. */
public class WebClmErrorResponse extends WebClmResponse implements Parcelable {

    public final String message;
    public final String code;

    /**
     * Constructor.
     *
     * @param message Error message
     * @param code Error Code
     */
    public WebClmErrorResponse(final String message, final String code) {
        this.message = message;
        this.code = code;
    }

    /** Gets error code. */
    public String getCode() {
        return this.code;
    }

    /** Gets error message. */
    public String getMessage() {
        return this.message;
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmErrorResponse> CREATOR = new Parcelable.Creator<WebClmErrorResponse>() {
        @Override
        public WebClmErrorResponse createFromParcel(Parcel source) {
            return new WebClmErrorResponse(source);
        }

        @Override
        public WebClmErrorResponse[] newArray(int size) {
            return new WebClmErrorResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order; both fields are strings, so a mismatch
        // would not fail but would swap message and code.
        dest.writeString(this.message);
        dest.writeString(this.code);
    }

    /**
     * Reached through CREATOR.createFromParcel.
     */
    public WebClmErrorResponse(Parcel in) {
        this.message = in.readString();
        this.code = in.readString();
    }
}
