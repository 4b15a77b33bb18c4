/*
 * Holds a set of camera status values and carries them through a Parcel: two flags and seven ints.
 * The two flags, retractable lens warning and card install, travel together in one two-element
 * boolean array written first. Then come compressionSetting, slot2imageSaveMode, shutterSpeed,
 * exposureProgramMode, cameraType, exposureRemaining and releaseMode, each as an int. The private
 * constructor unpacks the array by index and reads the ints in the same order, so any new field
 * must be added at the same place in both methods.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLDscInfo implements Parcelable {

    private boolean retractableLensWarning;
    private boolean cardInstall;
    private int     compressionSetting;
    private int     slot2imageSaveMode;
    private int     shutterSpeed;
    private int     exposureProgramMode;
    private int     cameraType;
    private int     exposureRemaining;
    private int     releaseMode;

    /**
     * Parcel uses this field to rebuild instances from the private constructor; it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<NkLDscInfo> CREATOR = new Parcelable.Creator<NkLDscInfo>() {
        public NkLDscInfo createFromParcel(Parcel source) {
            return new NkLDscInfo(source);
        }

        public NkLDscInfo[] newArray(int size) {
            return new NkLDscInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Index 0 holds the lens warning and index 1 holds card install. The constructor reads by
        // the same indices, so swapping them here would swap the two flags with no error.
        boolean[] retractableLensWarning = {
                this.retractableLensWarning, this.cardInstall
        };
        dest.writeBooleanArray(retractableLensWarning);
        // All seven values are ints, so reordering any of these writes without the matching reads
        // would put values into the wrong fields with no error.
        dest.writeInt(compressionSetting);
        dest.writeInt(slot2imageSaveMode);
        dest.writeInt(shutterSpeed);
        dest.writeInt(exposureProgramMode);
        dest.writeInt(cameraType);
        dest.writeInt(exposureRemaining);
        dest.writeInt(releaseMode);
    }

    private NkLDscInfo(Parcel source) {
        // The length must be exactly 2, matching the written array; readBooleanArray checks the
        // stored length against it.
        boolean[] retractableLensWarning = new boolean[2];
        source.readBooleanArray(retractableLensWarning);
        this.retractableLensWarning = retractableLensWarning[0];
        this.cardInstall = retractableLensWarning[1];
        // The reads follow the same sequence as the writes in writeToParcel, from
        // compressionSetting through releaseMode.
        this.compressionSetting = source.readInt();
        this.slot2imageSaveMode = source.readInt();
        this.shutterSpeed = source.readInt();
        this.exposureProgramMode = source.readInt();
        this.cameraType = source.readInt();
        this.exposureRemaining = source.readInt();
        this.releaseMode = source.readInt();
    }

    /**
     * Every flag starts false and every int starts at zero, so a fresh instance reads as no
     * warning, no card and all settings 0.
     */
    public NkLDscInfo() {
        this.retractableLensWarning = false;
        this.cardInstall = false;
        this.compressionSetting = 0;
        this.slot2imageSaveMode = 0;
        this.shutterSpeed = 0;
        this.exposureProgramMode = 0;
        this.cameraType = 0;
        this.exposureRemaining = 0;
        this.releaseMode = 0;
    }

    /**
     * @return retractableLensWarning
     */
    public boolean getRetractableLensWarning() {
        return retractableLensWarning;
    }

    /**
     * @param retractableLensWarning set retractableLensWarning
     */
    public void setRetractableLensWarning(boolean retractableLensWarning) {
        this.retractableLensWarning = retractableLensWarning;
    }

    /**
     * Reads the card-install flag, which travels in slot 1 of the boolean array. Its accessors use
     * the is prefix, unlike the other getters and setters here.
     */
    public boolean isCardInstall() {
        return cardInstall;
    }

    /**
     * Stores the flag that writeToParcel places at index 1 of the boolean array.
     */
    public void setIsCardInstall(boolean cardInstall) {
        this.cardInstall = cardInstall;
    }

    /**
     * @return compressionSetting
     */
    public int getCompressionSetting() {
        return compressionSetting;
    }

    /**
     * @param compressionSetting set compressionSetting
     */
    public void setCompressionSetting(int compressionSetting) {
        this.compressionSetting = compressionSetting;
    }

    /**
     * @return slot2imageSaveMode
     */
    public int getSlot2imageSaveMode() {
        return slot2imageSaveMode;
    }

    /**
     * @param slot2imageSaveMode set slot2imageSaveMode
     */
    public void setSlot2imageSaveMode(int slot2imageSaveMode) {
        this.slot2imageSaveMode = slot2imageSaveMode;
    }

    /**
     * @return shutterSpeed
     */
    public int getShutterSpeed() {
        return shutterSpeed;
    }

    /**
     * @param shutterSpeed set shutterSpeed
     */
    public void setShutterSpeed(int shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }

    /**
     * @return exposureProgramMode
     */
    public int getExposureProgramMode() {
        return exposureProgramMode;
    }

    /**
     * @param exposureProgramMode set exposureProgramMode
     */
    public void setExposureProgramMode(int exposureProgramMode) {
        this.exposureProgramMode = exposureProgramMode;
    }

    /**
     * @return cameraType
     */
    public int getCameraType() {
        return cameraType;
    }

    /**
     * @param cameraType set cameraType
     */
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * @return exposureRemaining
     */
    public int getExposureRemaining() {
        return exposureRemaining;
    }

    /**
     * @param exposureRemaining set exposureRemaining
     */
    public void setExposureRemaining(int exposureRemaining) {
        this.exposureRemaining = exposureRemaining;
    }

    /**
     * @return releaseMode
     */
    public int getReleaseMode() {
        return releaseMode;
    }

    /**
     * @param releaseMode set releaseMode
     */
    public void setReleaseMode(int releaseMode) {
        this.releaseMode = releaseMode;
    }

}
