/*
 * Lists what a long press of the shutter button can trigger: nothing, or bulb shooting. It parcels
 * itself as its constant name and is rebuilt by name in CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * シャッターボタン長押し機能の種類.
 */
public enum CameraShutterButtonLongPressFunction implements Parcelable {
    NONE,
    BULB_SHOOTING;

    /**
     * Restores the constant from the name read off the Parcel; renaming a constant would make
     * earlier written names fail to resolve.
     */
    public static final Creator<CameraShutterButtonLongPressFunction> CREATOR
            = new Creator<CameraShutterButtonLongPressFunction>() {
        @Override
        public CameraShutterButtonLongPressFunction createFromParcel(Parcel in) {
            return CameraShutterButtonLongPressFunction.valueOf(in.readString());
        }

        @Override
        public CameraShutterButtonLongPressFunction[] newArray(int size) {
            return new CameraShutterButtonLongPressFunction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name() as the one value the CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(name());
    }
}
