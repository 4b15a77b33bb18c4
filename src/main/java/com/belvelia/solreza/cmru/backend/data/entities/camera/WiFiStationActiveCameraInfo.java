/*
 * Immutable pair of a name and a GUID for an active camera, parcelled as two strings.
 * writeToParcel writes name and then guid, and the Parcel constructor assigns them in the same
 * order. That order must be kept, because both fields are strings and a swap would go unnoticed.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * Wi-Fi局が管理しているアクティブなカメラ情報を保持する
 *
 */
public class WiFiStationActiveCameraInfo implements Parcelable {

    public final String name;
    public final String guid;

    /**
     * @param name カメラ名
     * @param guid GUID
     */
    public WiFiStationActiveCameraInfo(String name, String guid) {
        this.name = name;
        this.guid = guid;
    }

    /**
     * GUIDを取得する。
     *
     * @return GUID
     */
    public String getGuid() {
        return guid;
    }

    /**
     * カメラ名を取得する。
     *
     * @return カメラ名
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return StringUtil.format("{name=%s, guid=%s}", name, guid);
    }

    /*
     * Parcelable-related code.
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null name or guid travels through the parcel and comes
        // back as null.
        dest.writeString(name);
        dest.writeString(guid);
    }

    public static final Parcelable.Creator<WiFiStationActiveCameraInfo> CREATOR
            = new Parcelable.Creator<WiFiStationActiveCameraInfo>() {

        @Override
        public WiFiStationActiveCameraInfo createFromParcel(Parcel source) {
            return new WiFiStationActiveCameraInfo(source);
        }

        @Override
        public WiFiStationActiveCameraInfo[] newArray(int size) {
            return new WiFiStationActiveCameraInfo[size];
        }
    };

    public WiFiStationActiveCameraInfo(Parcel source) {
        // Both fields are final, so this constructor and the two-argument one are the only places
        // that set them.
        name = source.readString();
        guid = source.readString();
    }
}
