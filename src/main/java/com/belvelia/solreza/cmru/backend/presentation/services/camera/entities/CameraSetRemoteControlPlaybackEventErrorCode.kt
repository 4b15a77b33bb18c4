/*
 * Failures of a remote-control playback event, parceled as the constant's name. writeToParcel
 * stores one string and CREATOR turns it back with valueOf, so both sides depend only on the names
 * matching.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * setRemoteControlPlaybackEvent() のエラーコード.
 */
enum class CameraSetRemoteControlPlaybackEventErrorCode : Parcelable {

    /** 操作失敗、既に実行済み */
    ALREADY_STARTED,
    /** 無効な引数 */
    INVALID_PARAMETER,
    /** システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** リモートモードではない */
    NOT_REMOTE_MODE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSetRemoteControlPlaybackEventErrorCode> =
            object : Parcelable.Creator<CameraSetRemoteControlPlaybackEventErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraSetRemoteControlPlaybackEventErrorCode {
                    // A null string throws at the non-null assertion; for example, ALREADY_STARTED
                    // read back yields ALREADY_STARTED.
                    return CameraSetRemoteControlPlaybackEventErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraSetRemoteControlPlaybackEventErrorCode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is stored, so one string per value is all that createFromParcel reads.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
