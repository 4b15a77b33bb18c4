/*
 * Error codes for a camera connect, covering BLE and Bluetooth Classic failures, bonding,
 * cancellation and concurrent processes. Values are passed over Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraConnectErrorCode implements Parcelable {
    BLE_RETRY_OUT,
    BLE_CANT_CONNECT_CALL,
    CANCEL,
    NOW_RUNNING_OTHER_PROCESS,
    BLE_NOT_FOUND,
    BTC_NOT_FOUND,
    COULD_NOT_BOND,
    SYSTEM_ERROR;

    /**
     * Decodes with valueOf. A name not declared among these eight throws IllegalArgumentException,
     * so both ends need matching constant names, while their order may differ.
     */
    public static final Parcelable.Creator<CameraConnectErrorCode> CREATOR = new Creator<CameraConnectErrorCode>() {
        public CameraConnectErrorCode createFromParcel(Parcel source) {
            return CameraConnectErrorCode.valueOf(source.readString());
        }

        public CameraConnectErrorCode[] newArray(int size) {
            return new CameraConnectErrorCode[size];
        }
    };

    /**
     * Writes the constant name, so constant order never changes what is written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
