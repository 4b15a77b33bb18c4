/*
 * Wraps one WebClmProduct for the registerProduct call and leaves its Parcel form and printed form
 * to that nested object.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/** Request to call registerProduct API */
public class WebClmRegisterProductRequest extends WebClmRequest implements Parcelable {

    public final WebClmProduct product;

    /**
     * Constructor.
     * @param product product information of a camera
     */
    public WebClmRegisterProductRequest(final WebClmProduct product) {
        this.product = product;
    }

    /** Gets product information of a camera. */
    public WebClmProduct getProduct() {
        return this.product;
    }

    @Override
    public String toString() {
        return StringUtil.format("{product=%s}", this.product);
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmRegisterProductRequest> CREATOR = new Parcelable.Creator<WebClmRegisterProductRequest>() {
        public WebClmRegisterProductRequest createFromParcel(Parcel in) {
            return new WebClmRegisterProductRequest(in);
        }

        public WebClmRegisterProductRequest[] newArray(int size) {
            return new WebClmRegisterProductRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the product's class name before its fields, so the reader can
        // find WebClmProduct.CREATOR; a null product is written as a null marker.
        dest.writeParcelable(this.product, 0);
    }

    public WebClmRegisterProductRequest(Parcel in) {
        // The class loader lets readParcelable resolve WebClmProduct from the class name written
        // above; a null product comes back as null.
        this.product = in.readParcelable(WebClmProduct.class.getClassLoader());
    }
}
