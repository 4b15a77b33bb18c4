/*
 * Names the remote-control shooting-mode events, interval timer, time-lapse and focus shift, and
 * lets them travel in a Parcel as their constant names.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * リモートコントロール撮影モードイベント．
 */
enum class RemoteControlShootingEvent : Parcelable {
    /**
     * インターバルタイマー撮影.
     */
    INTERVAL_TIMER,

    /**
     * タイムラプス撮影.
     */
    TIME_LAPSE,

    /**
     * フォーカスシフト撮影.
     */
    FOCUS_SHIFT;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlShootingEvent> =
            object : Parcelable.Creator<RemoteControlShootingEvent> {
                override fun createFromParcel(parcel: Parcel): RemoteControlShootingEvent {
                    // valueOf matches the string case-sensitively against the constant names; a
                    // name not in this enum throws IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RemoteControlShootingEvent?> {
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
