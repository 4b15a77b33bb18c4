/*
 * Carries an error message and code from a web response and makes them Parcelable. writeToParcel
 * writes the message and then the code, and the parcel constructor reads them back in that order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public class WebNpnsErrorResponse extends WebNpnsResponse implements Parcelable {

    /**
     * Android uses this to recreate an error response from a parcel and to allocate arrays of it.
     */
    public static final Creator<WebNpnsErrorResponse> CREATOR = new Creator<WebNpnsErrorResponse>() {

        public WebNpnsErrorResponse createFromParcel(final Parcel parcel) {

            return new WebNpnsErrorResponse(parcel);
        }

        public WebNpnsErrorResponse[] newArray(final int size) {

            return new WebNpnsErrorResponse[size];
        }
    };

    public final String message;
    public final String code;

    public WebNpnsErrorResponse(
            final String message, final String code) {

        this.message = message;
        this.code = code;
    }

    public String getCode() {

        return this.code;
    }

    public String getMessage() {

        return this.message;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // The message must stay first. Swapping the write order without changing the parcel
        // constructor would swap the two fields on read.
        parcel.writeString(this.message);
        parcel.writeString(this.code);
    }

    public WebNpnsErrorResponse(final Parcel parcel) {

        this.message = parcel.readString();
        this.code = parcel.readString();
    }
}
