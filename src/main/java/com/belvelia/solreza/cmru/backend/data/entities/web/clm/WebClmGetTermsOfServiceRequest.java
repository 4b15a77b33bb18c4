/*
 * Carries the language value used to request the terms of service. It prints as "{language=...}"
 * and is parcelled as a single string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call getTermsOfService API */
public class WebClmGetTermsOfServiceRequest extends WebClmRequest implements Parcelable {

    public final String language;

    /**
     * Constructor.
     *
     * @param language Language of terms of use
     */
    public WebClmGetTermsOfServiceRequest(final String language) {
        this.language = language;
    }

    /** Gets language of terms of use. */
    public String getLanguage() {
        return this.language;
    }

    @Override
    public String toString() {
        // With language "en", the text is {language=en}.
        return StringUtil.format("{language=%s}", this.language);
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmGetTermsOfServiceRequest> CREATOR = new Parcelable.Creator<WebClmGetTermsOfServiceRequest>() {
        @Override
        public WebClmGetTermsOfServiceRequest createFromParcel(Parcel source) {
            return new WebClmGetTermsOfServiceRequest(source);
        }

        @Override
        public WebClmGetTermsOfServiceRequest[] newArray(int size) {
            return new WebClmGetTermsOfServiceRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, so the Parcel constructor reads exactly one string; any
        // added field must be written and read in matching order.
        dest.writeString(this.language);
    }

    /**
     * Invoked through CREATOR; a null language written above comes back as null.
     */
    public WebClmGetTermsOfServiceRequest(Parcel in) {
        this.language = in.readString();
    }
}
