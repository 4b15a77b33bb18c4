/*
 * Holds the result of a sign-in call and moves it across a Parcel. The result is a token expiry
 * state, the latest and agreed Tos version strings, an account duration and a list of
 * WebClmProduct entries. The parcel order follows the constructor's parameter order, not the order
 * the fields are declared in, and the Parcel constructor reads back in that same order. CREATOR
 * builds instances from a Parcel.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WebClmSignInResponse extends WebClmResponse implements Parcelable {
    public final int accountDuration;
    public final String agreedTosVersion;
    public final String latestTosVersion;
    public final WebClmTokenExpired tokenExpired;
    public final List usersProducts;

    public WebClmSignInResponse(WebClmTokenExpired tokenExpired, String latestTosVersion, String agreedTosVersion, int accountDuration, List<WebClmProduct> usersProducts) {
        this.tokenExpired = tokenExpired;
        this.latestTosVersion = latestTosVersion;
        this.agreedTosVersion = agreedTosVersion;
        this.accountDuration = accountDuration;
        this.usersProducts = usersProducts;
    }

    public int getAccountDuration() {
        return this.accountDuration;
    }

    public String getAgreedTosVersion() {
        return this.agreedTosVersion;
    }

    public String getLatestTosVersion() {
        return this.latestTosVersion;
    }

    public WebClmTokenExpired getTokenExpired() {
        return this.tokenExpired;
    }

    public List<WebClmProduct> getUsersProducts() {
        return this.usersProducts;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The enum is stored as its name string rather than through writeParcelable, so
        // tokenExpired must be non-null or name() throws NullPointerException.
        parcel.writeString(this.tokenExpired.name());
        parcel.writeString(this.latestTosVersion);
        parcel.writeString(this.agreedTosVersion);
        parcel.writeInt(this.accountDuration);
        // writeTypedList stores the element count and then each WebClmProduct's own parcel form. A
        // null list is written as a marker that reads back as null.
        parcel.writeTypedList(this.usersProducts);
    }

    public WebClmSignInResponse(Parcel parcel) {
        // valueOf throws IllegalArgumentException if the stored name matches no WebClmTokenExpired
        // constant, and NullPointerException if the string read is null.
        this.tokenExpired = WebClmTokenExpired.valueOf(parcel.readString());
        this.latestTosVersion = parcel.readString();
        this.agreedTosVersion = parcel.readString();
        this.accountDuration = parcel.readInt();
        // Rebuilds each element with WebClmProduct.CREATOR into a new ArrayList, matching the
        // writeTypedList call in writeToParcel.
        this.usersProducts = parcel.createTypedArrayList(WebClmProduct.CREATOR);
    }

    public static final Creator<WebClmSignInResponse> CREATOR = new Creator<WebClmSignInResponse>(){
        public WebClmSignInResponse createFromParcel(Parcel parcel) {
            return new WebClmSignInResponse(parcel);
        }

        public WebClmSignInResponse[] newArray(int size) {
            return new WebClmSignInResponse[size];
        }
    };
}
