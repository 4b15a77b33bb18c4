/*
 * Holds two mutable flags for the automatic upload setting, reachable through both public fields
 * and accessors, and parcels them as two bytes. writeToParcel writes enable and then wiFiOnly, and
 * the Parcel constructor reads them back in that order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * NiS自動転送の設定値を示すクラス。
 *
 */
public class NisAutoUploadSetting implements Parcelable {
    public boolean enable;
    public boolean wiFiOnly;

    public NisAutoUploadSetting(boolean enable, boolean wiFiOnly) {
        this.enable = enable;
        this.wiFiOnly = wiFiOnly;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isWiFiOnly() {
        return wiFiOnly;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setWiFiOnly(boolean wiFiOnly) {
        this.wiFiOnly = wiFiOnly;
    }

    @Override
    public String toString() {
        return StringUtil.format("{isEnable=%s, isWiFiOnly=%s}", enable, wiFiOnly);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte)(enable ? 1 : 0));
        dest.writeByte((byte)(wiFiOnly ? 1 : 0));
    }

    public static final Parcelable.Creator<NisAutoUploadSetting> CREATOR
            = new Parcelable.Creator<NisAutoUploadSetting>() {

        @Override
        public NisAutoUploadSetting createFromParcel(Parcel source) {
            return new NisAutoUploadSetting(source);
        }

        @Override
        public NisAutoUploadSetting[] newArray(int size) {
            return new NisAutoUploadSetting[size];
        }
    };

    public NisAutoUploadSetting(Parcel source) {
        // Reading in a different order than writeToParcel would swap the two flags, and because
        // both are booleans nothing would detect it.
        this.enable = source.readByte() != 0;
        this.wiFiOnly = source.readByte() != 0;
    }
}
