/*
 * Immutable record of a camera registered for Wi-Fi station use: identity strings (name, GUID,
 * model, serial, firmware version), last pairing and last connect dates, and an active flag. It is
 * passed between components as a Parcelable. Each Date is encoded as a presence flag byte followed
 * by a long timestamp, so a null date can be told apart from epoch zero. writeToParcel and the
 * Parcel constructor walk the same sequence of five strings, two flag-plus-long pairs and a final
 * byte, and toString renders every field for logging.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.ParcelableUtil;
import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Date;

public class WiFiStationRegisteredCameraInfo implements Parcelable {

    public final String name;

    public final String guid;

    public final String modelNumber;

    public final String serialNumber;

    public final String fwVersion;

    /**
     * 最終ペアリング日時。Parcelに未設定の場合は復元時に現在時刻が設定される
     */
    public final Date lastPairingDate;

    /**
     * 最終連携日時。Parcelに未設定の場合は復元時にnullが設定される
     */
    public final Date lastConnectDate;

    public final boolean active;

    /**
     * The dates are stored without copying, so a caller who later mutates one of these Date
     * objects also changes this record.
     */
    public WiFiStationRegisteredCameraInfo(String name, String guid, String modelNumber, String serialNumber, String fwVersion, Date lastPairingDate, Date lastConnectDate, boolean active) {
        this.name = name;
        this.guid = guid;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.fwVersion = fwVersion;
        this.lastPairingDate = lastPairingDate;
        this.lastConnectDate = lastConnectDate;
        this.active = active;
    }

    public WiFiStationRegisteredCameraInfo(Parcel in) {
        this.name = in.readString();
        this.guid = in.readString();
        this.modelNumber = in.readString();
        this.serialNumber = in.readString();
        this.fwVersion = in.readString();
        // The long is read even when the flag says absent, because the writer always emits one (0
        // in that case); skipping it would shift every later field.
        byte lastPairingDateFlag =  in.readByte();
        long lastPairingDate =  in.readLong();
        ParcelableUtil.Companion companion = ParcelableUtil.Companion;
        // Example: a pairing date written as 1000 ms arrives with its flag set and becomes new
        // Date(1000). A null pairing date arrives unflagged and becomes the time of reading, so it
        // does not round-trip as null.
        this.lastPairingDate = companion.byteToBoolean(lastPairingDateFlag) ?  new Date(lastPairingDate) : new Date();
        byte lastConnectDateFlag =  in.readByte();
        long lastConnectDate =  in.readLong();
        // Unlike the pairing date, a missing connect date stays null, so getLastConnectDate may
        // return null while a parcel-restored getLastPairingDate never does.
        this.lastConnectDate = companion.byteToBoolean(lastConnectDateFlag) ?  new Date(lastConnectDate) : null;
        this.active = in.readByte() != 0;
    }

    public String getFwVersion() {
        return this.fwVersion;
    }

    public String getGuid() {
        return this.guid;
    }

    public Date getLastConnectDate() {
        return this.lastConnectDate;
    }

    public Date getLastPairingDate() {
        return this.lastPairingDate;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public String getName() {
        return this.name;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean isActive() {
        return this.active;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.guid);
        parcel.writeString(this.modelNumber);
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.fwVersion);
        ParcelableUtil.Companion companion = ParcelableUtil.Companion;
        parcel.writeByte((byte) companion.booleanToByte(this.lastPairingDate != null));
        // A placeholder 0 is written for null so that every date takes the same space; on reading,
        // the flag byte, not this value, decides whether the date is present.
        parcel.writeLong(this.lastPairingDate == null ? 0 : this.lastPairingDate.getTime());
        parcel.writeByte((byte) companion.booleanToByte(this.lastConnectDate != null));
        parcel.writeLong(this.lastConnectDate != null ? this.lastConnectDate.getTime() : 0);
        // The active flag is written last and must stay last to match the final readByte in the
        // Parcel constructor.
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    public static final Creator<WiFiStationRegisteredCameraInfo> CREATOR = new Creator<WiFiStationRegisteredCameraInfo>() {
        @Override
        public WiFiStationRegisteredCameraInfo createFromParcel(Parcel in) {
            return new WiFiStationRegisteredCameraInfo(in);
        }

        @Override
        public WiFiStationRegisteredCameraInfo[] newArray(int size) {
            return new WiFiStationRegisteredCameraInfo[size];
        }
    };

    public String toString() {
        return StringUtil.format("{name=%s, guid=%s, modelNumber=%s, serialNumber=%s, fwVersion=%s, lastPairingDate=%s, " +
                        "lastConnectDate=%s, active=%s}",
                this.name, this.guid, this.modelNumber,
                this.serialNumber, this.fwVersion,
                this.lastPairingDate, this.lastConnectDate, this.active);
    }
}
