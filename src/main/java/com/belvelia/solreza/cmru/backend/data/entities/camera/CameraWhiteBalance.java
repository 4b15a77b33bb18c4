/*
 * Enumerates white balance presets, with UNKNOWN as a separate constant, and carries a preset
 * through a Parcel as its name string, which is read back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラのホワイトバランス設定値を示す列挙定数。
 *
 */
public enum CameraWhiteBalance implements Parcelable {
    AUTO,
    DIRECT_SUNLIGHT,
    FLUORESCENT,
    INCANDESCENT,
    FLASH,
    CLOUDY,
    SHADE,
    UNKNOWN,
    ;

    public static final Parcelable.Creator<CameraWhiteBalance> CREATOR
            = new Parcelable.Creator<CameraWhiteBalance>() {

        @Override
        public CameraWhiteBalance createFromParcel(Parcel source) {
            return valueOf(source.readString());
        }

        @Override
        public CameraWhiteBalance[] newArray(int size) {
            return new CameraWhiteBalance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with createFromParcel above: for example, FLASH is written as the string "FLASH",
        // and valueOf turns it back into FLASH.
        dest.writeString(name());
    }
}
