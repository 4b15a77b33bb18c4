/*
 * Represents whether the remotely controlled camera is in shooting or playback mode, passed
 * through Parcels as the constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * リモートコントロールカメラモード．
 */
enum class RemoteControlCameraMode : Parcelable {
    /**
     * 撮影モード.
     */
    SHOOTING,

    /**
     * 再生モード.
     */
    PLAY_BACK;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlCameraMode> =
            object : Parcelable.Creator<RemoteControlCameraMode> {
                override fun createFromParcel(parcel: Parcel): RemoteControlCameraMode {
                    // Expects the string from writeToParcel; a null or unmatched name throws
                    // instead of defaulting, since this enum has no UNKNOWN entry.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RemoteControlCameraMode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
