/*
 * Holds the single int account period returned by registerProduct and parcels it as one int.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Response to call registerProduct API */
public class WebClmRegisterProductResponse extends WebClmResponse implements Parcelable {

    /**
     * A primitive int, so unlike the string fields elsewhere it can never be null.
     */
    public final int accountDuration;

    /**
     * Constructor.
     * @param accountDuration valid account period
     */
    public WebClmRegisterProductResponse(final int accountDuration) {
        this.accountDuration = accountDuration;
    }

    /** Gets a valid account period. */
    public int getAccountDuration() {
        return this.accountDuration;
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmRegisterProductResponse> CREATOR = new Parcelable.Creator<WebClmRegisterProductResponse>() {
        public WebClmRegisterProductResponse createFromParcel(Parcel in) {
            return new WebClmRegisterProductResponse(in);
        }

        public WebClmRegisterProductResponse[] newArray(int size) {
            return new WebClmRegisterProductResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt here and readInt in the Parcel constructor must stay paired. The value is
        // copied as a full 32-bit int, so any value from Integer.MIN_VALUE to Integer.MAX_VALUE
        // round-trips unchanged.
        dest.writeInt(this.accountDuration);
    }

    public WebClmRegisterProductResponse(Parcel in) {
        this.accountDuration = in.readInt();
    }
}
