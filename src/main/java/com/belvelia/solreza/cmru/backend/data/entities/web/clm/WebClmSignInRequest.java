/*
 * Carries an email and password for a sign-in call as immutable fields and lets Android pass the
 * pair between components inside a Parcel. writeToParcel and the Parcel constructor must agree on
 * the field order, email first and then password. The platform uses CREATOR to rebuild instances
 * from a Parcel.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class WebClmSignInRequest extends WebClmRequest implements Parcelable {
    public final String email;
    public final String password;

    public WebClmSignInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * The password is masked in this string, so anything that logs this object does not record it.
     */
    public String toString() {
        // The mask is a fixed literal, so not even the length of the password shows in the text.
        return StringUtil.format("{email=%s, password=%s}", this.email, "****");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Writes email before password. A null string round-trips as null, because Parcel encodes
        // null distinctly from text.
        parcel.writeString(this.email);
        parcel.writeString(this.password);
    }

    public WebClmSignInRequest(Parcel parcel) {
        // Reads in the order writeToParcel wrote. Swapping these two reads would silently exchange
        // email and password.
        this.email = parcel.readString();
        this.password = parcel.readString();
    }

    public static final Creator<WebClmSignInRequest> CREATOR = new Creator<WebClmSignInRequest>(){
        public WebClmSignInRequest createFromParcel(Parcel parcel) {
            return new WebClmSignInRequest(parcel);
        }

        public WebClmSignInRequest[] newArray(int size) {
            return new WebClmSignInRequest[size];
        }
    };
}
