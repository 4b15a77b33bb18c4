/*
 * Failure codes for a bulb capture request, parceled as the constant's name. writeToParcel stores
 * name(), and CREATOR restores it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakeBulbErrorCode implements Parcelable {

    NOT_STARTED_LIVE_VIEW,
    FAILED_COMMUNICATION_TO_CAMERA,
    POWER_OFF,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraTakeBulbErrorCode> CREATOR = new Parcelable.Creator<CameraTakeBulbErrorCode>() {
        @Override
        public CameraTakeBulbErrorCode createFromParcel(Parcel in) {
            return CameraTakeBulbErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakeBulbErrorCode[] newArray(int size) {
            return new CameraTakeBulbErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled form holds no file descriptors, only one string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Renaming a constant changes this string, so a reader built with different names would
        // fail in valueOf.
        dest.writeString(name());
    }
}
