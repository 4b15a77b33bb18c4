/*
 * Holds three condition values and carries them through a Parcel: an external DC-in flag, a
 * battery-remaining int and a temperature int. The flag is written first as a one-element boolean
 * array, followed by the two ints. The private constructor reads them back in that same sequence.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLDscCondition implements Parcelable {

    private boolean externalDcIn;
    private int     batteryRemaining;
    private int     dscTemperature;

    /**
     * Parcel uses this field to rebuild instances from the private constructor.
     */
    public static final Parcelable.Creator<NkLDscCondition> CREATOR = new Parcelable.Creator<NkLDscCondition>() {
        public NkLDscCondition createFromParcel(Parcel source) {
            return new NkLDscCondition(source);
        }

        public NkLDscCondition[] newArray(int size) {
            return new NkLDscCondition[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel offers a boolean array writer; wrapping the single flag lets this class use it.
        boolean[] externalDcIn = {
                this.externalDcIn
        };
        dest.writeBooleanArray(externalDcIn);
        dest.writeInt(batteryRemaining);
        dest.writeInt(dscTemperature);
    }

    private NkLDscCondition(Parcel source) {
        // The length 1 must match the array that was written, since readBooleanArray checks the
        // stored length against it.
        boolean[] externalDcIn = new boolean[1];
        source.readBooleanArray(externalDcIn);
        this.externalDcIn = externalDcIn[0];
        // The two ints follow the flag array in the same order they were written.
        this.batteryRemaining = source.readInt();
        this.dscTemperature = source.readInt();
    }

    /**
     * A fresh instance reports no DC-in, zero battery and zero temperature until the setters fill
     * it.
     */
    public NkLDscCondition() {
        this.externalDcIn = false;
        this.batteryRemaining = 0;
        this.dscTemperature = 0;
    }

    /**
     * @return externalDcIn
     */
    public boolean getExternalDcIn() {
        return externalDcIn;
    }

    /**
     * @param externalDcIn set externalDcIn
     */
    public void setExternalDcIn(boolean externalDcIn) {
        this.externalDcIn = externalDcIn;
    }

    /**
     * @return batteryRemaining
     */
    public int getBatteryRemaining() {
        return batteryRemaining;
    }

    /**
     * @param batteryRemaining set batteryRemaining
     */
    public void setBatteryRemaining(int batteryRemaining) {
        this.batteryRemaining = batteryRemaining;
    }

    /**
     * @return dscTemperature
     */
    public int getDscTemperature() {
        return dscTemperature;
    }

    /**
     * @param dscTemperature set dscTemperature
     */
    public void setDscTemperature(int dscTemperature) {
        this.dscTemperature = dscTemperature;
    }

}
