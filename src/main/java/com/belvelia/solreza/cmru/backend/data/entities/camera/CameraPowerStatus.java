/*
 * Gives the camera's power state as off, on or unknown. Like the other small enums here, it
 * parcels itself as its constant name and restores the constant with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraPowerStatus implements Parcelable {

    /**
     * Off状態
     */
    OFF,

    /**
     * On状態
     */
    ON,

    /**
     * 不明なステータス
     */
    UNKNOWN;

    /**
     * Unparcelling resolves the written name back to the constant; an unrecognized name throws
     * from valueOf instead of mapping to UNKNOWN.
     */
    public static final Creator<CameraPowerStatus> CREATOR = new Creator<CameraPowerStatus>() {
        @Override
        public CameraPowerStatus createFromParcel(Parcel in) {
            return CameraPowerStatus.valueOf(in.readString());
        }

        @Override
        public CameraPowerStatus[] newArray(int size) {
            return new CameraPowerStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One string per value, so reader and writer stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
