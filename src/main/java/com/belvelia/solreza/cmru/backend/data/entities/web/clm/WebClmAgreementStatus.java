/*
 * NO/YES agreement flag that is written to a Parcel as its constant name and rebuilt from that
 * name, so only the names, not the declaration order, matter for a round trip.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Agreement status of the user */
public enum WebClmAgreementStatus implements Parcelable {

    /** No */
    NO,

    /** Yes */
    YES;

    /** for parcelable */
    public static final Creator<WebClmAgreementStatus> CREATOR = new Creator<WebClmAgreementStatus>() {
        @Override
        public WebClmAgreementStatus createFromParcel(final Parcel parcel) {
            return WebClmAgreementStatus.valueOf(parcel.readString());
        }

        @Override
        public WebClmAgreementStatus[] newArray(final int size) {
            return new WebClmAgreementStatus[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // This name is the exact string that createFromParcel passes back to valueOf.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
