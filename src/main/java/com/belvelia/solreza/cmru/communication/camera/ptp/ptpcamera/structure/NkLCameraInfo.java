/*
 * Holds four strings for a camera device, maker, model, version and serial, and carries them
 * through a Parcel. writeToParcel writes them in that order and the private constructor reads them
 * back in the same order. Parcel string writing keeps null apart from text, so null fields come
 * back as null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLCameraInfo implements Parcelable {

    private String deviceMaker;
    private String deviceModel;
    private String deviceVersion;
    private String deviceSerial;

    /**
     * Parcel looks up this field by name to rebuild instances from the private constructor.
     */
    public static final Parcelable.Creator<NkLCameraInfo> CREATOR = new Parcelable.Creator<NkLCameraInfo>() {
        @Override
        public NkLCameraInfo createFromParcel(Parcel source) {
            return new NkLCameraInfo(source);
        }

        @Override
        public NkLCameraInfo[] newArray(int size) {
            return new NkLCameraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order. All four fields are strings, so reordering here without changing
        // the constructor would swap values with no error.
        dest.writeString(deviceMaker);
        dest.writeString(deviceModel);
        dest.writeString(deviceVersion);
        dest.writeString(deviceSerial);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them.
     */
    private NkLCameraInfo(Parcel source){
        this.deviceMaker = source.readString();
        this.deviceModel = source.readString();
        this.deviceVersion = source.readString();
        this.deviceSerial = source.readString();
    }

    /**
     * deviceVersion is not assigned here and keeps Java's field default of null, so every field
     * starts null.
     */
    public NkLCameraInfo() {
        this.deviceMaker = null;
        this.deviceModel = null;
        this.deviceSerial = null;
    }

    /**
     * @return deviceMaker
     */
    public String getDeviceMaker() {
        return deviceMaker;
    }

    /**
     * @param deviceMaker set deviceMaker
     */
    public void setDeviceMaker(String deviceMaker) {
        this.deviceMaker = deviceMaker;
    }

    /**
     * @return deviceModel
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * @param deviceModel set deviceModel
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * @return deviceVersion
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * @param deviceVersion set deviceVersion
     */
    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * @return deviceSerial
     */
    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * @param deviceSerial set deviceSerial
     */
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
