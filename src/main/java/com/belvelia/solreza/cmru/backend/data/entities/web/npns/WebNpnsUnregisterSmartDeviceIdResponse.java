/*
 * Wraps the result code of an unregister response and lets it cross an Android parcel as a single
 * string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public class WebNpnsUnregisterSmartDeviceIdResponse extends WebNpnsResponse implements Parcelable {

    /**
     * createFromParcel delegates to the parcel constructor, and newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<WebNpnsUnregisterSmartDeviceIdResponse> CREATOR =
            new Creator<WebNpnsUnregisterSmartDeviceIdResponse>() {

                @Override
                public WebNpnsUnregisterSmartDeviceIdResponse createFromParcel(final Parcel parcel) {

                    return new WebNpnsUnregisterSmartDeviceIdResponse(parcel);
                }

                @Override
                public WebNpnsUnregisterSmartDeviceIdResponse[] newArray(final int size) {

                    return new WebNpnsUnregisterSmartDeviceIdResponse[size];
                }
            };

    public final String resultCode;

    public WebNpnsUnregisterSmartDeviceIdResponse(final String resultCode) {

        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // Writes a single string, matching the single readString in the parcel constructor. A null
        // code round-trips as null.
        parcel.writeString(this.resultCode);
    }

    public WebNpnsUnregisterSmartDeviceIdResponse(final Parcel parcel) {

        this.resultCode = parcel.readString();
    }
}
