/*
 * Holds one sign-up request as nine final values: email, password, country of residence, timezone,
 * language, the product's model and serial number, and two WebClmMailNewsStatus choices. It is
 * Parcelable: writeToParcel flattens the values in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, rebuilds them in that same sequence. Both enum choices may be null;
 * they cross the parcel as constant names or as null.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sign-up request: account fields, the registered product and the two mail-news choices (either
 * may be null).
 */
public class WebClmSignUpClmAndNisRequest extends WebClmRequest implements Parcelable {

    public final String email;

    public final String password;

    public final String countryOfResidence;

    public final String timezone;

    public final String language;

    public final String modelNumber;

    public final String serialNumber;

    public final WebClmMailNewsStatus mailNews;

    public final WebClmMailNewsStatus mailNewsNis;

    /**
     * Values are stored exactly as passed; nothing here rejects null, empty or malformed strings.
     */
    public WebClmSignUpClmAndNisRequest(String email, String password, String countryOfResidence, String timezone, String language, String modelNumber, String serialNumber, WebClmMailNewsStatus mailNews, WebClmMailNewsStatus mailNewsNis) {
        this.email = email;
        this.password = password;
        this.countryOfResidence = countryOfResidence;
        this.timezone = timezone;
        this.language = language;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.mailNews = mailNews;
        this.mailNewsNis = mailNewsNis;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLanguage() {
        return language;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public WebClmMailNewsStatus getMailNews() {
        return mailNews;
    }

    public WebClmMailNewsStatus getMailNewsNis() {
        return mailNewsNis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.countryOfResidence);
        dest.writeString(this.timezone);
        dest.writeString(this.language);
        dest.writeString(this.modelNumber);
        dest.writeString(this.serialNumber);
        // Each enum is reduced to its constant name, or to a null string when the choice is
        // absent, so nothing depends on the enum's declaration order.
        dest.writeString(this.mailNews == null ? null : this.mailNews.name());
        dest.writeString(this.mailNewsNis == null ? null : this.mailNewsNis.name());
    }

    public WebClmSignUpClmAndNisRequest(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.countryOfResidence = in.readString();
        this.timezone = in.readString();
        this.language = in.readString();
        this.modelNumber = in.readString();
        this.serialNumber = in.readString();
        // The mail-news strings are read from the same slots they were written to, first mailNews,
        // then mailNewsNis; reading them in the other order would swap the two choices.
        String mailNewsName = in.readString();
        // Null maps back to null; any other string must equal a declared constant name, otherwise
        // valueOf throws IllegalArgumentException and the parcel read fails.
        this.mailNews = mailNewsName == null ? null : WebClmMailNewsStatus.valueOf(mailNewsName);
        String mailNewsNisName = in.readString();
        this.mailNewsNis = mailNewsNisName == null ? null : WebClmMailNewsStatus.valueOf(mailNewsNisName);
    }

    public static final Creator<WebClmSignUpClmAndNisRequest> CREATOR = new Creator<WebClmSignUpClmAndNisRequest>() {
        @Override
        public WebClmSignUpClmAndNisRequest createFromParcel(Parcel source) {
            return new WebClmSignUpClmAndNisRequest(source);
        }

        @Override
        public WebClmSignUpClmAndNisRequest[] newArray(int size) {
            return new WebClmSignUpClmAndNisRequest[size];
        }
    };
}
