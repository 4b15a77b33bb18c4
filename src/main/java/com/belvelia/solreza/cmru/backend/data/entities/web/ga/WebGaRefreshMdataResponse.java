/*
 * Holds a refreshed mdata string and the status, error and fault codes of that call, and carries
 * them through a Parcel. The string is written first with writeString, and the three codes follow
 * through writeParcelable. The Parcel constructor reads them back in exactly that order, and
 * CREATOR delegates to it.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaRefreshMdataResponse extends WebGaResponse implements Parcelable {
    public final ErrorCode errorCode;
    public final FaultCode faultCode;
    /**
     * Stored as an opaque string; nothing here parses or checks its content.
     */
    public final String mdata;
    public final StatusCode statusCode;

    public WebGaRefreshMdataResponse(String mdata, StatusCode statusCode, ErrorCode errorCode, FaultCode faultCode) {
        this.mdata = mdata;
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

    public String getMdata() {
        return this.mdata;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // String first, then the codes; any change to this order must be mirrored in the Parcel
        // constructor.
        parcel.writeString(this.mdata);
        parcel.writeParcelable(this.statusCode, 0);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.faultCode, 0);
    }

    public WebGaRefreshMdataResponse(Parcel parcel) {
        this.mdata = parcel.readString();
        // Each code is resolved through its own class's loader, and the cast matches the type
        // writeToParcel wrote at this position.
        this.statusCode = (StatusCode) parcel.readParcelable(StatusCode.class.getClassLoader());
        this.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
        this.faultCode = (FaultCode) parcel.readParcelable(FaultCode.class.getClassLoader());
    }

    public static final Creator<WebGaRefreshMdataResponse> CREATOR = new Creator<WebGaRefreshMdataResponse>(){
        public WebGaRefreshMdataResponse createFromParcel(Parcel parcel) {
            return new WebGaRefreshMdataResponse(parcel);
        }

        public WebGaRefreshMdataResponse[] newArray(int size) {
            return new WebGaRefreshMdataResponse[size];
        }
    };
}
