/*
 * Holds the outcome of a soft-token enable check and carries it across a Parcel: a flag string
 * plus status, error and fault codes. writeToParcel writes the flag as a string and each code with
 * writeParcelable. The Parcel constructor reads them back in the same order, resolving each class
 * through its own class loader, and CREATOR is how Android rebuilds the object.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaCheckSoftTokenEnableResponse extends WebGaResponse implements Parcelable {
    public final ErrorCode errorCode;
    public final FaultCode faultCode;
    /**
     * Kept as a raw string, not a boolean; its content is passed through unchanged.
     */
    public final String softTokenEnableFlg;
    public final StatusCode statusCode;

    public WebGaCheckSoftTokenEnableResponse(String softTokenEnableFlg, StatusCode statusCode, ErrorCode errorCode, FaultCode faultCode) {
        this.softTokenEnableFlg = softTokenEnableFlg;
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

    public String getSoftTokenEnableFlg() {
        return this.softTokenEnableFlg;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.softTokenEnableFlg);
        // writeParcelable records the class name ahead of the value's own content, so a null code
        // is written as a null marker and reads back as null.
        parcel.writeParcelable(this.statusCode, 0);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.faultCode, 0);
    }

    public WebGaCheckSoftTokenEnableResponse(Parcel parcel) {
        this.softTokenEnableFlg = parcel.readString();
        // The class loader lets readParcelable find the class named in the parcel, and the cast
        // matches the type writeToParcel stored at this position.
        this.statusCode = (StatusCode) parcel.readParcelable(StatusCode.class.getClassLoader());
        this.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
        this.faultCode = (FaultCode) parcel.readParcelable(FaultCode.class.getClassLoader());
    }

    public static final Creator<WebGaCheckSoftTokenEnableResponse> CREATOR = new Creator<WebGaCheckSoftTokenEnableResponse>(){
        public WebGaCheckSoftTokenEnableResponse createFromParcel(Parcel parcel) {
            return new WebGaCheckSoftTokenEnableResponse(parcel);
        }

        public WebGaCheckSoftTokenEnableResponse[] newArray(int size) {
            return new WebGaCheckSoftTokenEnableResponse[size];
        }
    };
}
