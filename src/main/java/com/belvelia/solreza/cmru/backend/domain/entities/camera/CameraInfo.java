/*
 * Immutable description of one camera (model name, nickname, accessory state, MAC address,
 * communication flag) that can be parcelled and logged. writeToParcel writes the strings and the
 * enum name in a fixed order and ends with a byte for the flag. The Parcel constructor reads them
 * back in that same order, and toString renders every field through StringUtil.format.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class CameraInfo implements Parcelable {
    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        public CameraInfo createFromParcel(Parcel parcel) {
            return new CameraInfo(parcel);
        }

        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
    public final CameraInfoAccessoryState accessoryState;
    public final String cameraName;
    public final boolean communicationState;
    public final String macAddress;
    public final String nickname;

    public CameraInfo(Parcel parcel) {
        this.cameraName = parcel.readString();
        this.nickname = parcel.readString();
        // The accessory state travels as its constant name and is restored with valueOf, so it
        // must be non-null when written and its name must exist on the reading side.
        this.accessoryState = CameraInfoAccessoryState.valueOf(parcel.readString());
        this.macAddress = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only ever emits 1 or 0.
        this.communicationState = parcel.readByte() != (byte) 0;
    }

    public int describeContents() {
        return 0;
    }

    public CameraInfoAccessoryState getAccessoryState() {
        return this.accessoryState;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getNickname() {
        return this.nickname;
    }

    public boolean isCommunicationState() {
        return this.communicationState;
    }

    public String toString() {
        return StringUtil.format("{cameraName=%s, nickname=%s, accessoryState=%s, macAddress=%s, communicationState=%s}", this.cameraName, this.nickname, this.accessoryState, this.macAddress, this.communicationState);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cameraName);
        parcel.writeString(this.nickname);
        parcel.writeString(this.accessoryState.name());
        parcel.writeString(this.macAddress);
        parcel.writeByte(this.communicationState ? (byte) 1 : (byte) 0);
    }

    /**
     * Values are stored unchanged; null strings are allowed because writeString and readString
     * carry null through, but a null accessory state is not.
     */
    public CameraInfo(String cameraName, String nickname, CameraInfoAccessoryState cameraInfoAccessoryState, String macAddress, boolean communicationState) {
        this.cameraName = cameraName;
        this.nickname = nickname;
        this.accessoryState = cameraInfoAccessoryState;
        this.macAddress = macAddress;
        this.communicationState = communicationState;
    }
}
