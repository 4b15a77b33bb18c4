/*
 * Wraps the single e-mail address sent to the existsClmAccount call. It formats as "{email=...}"
 * for logs and crosses Parcel boundaries as one string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call existsClmAccount API */
public class WebClmExistsClmAccountRequest extends WebClmRequest implements Parcelable {

    public final String email;

    /**
     * Constructor.
     *
     * @param email e-mail address
     */
    public WebClmExistsClmAccountRequest(final String email) {
        this.email = email;
    }

    /** Gets email. */
    public String getEmail() {
        return this.email;
    }

    @Override
    public String toString() {
        // Unlike WebClmAuthenticateNisRequest, nothing is masked, so the address appears in full
        // in any log that prints this object.
        return StringUtil.format("{email=%s}", this.email);
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmExistsClmAccountRequest> CREATOR = new Parcelable.Creator<WebClmExistsClmAccountRequest>() {
        @Override
        public WebClmExistsClmAccountRequest createFromParcel(Parcel source) {
            return new WebClmExistsClmAccountRequest(source);
        }

        @Override
        public WebClmExistsClmAccountRequest[] newArray(int size) {
            return new WebClmExistsClmAccountRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null email is written and read back as null, because writeString and readString both
        // accept null.
        dest.writeString(this.email);
    }

    public WebClmExistsClmAccountRequest(Parcel in) {
        this.email = in.readString();
    }
}
