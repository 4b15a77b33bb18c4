/*
 * Wraps the single result code string of a device registration response and passes it through an
 * Android parcel by writing and reading that one string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public class WebNpnsRegisterSmartDeviceIdResponse extends WebNpnsResponse implements Parcelable {

    /**
     * Android uses this to recreate the response from a parcel and to allocate typed arrays of it.
     */
    public static final Creator<WebNpnsRegisterSmartDeviceIdResponse> CREATOR =
            new Creator<WebNpnsRegisterSmartDeviceIdResponse>() {

                public WebNpnsRegisterSmartDeviceIdResponse createFromParcel(final Parcel parcel) {

                    return new WebNpnsRegisterSmartDeviceIdResponse(parcel);
                }

                public WebNpnsRegisterSmartDeviceIdResponse[] newArray(final int size) {

                    return new WebNpnsRegisterSmartDeviceIdResponse[size];
                }
            };

    public final String resultCode;

    public WebNpnsRegisterSmartDeviceIdResponse(final String resultCode) {

        this.resultCode = resultCode;
    }

    public String getResultCode() {

        return this.resultCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // This is the only field written, so the parcel constructor reads exactly one string. A
        // null code is written and read back as null.
        parcel.writeString(this.resultCode);
    }

    public WebNpnsRegisterSmartDeviceIdResponse(final Parcel parcel) {

        this.resultCode = parcel.readString();
    }
}
