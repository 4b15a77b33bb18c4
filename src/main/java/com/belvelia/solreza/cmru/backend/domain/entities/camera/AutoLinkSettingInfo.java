/*
 * Mutable bundle of auto-link settings (auto-collaboration, link mode, image auto-transfer, time
 * and location sync, location accuracy, power saving) that travels as a Parcelable. It is built
 * either from seven values or from a Parcel, and its setters can change it afterwards. It is
 * written in a fixed order of bytes, enum names and two nested settings objects that write
 * themselves into the same parcel. The Parcel constructor reads that sequence in the same order,
 * so any new field must be added to both at the same position.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferSetting;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingSetting;

public class AutoLinkSettingInfo implements Parcelable {

    /**
     * Boxed Booleans let the value constructor accept null, but writeToParcel unboxes them, so all
     * three must be set before the object is parcelled.
     */
    public Boolean autoCollaboration;
    public AutoLinkMode autoLinkMode;
    public CameraImageAutoTransferSetting cameraImageAutoTransfer;
    public Boolean timeSync;
    public Boolean locationSync;
    public CameraLocationAccuracy locationAccuracy;
    public PowerSavingSetting powerSavingSetting;

    public AutoLinkSettingInfo(Boolean autoCollaboration, AutoLinkMode autoLinkMode, CameraImageAutoTransferSetting cameraImageAutoTransfer, Boolean timeSync, Boolean locationSync, CameraLocationAccuracy locationAccuracy, PowerSavingSetting powerSavingSetting) {
        this.autoCollaboration = autoCollaboration;
        this.autoLinkMode = autoLinkMode;
        this.cameraImageAutoTransfer = cameraImageAutoTransfer;
        this.timeSync = timeSync;
        this.locationSync = locationSync;
        this.locationAccuracy = locationAccuracy;
        this.powerSavingSetting = powerSavingSetting;
    }

    public AutoLinkMode getAutoLinkMode() {
        return autoLinkMode;
    }

    public CameraImageAutoTransferSetting getCameraImageAutoTransfer() {
        return cameraImageAutoTransfer;
    }

    public CameraLocationAccuracy getLocationAccuracy() {
        return locationAccuracy;
    }

    public PowerSavingSetting getPowerSavingSetting() {
        return powerSavingSetting;
    }

    public Boolean isAutoCollaboration() {
        return autoCollaboration;
    }

    public Boolean isLocationSync() {
        return locationSync;
    }

    public Boolean isTimeSync() {
        return timeSync;
    }

    /**
     * Takes a primitive, so this setter and the other two boolean setters can never store null;
     * the value is autoboxed into the Boolean field.
     */
    public void setAutoCollaboration(boolean autoCollaboration) {
        this.autoCollaboration = autoCollaboration;
    }

    public void setAutoLinkMode(AutoLinkMode autoLinkMode) {
        this.autoLinkMode = autoLinkMode;
    }

    public void setCameraImageAutoTransfer(CameraImageAutoTransferSetting cameraImageAutoTransfer) {
        this.cameraImageAutoTransfer = cameraImageAutoTransfer;
    }

    public void setLocationAccuracy(CameraLocationAccuracy locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationSync(boolean locationSync) {
        this.locationSync = locationSync;
    }

    public void setPowerSavingSetting(PowerSavingSetting powerSavingSetting) {
        this.powerSavingSetting = powerSavingSetting;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field must be non-null here: the Booleans are unboxed, the enums call name(), and
        // the nested settings call writeToParcel on themselves.
        dest.writeByte((byte) (autoCollaboration ? 1 : 0));
        dest.writeString(autoLinkMode.name());
        // The nested object appends its own data in the middle of the stream, so the read at the
        // matching position in the Parcel constructor must consume exactly what it wrote.
        cameraImageAutoTransfer.writeToParcel(dest, flags);
        dest.writeByte((byte) (timeSync ? 1 : 0));
        dest.writeByte((byte) (locationSync ? 1 : 0));
        dest.writeString(locationAccuracy.name());
        powerSavingSetting.writeToParcel(dest, flags);
    }

    public AutoLinkSettingInfo(Parcel in) {
        // Values restored from a parcel are never null: the booleans come from a byte comparison,
        // and valueOf throws on an unknown name rather than returning null.
        autoCollaboration = in.readByte() != 0;
        autoLinkMode = AutoLinkMode.valueOf(in.readString());
        cameraImageAutoTransfer = new CameraImageAutoTransferSetting(in);
        timeSync = in.readByte() != 0;
        locationSync = in.readByte() != 0;
        locationAccuracy = CameraLocationAccuracy.valueOf(in.readString());
        powerSavingSetting = new PowerSavingSetting(in);
    }

    public static final Creator<AutoLinkSettingInfo> CREATOR = new Creator<AutoLinkSettingInfo>() {
        @Override
        public AutoLinkSettingInfo createFromParcel(Parcel in) {
            return new AutoLinkSettingInfo(in);
        }

        @Override
        public AutoLinkSettingInfo[] newArray(int size) {
            return new AutoLinkSettingInfo[size];
        }
    };
}
