/*
 * A Parcelable user record and a WebClmResponse, holding five strings and one int,
 * accountDuration. The fields are set once, from values or from a Parcel. The Parcel layout is the
 * five strings in declaration order followed by accountDuration, and writeToParcel and the Parcel
 * constructor that CREATOR calls both use it.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Response to call getUser API */
public class WebClmGetUserResponse extends WebClmResponse implements Parcelable {

    public final String customerId;
    public final String email;
    public final String countryOfResidence;
    public final String timezone;
    public final String language;
    public final int accountDuration;

    /**
     * No checks are made, so null strings are kept and accountDuration may be any int, including a
     * negative one.
     */
    public WebClmGetUserResponse(
            final String customerId,
            final String email,
            final String countryOfResidence,
            final String timezone,
            final String language,
            final int accountDuration) {

        this.customerId = customerId;
        this.email = email;
        this.countryOfResidence = countryOfResidence;
        this.timezone = timezone;
        this.language = language;
        this.accountDuration = accountDuration;
    }

    /* for parcelable */
    public static final Creator<WebClmGetUserResponse> CREATOR = new Parcelable.Creator<WebClmGetUserResponse>() {
        @Override
        public WebClmGetUserResponse createFromParcel(Parcel source) {
            return new WebClmGetUserResponse(source);
        }

        @Override
        public WebClmGetUserResponse[] newArray(int size) {
            return new WebClmGetUserResponse[size];
        }
    };

    /**
     * This returns 0 because only strings and an int are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.email);
        dest.writeString(this.countryOfResidence);
        dest.writeString(this.timezone);
        dest.writeString(this.language);
        dest.writeInt(this.accountDuration);
    }

    /**
     * The reads mirror writeToParcel one for one: five readString calls, then readInt. Any change
     * in their count or order would shift every later value.
     */
    public WebClmGetUserResponse(Parcel in) {
        this.customerId = in.readString();
        this.email = in.readString();
        this.countryOfResidence = in.readString();
        this.timezone = in.readString();
        this.language = in.readString();
        this.accountDuration = in.readInt();
    }
}
