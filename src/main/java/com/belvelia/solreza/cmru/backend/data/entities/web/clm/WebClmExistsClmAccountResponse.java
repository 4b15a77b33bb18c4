/*
 * Holds the result of existsClmAccount: whether the user exists, the customer ID, and the
 * account's activation state. Its Parcel form is three strings in the order presence, customerId,
 * activateStatus, with the two enums stored by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Response to call existsClmAccount API */
public class WebClmExistsClmAccountResponse extends WebClmResponse implements Parcelable {

    public final WebClmUserPresence presence;
    public final String customerId;
    public final WebClmActivationStatus activateStatus;

    public WebClmExistsClmAccountResponse(
            final WebClmUserPresence presence,
            final String customerId,
            final WebClmActivationStatus activateStatus) {

        this.presence = presence;
        this.customerId = customerId;
        this.activateStatus = activateStatus;
    }

    /** Gets activation status of the account. */
    public WebClmActivationStatus getActivateStatus() {
        return this.activateStatus;
    }

    /** Gets customer ID. */
    public String getCustomerId() {
        return this.customerId;
    }

    /** Gets whether the CLM user is present or not. */
    public WebClmUserPresence getPresence() {
        return this.presence;
    }

    /* for parcelable */
    public static final Creator<WebClmExistsClmAccountResponse> CREATOR = new Parcelable.Creator<WebClmExistsClmAccountResponse>() {
        @Override
        public WebClmExistsClmAccountResponse createFromParcel(Parcel source) {
            return new WebClmExistsClmAccountResponse(source);
        }

        @Override
        public WebClmExistsClmAccountResponse[] newArray(int size) {
            return new WebClmExistsClmAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // presence and activateStatus must be non-null here, since name() is called on each; only
        // customerId may be null.
        dest.writeString(this.presence.name());
        dest.writeString(this.customerId);
        dest.writeString(this.activateStatus.name());
    }

    /**
     * Called by CREATOR.createFromParcel.
     */
    public WebClmExistsClmAccountResponse(Parcel in) {
        // Each valueOf throws IllegalArgumentException if the string read is not one of its
        // constant names, or NullPointerException if the string is null. The reads must follow the
        // write order presence, customerId, activateStatus.
        this.presence = WebClmUserPresence.valueOf(in.readString());
        this.customerId = in.readString();
        this.activateStatus = WebClmActivationStatus.valueOf(in.readString());
    }
}
