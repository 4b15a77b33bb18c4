/*
 * Failure reasons for the bulb check, sent across Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraCanBulbErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    SYSTEM_ERROR;

    /**
     * valueOf maps the name back to a constant. A name other than the two declared here throws
     * IllegalArgumentException, and a null string throws NullPointerException.
     */
    public static final Parcelable.Creator<CameraCanBulbErrorCode> CREATOR = new Creator<CameraCanBulbErrorCode>() {
        public CameraCanBulbErrorCode createFromParcel(Parcel source) {
            return CameraCanBulbErrorCode.valueOf(source.readString());
        }

        public CameraCanBulbErrorCode[] newArray(int size) {
            return new CameraCanBulbErrorCode[size];
        }
    };

    /**
     * Writes the name, so adding constants or reordering them keeps existing values decodable.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
