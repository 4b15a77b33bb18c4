/*
 * Immutable snapshot of a camera's BLE state, PTP state and deep-sleep flag that can be passed
 * between Android components as a Parcelable. writeToParcel writes the BLE enum name, one byte for
 * deep sleep, then the PTP enum name, and the Parcel constructor reads those three values back in
 * the same order. equals and hashCode both cover all three fields, so equal snapshots hash alike
 * and can be deduplicated or used as map keys.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class ActiveCameraConnectionStatus implements Parcelable {
    public static final Creator<ActiveCameraConnectionStatus> CREATOR = new Creator<ActiveCameraConnectionStatus>() {
        public ActiveCameraConnectionStatus createFromParcel(Parcel parcel) {
            return new ActiveCameraConnectionStatus(parcel);
        }

        public ActiveCameraConnectionStatus[] newArray(int size) {
            return new ActiveCameraConnectionStatus[size];
        }
    };
    public final CameraBleConnectionState bleConnectionState;
    public final boolean deepSleep;
    public final CameraPtpConnectionState ptpConnectionState;

    public ActiveCameraConnectionStatus(Parcel parcel) {
        // valueOf throws if the parcel holds a name that no constant of the enum has, so the
        // writer and the reader must share the same constant names.
        this.bleConnectionState = CameraBleConnectionState.valueOf(parcel.readString());
        this.deepSleep = parcel.readByte() != (byte) 0;
        this.ptpConnectionState = CameraPtpConnectionState.valueOf(parcel.readString());
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ActiveCameraConnectionStatus activeCameraConnectionStatus = (ActiveCameraConnectionStatus) obj;
            // Enum constants are singletons, so comparing them by reference is enough to decide
            // equality.
            if (this.deepSleep != activeCameraConnectionStatus.deepSleep || this.bleConnectionState != activeCameraConnectionStatus.bleConnectionState || this.ptpConnectionState != activeCameraConnectionStatus.ptpConnectionState) {
                return false;
            }
            return true;
        }
        return false;
    }

    public CameraBleConnectionState getBleConnectionState() {
        return this.bleConnectionState;
    }

    public CameraPtpConnectionState getPtpConnectionState() {
        return this.ptpConnectionState;
    }

    public int hashCode() {
        // Combines the same three fields that equals compares, using the usual multiplier of 31.
        // For example, with deepSleep true the middle term adds 1 before the second multiply,
        // which contributes 31 to the result. Enum hash codes are identity-based, so the value can
        // differ between runs and should not be stored.
        return (((this.bleConnectionState.hashCode() * 31) + (this.deepSleep ? 1 : 0)) * 31) + this.ptpConnectionState.hashCode();
    }

    public boolean isDeepSleep() {
        return this.deepSleep;
    }

    public String toString() {
        return StringUtil.format("{bleConnectionState=%s, isDeepSleep=%s, ptpConnectionState=%s}", this.bleConnectionState, this.deepSleep, this.ptpConnectionState);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.bleConnectionState.name());
        parcel.writeByte(this.deepSleep ? (byte) 1 : (byte) 0);
        parcel.writeString(this.ptpConnectionState.name());
    }

    /**
     * Fields are stored as given; writeToParcel and hashCode call methods on both enums, so
     * passing null for either of them makes those methods throw.
     */
    public ActiveCameraConnectionStatus(CameraBleConnectionState cameraBleConnectionState, boolean deepSleep, CameraPtpConnectionState cameraPtpConnectionState) {
        this.bleConnectionState = cameraBleConnectionState;
        this.deepSleep = deepSleep;
        this.ptpConnectionState = cameraPtpConnectionState;
    }
}
