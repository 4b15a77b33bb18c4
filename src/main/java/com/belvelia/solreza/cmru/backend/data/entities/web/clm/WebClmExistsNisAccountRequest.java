/*
 * Wraps the NIS login e-mail for the existsNisAccount call, printable through toString as
 * "{email=...}" and passed through a Parcel as one string. Its shape matches
 * WebClmExistsClmAccountRequest, but the two are distinct types, so each has its own CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call existsNisAccount API */
public class WebClmExistsNisAccountRequest extends WebClmRequest implements Parcelable {

    public final String email;

    /**
     * Constructor.
     *
     * @param email NIS login ID (= e-mail address)
     */
    public WebClmExistsNisAccountRequest(final String email) {
        this.email = email;
    }

    /** Gets email. */
    public String getEmail() {
        return this.email;
    }

    @Override
    public String toString() {
        // The address is printed unmasked.
        return StringUtil.format("{email=%s}", this.email);
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmExistsNisAccountRequest> CREATOR = new Parcelable.Creator<WebClmExistsNisAccountRequest>() {
        @Override
        public WebClmExistsNisAccountRequest createFromParcel(Parcel source) {
            return new WebClmExistsNisAccountRequest(source);
        }

        @Override
        public WebClmExistsNisAccountRequest[] newArray(int size) {
            return new WebClmExistsNisAccountRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this one string back; adding a field means writing it and
        // reading it at the same position in both places.
        dest.writeString(this.email);
    }

    public WebClmExistsNisAccountRequest(Parcel in) {
        this.email = in.readString();
    }
}
