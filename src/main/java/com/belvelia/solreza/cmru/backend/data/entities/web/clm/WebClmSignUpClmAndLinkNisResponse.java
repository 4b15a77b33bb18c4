/*
 * Wraps the single accountDuration integer returned by a sign-up-and-link call, so that it can
 * travel inside a Parcel. writeToParcel writes it as one int, and the Parcel constructor reads it
 * back through CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

public class WebClmSignUpClmAndLinkNisResponse extends WebClmResponse implements Parcelable {
    public final int accountDuration;

    public WebClmSignUpClmAndLinkNisResponse(int accountDuration) {
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return this.accountDuration;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The whole payload is this one int. Any field added here must also be read in the same
        // position by the Parcel constructor.
        parcel.writeInt(this.accountDuration);
    }

    public WebClmSignUpClmAndLinkNisResponse(Parcel parcel) {
        this.accountDuration = parcel.readInt();
    }

    public static final Creator<WebClmSignUpClmAndLinkNisResponse> CREATOR = new Creator<WebClmSignUpClmAndLinkNisResponse>(){
        public WebClmSignUpClmAndLinkNisResponse createFromParcel(Parcel parcel) {
            return new WebClmSignUpClmAndLinkNisResponse(parcel);
        }

        public WebClmSignUpClmAndLinkNisResponse[] newArray(int size) {
            return new WebClmSignUpClmAndLinkNisResponse[size];
        }
    };
}
