/*
 * Immutable email/password pair for the authenticateNis call that can be logged through toString
 * and moved between Android components as a Parcel. Writing and reading mirror each other: email
 * first, then password, both as nullable strings.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call authenticateNis API */
public class WebClmAuthenticateNisRequest extends WebClmRequest implements Parcelable {

    /**
     * Public and final, so callers may read it directly; it holds the same value that getEmail
     * returns.
     */
    public final String email;
    public final String password;

    /**
     * Constructor.
     *
     * @param email NIS login ID (= e-mail address)
     * @param password password
     */
    public WebClmAuthenticateNisRequest(final String email, final String password) {
        this.email = email;
        this.password = password;
    }

    /** Gets email. */
    public String getEmail() {
        return this.email;
    }

    /** Gets password */
    public String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        // Only email goes into the returned text; password is masked.
        return StringUtil.format("{email=%s, password=%s}", this.email, "****");
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmAuthenticateNisRequest> CREATOR = new Parcelable.Creator<WebClmAuthenticateNisRequest>() {
        @Override
        public WebClmAuthenticateNisRequest createFromParcel(Parcel source) {
            return new WebClmAuthenticateNisRequest(source);
        }

        @Override
        public WebClmAuthenticateNisRequest[] newArray(int size) {
            return new WebClmAuthenticateNisRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below; both fields are strings, so
        // swapping one side would silently exchange email and password on read.
        dest.writeString(this.email);
        dest.writeString(this.password);
    }

    /**
     * Used by CREATOR; it reads the fields in the same order that writeToParcel wrote them.
     */
    public WebClmAuthenticateNisRequest(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
    }
}
