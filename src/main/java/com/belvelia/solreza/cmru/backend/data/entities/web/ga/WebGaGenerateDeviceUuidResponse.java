/*
 * Carries a generated device UUID string together with status, error and fault codes, and makes
 * them Parcelable. The UUID is written first as a plain string, followed by the three codes
 * through writeParcelable. The Parcel constructor reads back in the same order, and CREATOR uses
 * that constructor to rebuild instances.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaGenerateDeviceUuidResponse extends WebGaResponse implements Parcelable {
    public final String deviceUuid;
    public final ErrorCode errorCode;
    public final FaultCode faultCode;
    public final StatusCode statusCode;

    public WebGaGenerateDeviceUuidResponse(String deviceUuid, StatusCode statusCode, ErrorCode errorCode, FaultCode faultCode) {
        this.deviceUuid = deviceUuid;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public FaultCode getFaultCode() {
        return this.faultCode;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The UUID is written first; a null value round-trips as null because writeString encodes
        // null distinctly.
        parcel.writeString(this.deviceUuid);
        parcel.writeParcelable(this.statusCode, 0);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.faultCode, 0);
    }

    public WebGaGenerateDeviceUuidResponse(Parcel parcel) {
        // The read order must match writeToParcel exactly: the UUID string, then status, error and
        // fault codes.
        this.deviceUuid = parcel.readString();
        this.statusCode = (StatusCode) parcel.readParcelable(StatusCode.class.getClassLoader());
        this.errorCode = (ErrorCode) parcel.readParcelable(ErrorCode.class.getClassLoader());
        this.faultCode = (FaultCode) parcel.readParcelable(FaultCode.class.getClassLoader());
    }

    public static final Creator<WebGaGenerateDeviceUuidResponse> CREATOR = new Creator<WebGaGenerateDeviceUuidResponse>(){
        public WebGaGenerateDeviceUuidResponse createFromParcel(Parcel parcel) {
            return new WebGaGenerateDeviceUuidResponse(parcel);
        }

        public WebGaGenerateDeviceUuidResponse[] newArray(int size) {
            return new WebGaGenerateDeviceUuidResponse[size];
        }
    };
}
