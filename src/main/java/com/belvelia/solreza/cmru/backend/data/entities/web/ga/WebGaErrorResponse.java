/*
 * Bundles status, error and fault codes with a reason text for an error reply, and moves them
 * across a Parcel. The constructor takes the codes first and the reason last, and the parcel keeps
 * that order. The Parcel constructor mirrors the order of writeToParcel, and CREATOR rebuilds
 * instances from it.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaErrorResponse extends WebGaResponse implements Parcelable {
    /**
     * Declared before the instance fields; that placement is harmless, because the creator only
     * calls the Parcel constructor when it is invoked.
     */
    public static final Creator<WebGaErrorResponse> CREATOR = new Creator<WebGaErrorResponse>(){
        public WebGaErrorResponse createFromParcel(Parcel parcel) {
            return new WebGaErrorResponse(parcel);
        }

        public WebGaErrorResponse[] newArray(int size) {
            return new WebGaErrorResponse[size];
        }
    };
    public final ErrorCode errorCode;
    public final FaultCode faultCode;
    public final String reason;
    public final StatusCode statusCode;

    public int describeContents() {
        return 0;
    }

    public WebGaErrorResponse(StatusCode statusCode, ErrorCode errorCode, FaultCode faultCode, String reason) {
        // A null reason is replaced by an empty string, so objects built through this constructor
        // never hold a null reason.
        if (reason == null) {
            reason = "";
        }
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
        this.reason = reason;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public FaultCode getFaultCode() {
        return this.faultCode;
    }

    public String getReason() {
        return this.reason;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.statusCode, 0);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.faultCode, 0);
        // The reason is written after the three codes, so the Parcel constructor must also read it
        // last.
        parcel.writeString(this.reason);
    }

    public WebGaErrorResponse(Parcel parcel) {
        // Each readParcelable call resolves its class through that class's loader, in the same
        // status, error and fault order used by writeToParcel.
        this.statusCode = (StatusCode) parcel.readParcelable(StatusCode.class.getClassLoader());
        this.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
        this.faultCode = (FaultCode) parcel.readParcelable(FaultCode.class.getClassLoader());
        this.reason = parcel.readString();
    }
}
