/*
 * Carries the platform name and platform token for an unregister request. It renders both in
 * toString and writes both strings to a parcel in the order the parcel constructor reads them.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class WebNpnsUnregisterSmartDeviceIdRequest extends WebNpnsRequest implements Parcelable {

    /**
     * Android uses this to rebuild a request from a parcel through the parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<WebNpnsUnregisterSmartDeviceIdRequest> CREATOR = new Creator<WebNpnsUnregisterSmartDeviceIdRequest>() {

        public WebNpnsUnregisterSmartDeviceIdRequest createFromParcel(final Parcel parcel) {

            return new WebNpnsUnregisterSmartDeviceIdRequest(parcel);
        }

        public WebNpnsUnregisterSmartDeviceIdRequest[] newArray(final int size) {

            return new WebNpnsUnregisterSmartDeviceIdRequest[size];
        }
    };

    public final String platform;

    public final String platformToken;

    public WebNpnsUnregisterSmartDeviceIdRequest(
            final String platform,
            final String platformToken) {

        this.platform = platform;
        this.platformToken = platformToken;
    }

    public String getPlatform() {

        return this.platform;
    }

    public String getPlatformToken() {

        return this.platformToken;
    }

    /**
     * Fills the two %s slots with the platform and then the token, giving text of the form
     * {platform=..., platformToken=...}. The token appears in full.
     */
    public String toString() {

        return StringUtil.format(
                "{platform=%s, platformToken=%s}",
                this.platform,
                this.platformToken
        );
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // The platform is written first and the token second. The parcel constructor must read in
        // the same order, otherwise the two values swap.
        parcel.writeString(this.platform);
        parcel.writeString(this.platformToken);
    }

    public WebNpnsUnregisterSmartDeviceIdRequest(final Parcel parcel) {

        this.platform = parcel.readString();
        this.platformToken = parcel.readString();
    }
}
