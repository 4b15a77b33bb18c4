/*
 * A Parcelable holder for a terms of service response: two version strings and the body text. The
 * fields are set once, either from values or from a Parcel. The Parcel layout is clmVersion,
 * nisVersion, body in both writeToParcel and the Parcel constructor that CREATOR calls.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Terms of service as fetched: the CLM and NIS versions and the text.
 */
public class WebClmGetTermsOfServiceResponse implements Parcelable {

    public final String clmVersion;

    public final String nisVersion;

    public final String body;

    public WebClmGetTermsOfServiceResponse(String clmVersion, String nisVersion, String body) {
        this.clmVersion = clmVersion;
        this.nisVersion = nisVersion;
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clmVersion);
        dest.writeString(this.nisVersion);
        dest.writeString(this.body);
    }

    /**
     * Each readString moves the parcel position forward, so this must start reading exactly where
     * writeToParcel began writing this object.
     */
    public WebClmGetTermsOfServiceResponse(Parcel in) {
        this.clmVersion = in.readString();
        this.nisVersion = in.readString();
        this.body = in.readString();
    }

    public static final Creator<WebClmGetTermsOfServiceResponse> CREATOR = new Creator<WebClmGetTermsOfServiceResponse>() {
        @Override
        public WebClmGetTermsOfServiceResponse createFromParcel(Parcel source) {
            return new WebClmGetTermsOfServiceResponse(source);
        }

        @Override
        public WebClmGetTermsOfServiceResponse[] newArray(int size) {
            return new WebClmGetTermsOfServiceResponse[size];
        }
    };
}
