/*
 * Holds five int readings and moves them through a Parcel. No field is checked or converted: each
 * setter stores its argument, each getter returns it, and every field starts at 0. The private
 * constructor reads the ints in the order writeToParcel writes them (fNumber, shutterSpeed,
 * deviceTemperature, exposureRemaining, exposureRemainingNum). A new field must go at the same
 * position in both methods.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLLiveViewStatus implements Parcelable {

    private int fNumber = 0;

    private int shutterSpeed = 0;

    private int deviceTemperature = 0;

    private int exposureRemaining = 0;

    private int exposureRemainingNum = 0;

    public static final Parcelable.Creator<NkLLiveViewStatus> CREATOR = new Parcelable.Creator<NkLLiveViewStatus>() {

        @Override
        public NkLLiveViewStatus[] newArray(int size) {
            return new NkLLiveViewStatus[size];
        }

        @Override
        public NkLLiveViewStatus createFromParcel(Parcel parcel) {
            return new NkLLiveViewStatus(parcel);
        }
    };

    public NkLLiveViewStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getExposureRemaining() {
        return this.exposureRemaining;
    }

    public int getExposureRemainingNum() {
        return this.exposureRemainingNum;
    }

    /**
     * A Parcel stores no field names, so each readInt takes the next int in the stream. Swapping
     * two reads here, such as fNumber and shutterSpeed, would swap their values without any error.
     */
    private NkLLiveViewStatus(Parcel parcel) {
        this.fNumber = parcel.readInt();
        this.shutterSpeed = parcel.readInt();
        this.deviceTemperature = parcel.readInt();
        this.exposureRemaining = parcel.readInt();
        this.exposureRemainingNum = parcel.readInt();
    }

    public int getFNumber() {
        return this.fNumber;
    }

    public void setFNumber(int fNumber) {
        this.fNumber = fNumber;
    }

    public int getShutterSpeed() {
        return this.shutterSpeed;
    }

    public void setShutterSpeed(int shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }

    public int getDeviceTemperature() {
        return this.deviceTemperature;
    }

    public void setDeviceTemperature(int deviceTemperature) {
        this.deviceTemperature = deviceTemperature;
    }

    public void setExposureRemaining(int exposureRemaining) {
        this.exposureRemaining = exposureRemaining;
    }

    public void setExposureRemainingNum(int exposureRemainingNum) {
        this.exposureRemainingNum = exposureRemainingNum;
    }


    /**
     * flags is not used because every value written is a primitive int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.fNumber);
        parcel.writeInt(this.shutterSpeed);
        parcel.writeInt(this.deviceTemperature);
        parcel.writeInt(this.exposureRemaining);
        parcel.writeInt(this.exposureRemainingNum);
    }
}
