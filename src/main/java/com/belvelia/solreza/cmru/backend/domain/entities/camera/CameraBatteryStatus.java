/*
 * Immutable battery reading for a camera, made of a level int and a power-cable flag, passed
 * between components as a Parcelable. The cable flag is a boxed Boolean so it can be unknown, and
 * it is written with writeValue so that null survives the round trip.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraBatteryStatus implements Parcelable {
    public static final Creator<CameraBatteryStatus> CREATOR = new Creator<CameraBatteryStatus>() {
        public CameraBatteryStatus createFromParcel(Parcel parcel) {
            return new CameraBatteryStatus(parcel);
        }

        public CameraBatteryStatus[] newArray(int size) {
            return new CameraBatteryStatus[size];
        }
    };
    /**
     * No range check is applied; whatever int the constructor receives is stored and parcelled
     * unchanged.
     */
    public final int batteryLevel;
    public final Boolean connectedPowerCable;

    public CameraBatteryStatus(Parcel parcel) {
        this.batteryLevel = parcel.readInt();
        // readValue restores the Boolean, including null, from the type tag that writeValue
        // stored. The int must be read first because it was written first.
        this.connectedPowerCable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    public Boolean isConnectedPowerCable() {
        return this.connectedPowerCable;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.batteryLevel);
        parcel.writeValue(this.connectedPowerCable);
    }

    public CameraBatteryStatus(int batteryLevel, Boolean connectedPowerCable) {
        this.batteryLevel = batteryLevel;
        this.connectedPowerCable = connectedPowerCable;
    }
}
