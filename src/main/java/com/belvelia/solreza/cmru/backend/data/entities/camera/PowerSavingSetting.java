/*
 * Holds a mutable power saving setting: a PowerSavingMode plus an int notificationTime whose unit
 * is not fixed here. It parcels the mode as its name string followed by the time as an int. The
 * Parcel constructor reads them back in that same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * パワーセーブモード設定
 *
 */
public class PowerSavingSetting implements Parcelable {
    public PowerSavingMode mode;
    public int notificationTime;

    public PowerSavingSetting(PowerSavingMode mode, int notificationTime) {
        this.mode = mode;
        this.notificationTime = notificationTime;
    }

    public PowerSavingMode getMode() {
        return mode;
    }

    public int getNotificationTime() {
        return notificationTime;
    }

    public void setMode(PowerSavingMode mode) {
        this.mode = mode;
    }

    public void setNotificationTime(int notificationTime) {
        this.notificationTime = notificationTime;
    }

    @Override
    public String toString() {
        return StringUtil.format("{mode=%s, notificationTime=%d}", mode, notificationTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mode must be non-null before parceling, because calling name() on a null mode throws
        // NullPointerException.
        dest.writeString(mode.name());
        dest.writeInt(notificationTime);
    }

    public static final Parcelable.Creator<PowerSavingSetting> CREATOR
            = new Parcelable.Creator<PowerSavingSetting>() {

        @Override
        public PowerSavingSetting createFromParcel(Parcel source) {
            return new PowerSavingSetting(source);
        }

        @Override
        public PowerSavingSetting[] newArray(int size) {
            return new PowerSavingSetting[size];
        }
    };

    public PowerSavingSetting(Parcel source) {
        // Reading mirrors writeToParcel: for example, mode ENABLE with time 30 is written as
        // "ENABLE" then 30, and is read back as the same two values.
        this.mode = PowerSavingMode.valueOf(source.readString());
        this.notificationTime = source.readInt();
    }
}
