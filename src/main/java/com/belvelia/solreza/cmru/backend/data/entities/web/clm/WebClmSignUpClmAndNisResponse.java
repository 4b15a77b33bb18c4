/*
 * Holds one accountDuration integer from a sign-up call, in the same layout as the link variant.
 * It is made Parcelable so the value can pass between Android components and be rebuilt through
 * CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

public class WebClmSignUpClmAndNisResponse extends WebClmResponse implements Parcelable {
    public final int accountDuration;

    public WebClmSignUpClmAndNisResponse(int accountDuration) {
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return this.accountDuration;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.accountDuration);
    }

    public WebClmSignUpClmAndNisResponse(Parcel parcel) {
        // Reads back exactly the single int that writeToParcel wrote, with nothing before it.
        this.accountDuration = parcel.readInt();
    }

    public static final Creator<WebClmSignUpClmAndNisResponse> CREATOR = new Creator<WebClmSignUpClmAndNisResponse>(){
        public WebClmSignUpClmAndNisResponse createFromParcel(Parcel parcel) {
            return new WebClmSignUpClmAndNisResponse(parcel);
        }

        public WebClmSignUpClmAndNisResponse[] newArray(int size) {
            return new WebClmSignUpClmAndNisResponse[size];
        }
    };
}
