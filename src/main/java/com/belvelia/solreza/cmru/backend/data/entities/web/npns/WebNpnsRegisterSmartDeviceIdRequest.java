/*
 * Holds the five strings of a smart-device register request: platform name, platform token,
 * account id, country code and language code. They are set once, either by the plain constructor
 * or from a Parcel, and never change afterwards. writeToParcel and the Parcel constructor keep the
 * same five-slot order, and CREATOR routes the system's unparceling to that constructor.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Register request carrying the platform name, its push token, the account id and the country
 * and language codes.
 */
public class WebNpnsRegisterSmartDeviceIdRequest extends WebNpnsRequest implements Parcelable {

    /**
     * CREATOR is declared ahead of the fields, which has no effect on its use; it only calls the
     * Parcel constructor or allocates an array of the requested size.
     */
    public static final Creator<WebNpnsRegisterSmartDeviceIdRequest> CREATOR = new Creator<WebNpnsRegisterSmartDeviceIdRequest>() {

        public WebNpnsRegisterSmartDeviceIdRequest createFromParcel(final Parcel parcel) {

            return new WebNpnsRegisterSmartDeviceIdRequest(parcel);
        }

        public WebNpnsRegisterSmartDeviceIdRequest[] newArray(final int size) {

            return new WebNpnsRegisterSmartDeviceIdRequest[size];
        }
    };

    public final String platform;

    public final String platformToken;

    public final String nikonId;

    public final String countryCode;

    public final String languageCode;

    public WebNpnsRegisterSmartDeviceIdRequest(
            final String platform,
            final String platformToken,
            final String nikonId,
            final String countryCode,
            final String languageCode) {

        // Values are stored as passed, with no null or format checks.
        this.platform = platform;
        this.platformToken = platformToken;
        this.nikonId = nikonId;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    public String getPlatform() {

        return this.platform;
    }

    public String getPlatformToken() {

        return this.platformToken;
    }

    public String getNikonId() {

        return this.nikonId;
    }

    public String getCountryCode() {

        return this.countryCode;
    }

    public String getLanguageCode() {

        return this.languageCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // Slot order is platform, token, account id, country, language; the Parcel constructor
        // must read in this exact order.
        parcel.writeString(this.platform);
        parcel.writeString(this.platformToken);
        parcel.writeString(this.nikonId);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.languageCode);
    }

    public WebNpnsRegisterSmartDeviceIdRequest(final Parcel parcel) {

        this.platform = parcel.readString();
        this.platformToken = parcel.readString();
        this.nikonId = parcel.readString();
        this.countryCode = parcel.readString();
        this.languageCode = parcel.readString();
    }
}
