/*
 * Holds a product token returned by a save-product call together with status, error and fault
 * codes, and makes them Parcelable. The token goes into the parcel first as a string, followed by
 * the three codes through writeParcelable. The Parcel constructor reads back in the same order,
 * and CREATOR uses it to rebuild instances.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaSaveProductResponse extends WebGaResponse implements Parcelable {
    public final ErrorCode errorCode;
    public final FaultCode faultCode;
    public final String productToken;
    public final StatusCode statusCode;

    public WebGaSaveProductResponse(String productToken, StatusCode statusCode, ErrorCode errorCode, FaultCode faultCode) {
        this.productToken = productToken;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public FaultCode getFaultCode() {
        return this.faultCode;
    }

    public String getProductToken() {
        return this.productToken;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The token is written first, and a null token is preserved as null by writeString.
        parcel.writeString(this.productToken);
        // Each code carries its class name in the parcel, so the reader can restore it with
        // readParcelable, and a null code stays null.
        parcel.writeParcelable(this.statusCode, 0);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.faultCode, 0);
    }

    public WebGaSaveProductResponse(Parcel parcel) {
        // The reads mirror writeToParcel: the token string first, then status, error and fault
        // codes.
        this.productToken = parcel.readString();
        this.statusCode = (StatusCode) parcel.readParcelable(StatusCode.class.getClassLoader());
        this.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
        this.faultCode = (FaultCode) parcel.readParcelable(FaultCode.class.getClassLoader());
    }

    public static final Creator<WebGaSaveProductResponse> CREATOR = new Creator<WebGaSaveProductResponse>(){
        public WebGaSaveProductResponse createFromParcel(Parcel parcel) {
            return new WebGaSaveProductResponse(parcel);
        }

        public WebGaSaveProductResponse[] newArray(int size) {
            return new WebGaSaveProductResponse[size];
        }
    };
}
