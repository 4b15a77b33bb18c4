/*
 * Lists the remote-control playback events, start, stop and pause, and parcels each one as its
 * constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * リモートコントロール再生モードイベント．
 */
enum class RemoteControlPlaybackEvent : Parcelable {
    /**
     * 再生開始.
     */
    START,

    /**
     * 再生停止.
     */
    STOP,

    /**
     * 再生一時停止.
     */
    PAUSE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlPlaybackEvent> =
            object : Parcelable.Creator<RemoteControlPlaybackEvent> {
                override fun createFromParcel(parcel: Parcel): RemoteControlPlaybackEvent {
                    // Restores the constant from the name written in writeToParcel; there is no
                    // fallback, so a null or unknown name throws.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RemoteControlPlaybackEvent?> {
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
