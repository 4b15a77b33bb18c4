/*
 * Result of the existsNisAccount call: whether the NIS user exists and the account's activation
 * state, with no customer ID unlike the CLM counterpart. Both enums travel through a Parcel as
 * their constant names, presence first.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Response to call existsNisAccount API */
public class WebClmExistsNisAccountResponse extends WebClmResponse implements Parcelable {

    public final WebClmUserPresence presence;
    public final WebClmActivationStatus activateStatus;

    public WebClmExistsNisAccountResponse(
            final WebClmUserPresence presence,
            final WebClmActivationStatus activateStatus) {

        this.presence = presence;
        this.activateStatus = activateStatus;
    }

    /** Gets activation status of the account. */
    public WebClmActivationStatus getActivateStatus() {
        return this.activateStatus;
    }

    /** Gets whether the NIS user is present or not. */
    public WebClmUserPresence getPresence() {
        return this.presence;
    }

    /* for parcelable */
    public static final Creator<WebClmExistsNisAccountResponse> CREATOR = new Parcelable.Creator<WebClmExistsNisAccountResponse>() {
        @Override
        public WebClmExistsNisAccountResponse createFromParcel(Parcel source) {
            return new WebClmExistsNisAccountResponse(source);
        }

        @Override
        public WebClmExistsNisAccountResponse[] newArray(int size) {
            return new WebClmExistsNisAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name() is invoked on both fields, so each must hold a non-null constant before the
        // object is parcelled.
        dest.writeString(this.presence.name());
        dest.writeString(this.activateStatus.name());
    }

    /**
     * Used by CREATOR.
     */
    public WebClmExistsNisAccountResponse(Parcel in) {
        // The reads mirror the write order. A name that matches no constant makes valueOf throw
        // IllegalArgumentException, and a null string makes it throw NullPointerException.
        this.presence = WebClmUserPresence.valueOf(in.readString());
        this.activateStatus = WebClmActivationStatus.valueOf(in.readString());
    }
}
