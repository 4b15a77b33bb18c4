/*
 * Model and serial number pair of a camera. It is nested inside WebClmRegisterProductRequest,
 * which parcels it through writeParcelable. Its own Parcel form is two strings, model number
 * before serial number.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Product information of the camera */
public class WebClmProduct extends WebClmRequest implements Parcelable {

    public final String modelNumber;
    public final String serialNumber;

    /**
     * Constructor.
     * @param modelNumber model number
     * @param serialNumber serial number
     */
    public WebClmProduct(final String modelNumber, final String serialNumber) {
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
    }

    /** Gets model number of a camera. */
    public String getModelNumber() {
        return this.modelNumber;
    }

    /** Gets serial number of a camera. */
    public String getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public String toString() {
        // Both numbers print in full; for example, model "X1" and serial "123" give
        // {modelNumber=X1, serialNumber=123}.
        return StringUtil.format("{modelNumber=%s, serialNumber=%s}", this.modelNumber, this.serialNumber);
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmProduct> CREATOR = new Parcelable.Creator<WebClmProduct>() {
        public WebClmProduct createFromParcel(Parcel in) {
            return new WebClmProduct(in);
        }

        public WebClmProduct[] newArray(int size) {
            return new WebClmProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: model number first, then serial number.
        // Both are strings, so swapping one side would exchange the values without any error.
        dest.writeString(this.modelNumber);
        dest.writeString(this.serialNumber);
    }

    public WebClmProduct(Parcel in) {
        this.modelNumber = in.readString();
        this.serialNumber = in.readString();
    }
}
