/*
 * Lists the ways starting power zoom can fail, and carries a chosen code across an Android Parcel
 * as its constant name. Because of that, writeToParcel and CREATOR have to stay paired.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraStartPowerZoomErrorCode implements Parcelable {

    NOT_STARTED_LIVE_VIEW,
    DEVICE_BUSY,
    FAILED_COMMUNICATION_TO_CAMERA,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraStartPowerZoomErrorCode> CREATOR = new Parcelable.Creator<CameraStartPowerZoomErrorCode>() {
        @Override
        public CameraStartPowerZoomErrorCode createFromParcel(Parcel in) {
            // Reads back the name that writeToParcel stored, so "DEVICE_BUSY" becomes DEVICE_BUSY
            // again. A name that is not declared here makes valueOf throw.
            return CameraStartPowerZoomErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraStartPowerZoomErrorCode[] newArray(int size) {
            return new CameraStartPowerZoomErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
