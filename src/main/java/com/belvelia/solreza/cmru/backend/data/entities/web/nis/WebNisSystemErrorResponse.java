/*
 * Carries one code string and passes it through a Parcel by writing that string and reading it
 * back.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import android.os.Parcel;
import android.os.Parcelable;

public class WebNisSystemErrorResponse extends WebNisResponse implements Parcelable {

    /**
     * Public and final, so the getter and direct field access both return the value fixed at
     * construction.
     */
    public final String code;

    public WebNisSystemErrorResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    //----------------------------------------------------------------------------------------------
    //region Parcelable
    //----------------------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the code is written, so the Parcel constructor must read exactly one string; a null
        // code comes back as null.
        dest.writeString(code);

    }

    public WebNisSystemErrorResponse(final Parcel source) {
        code = source.readString();
    }

    public static final Creator<WebNisSystemErrorResponse> CREATOR = new Creator<WebNisSystemErrorResponse>() {
        @Override
        public WebNisSystemErrorResponse createFromParcel(final Parcel source) {
            return new WebNisSystemErrorResponse(source);
        }

        @Override
        public WebNisSystemErrorResponse[] newArray(final int size) {
            return new WebNisSystemErrorResponse[size];
        }
    };
    //endregion Parcelable

}
