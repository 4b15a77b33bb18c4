package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call registerTermsOfServiceAgreement API */
public class WebClmRegisterTermsOfServiceAgreementRequest extends WebClmRequest implements Parcelable {

    public final String agreedVersionClm;
    public final String agreedVersionNis;
    /**
     * Only YES and NO exist, so a request always carries an explicit answer once this field is
     * set.
     */
    public final WebClmAgreementStatus agreementStatus;

    /**
     * Constructor.
     *
     * @param agreedVersionClm Version of the CLM terms of use
     * @param agreedVersionNis Version of the NIS terms of use
     * @param agreementStatus Agreement status of the user: "yes" or "no"
     */
    public WebClmRegisterTermsOfServiceAgreementRequest(
            final String agreedVersionClm,
            final String agreedVersionNis,
            final WebClmAgreementStatus agreementStatus) {

        this.agreedVersionClm = agreedVersionClm;
        this.agreedVersionNis = agreedVersionNis;
        this.agreementStatus = agreementStatus;
    }

    /** Gets version of CLM terms of use. */
    public String getAgreedVersionClm() {
        return this.agreedVersionClm;
    }

    /** Gets version of NIS terms of use. */
    public String getAgreedVersionNis() {
        return this.agreedVersionNis;
    }

    /** Gets agreement status of the user. */
    public WebClmAgreementStatus getAgreementStatus() {
        return this.agreementStatus;
    }

    @Override
    public String toString() {
        // The status is formatted through the enum's toString, which gives YES or NO rather than
        // the lowercase words in the constructor comment.
        return StringUtil.format("{agreedVersionClm=%s, agreedVersionNis=%s, agreementStatus=%s}",
                this.agreedVersionClm, this.agreedVersionNis, this.agreementStatus);
    }
    /* for parcelable */
    public static final Parcelable.Creator<WebClmRegisterTermsOfServiceAgreementRequest> CREATOR = new Parcelable.Creator<WebClmRegisterTermsOfServiceAgreementRequest>() {
        @Override
        public WebClmRegisterTermsOfServiceAgreementRequest createFromParcel(Parcel source) {
            return new WebClmRegisterTermsOfServiceAgreementRequest(source);
        }

        @Override
        public WebClmRegisterTermsOfServiceAgreementRequest[] newArray(int size) {
            return new WebClmRegisterTermsOfServiceAgreementRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the order CLM version, NIS version, then status. The parcel
        // constructor depends on exactly this order.
        dest.writeString(this.agreedVersionClm);
        dest.writeString(this.agreedVersionNis);
        // The status is written by name(), so agreementStatus must be non-null when parcelled, or
        // a NullPointerException is thrown.
        dest.writeString(this.agreementStatus.name());
    }

    /**
     * Reads the three values in write order. The two version strings may come back null. valueOf
     * throws if the status name is null or matches neither YES nor NO, so every writer must use
     * name().
     */
    public WebClmRegisterTermsOfServiceAgreementRequest(Parcel in) {
        this.agreedVersionClm = in.readString();
        this.agreedVersionNis = in.readString();
        this.agreementStatus = WebClmAgreementStatus.valueOf(in.readString());
    }
}
