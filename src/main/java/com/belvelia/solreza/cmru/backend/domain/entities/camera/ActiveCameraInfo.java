/*
 * Carries a camera's name, nickname and four capability flags (Wi-Fi, remote control, firmware
 * update, BTC cooperation) through a Parcel. The flags are Boolean objects rather than primitives,
 * so each one can be null for unknown. writeToParcel and the Parcel constructor handle the values
 * in one fixed order: two strings, then four serialized Booleans.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveCameraInfo implements Parcelable {
    public static final Creator<ActiveCameraInfo> CREATOR = new Creator<ActiveCameraInfo>() {
        public ActiveCameraInfo createFromParcel(Parcel parcel) {
            return new ActiveCameraInfo(parcel);
        }

        public ActiveCameraInfo[] newArray(int size) {
            return new ActiveCameraInfo[size];
        }
    };
    public final Boolean btcCooperation;
    public final String cameraName;
    public final Boolean fwUpdate;
    public final String nickname;
    public final Boolean remoteControl;
    public final Boolean wifi;

    public ActiveCameraInfo(Parcel parcel) {
        this.cameraName = parcel.readString();
        this.nickname = parcel.readString();
        // readSerializable gives back null where the writer stored a null Boolean, so unknown
        // capabilities survive the round trip. The four reads must match the write order exactly,
        // otherwise the flags swap silently.
        this.wifi = (Boolean) parcel.readSerializable();
        this.remoteControl = (Boolean) parcel.readSerializable();
        this.fwUpdate = (Boolean) parcel.readSerializable();
        this.btcCooperation = (Boolean) parcel.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the boxed value as stored; a caller that unboxes it directly will throw when the
     * flag is unknown (null).
     */
    public Boolean canBtcCooperation() {
        return this.btcCooperation;
    }

    public Boolean canFwUpdate() {
        return this.fwUpdate;
    }

    public Boolean canRemoteControl() {
        return this.remoteControl;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Boolean hasWiFi() {
        return this.wifi;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cameraName);
        parcel.writeString(this.nickname);
        parcel.writeSerializable(this.wifi);
        parcel.writeSerializable(this.remoteControl);
        parcel.writeSerializable(this.fwUpdate);
        parcel.writeSerializable(this.btcCooperation);
    }

    public ActiveCameraInfo(String cameraName, String nickname, Boolean wifi, Boolean remoteControl, Boolean fwUpdate, Boolean btcCooperation) {
        this.cameraName = cameraName;
        this.nickname = nickname;
        this.wifi = wifi;
        this.remoteControl = remoteControl;
        this.fwUpdate = fwUpdate;
        this.btcCooperation = btcCooperation;
    }
}
